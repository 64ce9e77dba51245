/*
 * Turns an array of colour ints into tappable card swatches, marks the last tapped one with a
 * check, and sends its colour to the context's ColorTintCallback. Row count equals colors.length.
 * Binding sets the card colour and the check mark from selectedIndex, and a click updates
 * selectedIndex, rebinds all rows and then calls onTintSelected.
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

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ColorTintViewHolder> {

    public int[] colors;
    public LayoutInflater inflater;
    public ColorTintCallback callback;
    /**
     * Holds the position of the checked row; -1 means no row has been tapped yet.
     */
    public int selectedIndex = -1;

    public StickerAdapter(int[] colors, Context context) {
        this.colors = colors;
        this.inflater = LayoutInflater.from(context);

        try {
            this.callback = (ColorTintCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(final ColorTintViewHolder holder, final int position) {
        // setCardBackgroundColor takes an ARGB int, so an entry like 0x80000000 shows a
        // half-transparent black card.
        holder.tintCard.setCardBackgroundColor(this.colors[position]);
        if (this.selectedIndex == position) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }
        holder.tintCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StickerAdapter.this.selectedIndex = position;
                // Without this rebind only the tapped row would be current; the row that lost the
                // check needs redrawing too.
                StickerAdapter.this.notifyDataSetChanged();
                StickerAdapter.this.callback.onTintSelected(colors[position]);
            }
        });

    }

    @Override
    public ColorTintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.sub_color_item, parent, false);
        return new ColorTintViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    public interface ColorTintCallback {
        void onTintSelected(int i);
    }

    public class ColorTintViewHolder extends RecyclerView.ViewHolder {
        public CardView tintCard;
        public ImageView checkMark;

        public ColorTintViewHolder(View view) {
            super(view);
            this.tintCard = view.findViewById(R.id.color_back);
            // Both views come from the sub_color_item layout inflated in onCreateViewHolder.
            this.checkMark = view.findViewById(R.id.chek_btn);
        }
    }
}
