/*
 * Binds an array of colour ints to card swatches with a single-choice check mark and passes the
 * picked colour to the context's ColorPaletteCallback. Selection lives in selectedIndex. Each bind
 * compares it with the row position, and each click sets it, rebinds the whole list, then notifies
 * the callback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talberia.texteditphoto.R;

public class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.ColorPaletteViewHolder> {
    public int[] colors;
    public LayoutInflater inflater;
    public ColorPaletteCallback callback;
    /**
     * No row matches -1, so the list first appears with no check mark.
     */
    public int selectedIndex = -1;

    public PaletteAdapter(int[] colors, Context context) {
        this.colors = colors;
        this.inflater = LayoutInflater.from(context);
        try {
            // A context lacking ColorPaletteCallback makes the constructor throw, so creation
            // fails before any row is shown.
            this.callback = (ColorPaletteCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(final ColorPaletteViewHolder holder, final int position) {
        holder.paletteCard.setCardBackgroundColor(this.colors[position]);

        if (this.selectedIndex == position) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }

        holder.paletteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaletteAdapter.this.selectedIndex = position;
                // notifyDataSetChanged runs before the callback, so selectedIndex is already
                // updated when onPaletteColorPicked executes; the redraw itself happens on a later
                // layout pass.
                PaletteAdapter.this.notifyDataSetChanged();
                PaletteAdapter.this.callback.onPaletteColorPicked(colors[position]);
            }
        });
    }

    @Override
    public ColorPaletteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.sub_color_item, parent, false);
        return new ColorPaletteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty array yields zero rows.
        return this.colors.length;
    }

    public interface ColorPaletteCallback {
        void onPaletteColorPicked(int i);
    }

    public class ColorPaletteViewHolder extends RecyclerView.ViewHolder {
        public CardView paletteCard;
        public ImageView checkMark;

        public ColorPaletteViewHolder(View view) {
            super(view);
            this.paletteCard = view.findViewById(R.id.color_back);
            this.checkMark = view.findViewById(R.id.chek_btn);

        }
    }
}
