/*
 * Lays out rows of five colour swatches, one colour per array per row, and reports the tapped
 * row's five colours to the context through PlateCallback. The five arrays are read in parallel by
 * position. Only reds sets the row count, so the other four must each be at least as long, or
 * binding throws ArrayIndexOutOfBoundsException. No selection state is kept: each tap only
 * forwards values.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talberia.texteditphoto.R;

public class ColorPaletteAdapter extends RecyclerView.Adapter<ColorPaletteAdapter.PlateViewHolder> {
    public LayoutInflater inflater;
    public int[] reds;
    public int[] greens;
    public int[] blues;
    public int[] alphas;
    public int[] extras;
    public PlateCallback callback;

    /**
     * The context must implement PlateCallback, otherwise a ClassCastException is thrown at
     * construction.
     */
    public ColorPaletteAdapter(Context context,  int[] reds, int[] greens, int[] blues, int[] alphas, int[] etrachange,String folder) {
        this.reds = reds;

        this.greens = greens;

        this.blues = blues;
        this.alphas = alphas;
        this.extras = etrachange;
        this.inflater = LayoutInflater.from(context);
        try {
            this.callback = (PlateCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

        @Override
    public void onBindViewHolder(final PlateViewHolder holder, final int position) {
        // Row i paints swatch1 to swatch5 from reds[i], greens[i], blues[i], alphas[i] and
        // extras[i]; for row 0 with reds[0] = 0xFFFF0000 the first swatch turns opaque red.
        holder.swatch1.setBackgroundColor(this.reds[position]);
        holder.swatch2.setBackgroundColor(this.greens[position]);

        holder.swatch3.setBackgroundColor(this.blues[position]);

        holder.swatch4.setBackgroundColor(this.alphas[position]);
        holder.swatch5.setBackgroundColor(this.extras[position]);

        // Only clickArea has a listener, and the five values go to onPlateSelected in the same
        // array order they were painted.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPlateSelected(reds[position], greens[position], blues[position],
                        alphas[position],extras[position]);
            }
        });
    }

    @Override
    public PlateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.plate_color, parent, false);
        return new PlateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.reds.length;
    }

    public interface PlateCallback {
        void onPlateSelected(int red, int green, int blue, int alpha,int extra);
    }

    public class PlateViewHolder extends RecyclerView.ViewHolder {
        public View swatch1;

        public View swatch2;

        public View swatch3;

        public View swatch4;
        public View swatch5;
        public LinearLayout clickArea;

        /**
         * Each holder looks up its six views once, so onBindViewHolder makes no findViewById
         * calls.
         */
        public PlateViewHolder(View view) {
            super(view);
            this.swatch1 = view.findViewById(R.id.one);
            this.swatch2 = view.findViewById(R.id.two);
            this.swatch3 = view.findViewById(R.id.three);
            this.swatch4 = view.findViewById(R.id.four);
            this.swatch5 = view.findViewById(R.id.five);
            this.clickArea = view.findViewById(R.id.click_color);
        }
    }
}
