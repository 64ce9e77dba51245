/*
 * Presents each entry of a colour-int array as a tinted card and passes the tapped colour to the
 * context, which must implement ColorCardCallback or the constructor throws. Bound rows read
 * selectedIndex to decide whether their check mark is visible. A click writes selectedIndex, asks
 * RecyclerView to rebind every row, and only then calls onColorSelected.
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

public class ColorAdapter2 extends RecyclerView.Adapter<ColorAdapter2.ColorCardViewHolder> {
    public int[] colors;
    public LayoutInflater inflater;
    public ColorCardCallback callback;
    /**
     * Starts at -1, a value no row position equals, so every row binds with its check mark gone.
     */
    public int selectedIndex = -1;

    public ColorAdapter2(int[] colors, Context context) {
        this.colors = colors;
        this.inflater = LayoutInflater.from(context);
        try {
            this.callback = (ColorCardCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(final ColorCardViewHolder holder, final int position) {
        // getItemCount returns colors.length, so position always indexes inside the array here.
        holder.colorCard.setCardBackgroundColor(this.colors[position]);
        if (this.selectedIndex == position) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }
        holder.colorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorAdapter2.this.selectedIndex = position;
                // A full rebind is needed because the previously checked row must be redrawn too;
                // when the selection moves from 0 to 2, both rows change.
                ColorAdapter2.this.notifyDataSetChanged();
                ColorAdapter2.this.callback.onColorSelected(colors[position]);
            }
        });
    }

    @Override
    public ColorCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.sub_color_item, parent, false);
        return new ColorCardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    public interface ColorCardCallback {
        void onColorSelected(int i);
    }

    public class ColorCardViewHolder extends RecyclerView.ViewHolder {
        public CardView colorCard;
        public ImageView checkMark;

        public ColorCardViewHolder(View view) {
            super(view);
            this.colorCard = view.findViewById(R.id.color_back);
            this.checkMark = view.findViewById(R.id.chek_btn);
        }
    }
}
