/*
 * Lists an array of colour ints as card swatches and reports a tapped colour to the hosting
 * context. The constructor casts the context to ColorShadeCallback, onCreateViewHolder inflates
 * one swatch row, and onBindViewHolder tints the card and wires its click. The selectedIndex field
 * is the only state shared between binds: a tap stores it, rebinds every row, then hands the
 * colour to the callback.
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

public class BorderAdapter extends RecyclerView.Adapter<BorderAdapter.ColorShadeViewHolder> {
    public int[] colors;
    public LayoutInflater inflater;
    public ColorShadeCallback callback;
    /**
     * -1 matches no position, so no check mark shows until the first tap.
     */
    public int selectedIndex = -1;

    public BorderAdapter(int[] colors, Context context) {
        this.colors = colors;
        this.inflater = LayoutInflater.from(context);
        try {
            this.callback = (ColorShadeCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(final ColorShadeViewHolder holder, final int position) {
        holder.shadeCard.setCardBackgroundColor(this.colors[position]);
        if (this.selectedIndex == position) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }
        holder.shadeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BorderAdapter.this.selectedIndex = position;
                // Rebinding all rows is what moves the check mark: tapping row 3 after row 1
                // leaves selectedIndex at 3, so row 1 hides its mark and row 3 shows it.
                BorderAdapter.this.notifyDataSetChanged();
                BorderAdapter.this.callback.onShadeSelected(colors[position]);
            }
        });
    }

    @Override
    public ColorShadeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.sub_color_item, parent, false);
        return new ColorShadeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    public interface ColorShadeCallback {
        void onShadeSelected(int i);
    }

    public class ColorShadeViewHolder extends RecyclerView.ViewHolder {
        public CardView shadeCard;
        public ImageView checkMark;

        public ColorShadeViewHolder(View view) {
            super(view);
            this.shadeCard = view.findViewById(R.id.color_back);
            this.checkMark = view.findViewById(R.id.chek_btn);
        }
    }
}
