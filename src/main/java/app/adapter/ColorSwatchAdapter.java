/*
 * Shows the colours it is given as tappable cards. A tap paints a new 720 by 720 ARGB bitmap
 * entirely in that card's colour and stores it as EditorState.backgroundBitmap. It then marks the
 * position, rebinds all rows and reports to the context through TemplateAdapter's
 * TemplateSelectListener, the same callback the asset image grid uses, so the screen handles both
 * kinds of pick through one method.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talberia.texteditphoto.R;

import app.editor.common.adapter.TemplateAdapter;
import app.state.EditorState;

/**
 * The template screen's colour row: a pick makes a solid bitmap of that colour the shared
 * background, checks the swatch and tells the screen.
 */
public class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.SwatchViewHolder> {
    public int[] colors;
    public LayoutInflater inflater;
    public TemplateAdapter.TemplateSelectListener callback;
    /**
     * -1 checks no swatch, so no check mark shows until the first tap.
     */
    public int selectedIndex = -1;

    public ColorSwatchAdapter(int[] colors, Context context) {
        this.colors = colors;
        this.inflater = LayoutInflater.from(context);
        // Construction throws ClassCastException unless the context implements
        // TemplateAdapter.TemplateSelectListener.
        this.callback = (TemplateAdapter.TemplateSelectListener) context;
    }

    @Override
    public void onBindViewHolder(final SwatchViewHolder holder, final int position) {
        holder.colorCard.setCardBackgroundColor(this.colors[position]);
        holder.checkMark.setVisibility(this.selectedIndex == position ? View.VISIBLE : View.GONE);
        holder.colorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap makes a new bitmap, so a bitmap stored by an earlier tap is never
                // repainted.
                Bitmap background = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888);
                background.eraseColor(colors[position]);
                EditorState.backgroundBitmap = background;
                ColorSwatchAdapter.this.selectedIndex = position;
                // Every row rebinds, which hides the old check mark and shows the new one.
                ColorSwatchAdapter.this.notifyDataSetChanged();
                // The listener receives the tapped card, not an image view.
                callback.onTemplateSelected(v);
            }
        });
    }

    @Override
    public SwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SwatchViewHolder(this.inflater.inflate(R.layout.sub_color_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    public class SwatchViewHolder extends RecyclerView.ViewHolder {
        public CardView colorCard;
        public ImageView checkMark;

        public SwatchViewHolder(View view) {
            super(view);
            this.colorCard = view.findViewById(R.id.color_back);
            this.checkMark = view.findViewById(R.id.chek_btn);
        }
    }
}
