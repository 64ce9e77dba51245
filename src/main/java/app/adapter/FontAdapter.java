/*
 * Renders one label per font file name, each drawn in its own typeface loaded from the app's
 * assets, and reports the tapped position to the context through FontClickListener. The text field
 * holds the sample string set into every label. The constructor stores it along with the cast
 * callback, and onBindViewHolder applies typeface, text, size and click listener in that order.
 */
package app.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talberia.texteditphoto.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public FontClickListener callback;
    public String[] fontNames;
    public String text = "";

    public FontAdapter(String[] fontFiles, Context context, String text) {
        this.fontNames = fontFiles;
        this.context = context;
        this.text = text;
        this.inflater = LayoutInflater.from(context);
        // Any failure of the cast, not only ClassCastException, is rethrown as ClassCastException.
        try {
            this.callback = (FontClickListener) context;
        } catch (Exception e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }


        @Override
    public void onBindViewHolder(final FontViewHolder holder, final int position) {
        AssetManager am = this.context.getAssets();
        String fontName = this.fontNames[position];
        // The typeface comes from the asset path fonts/ plus the entry, so "a.ttf" loads
        // "fonts/a.ttf", and it is created again on every bind.
        holder.fontLabel.setTypeface(Typeface.createFromAsset(am, "fonts/" + fontName));
        // An empty string leaves whatever text the inflated layout already holds.
        if (!this.text.equals("")) {
            holder.fontLabel.setText(this.text);
        }
        holder.fontLabel.setVisibility(View.VISIBLE);
        // The row at index 1 is drawn at 13 and every other row at 25, in scaled pixels.
        if (position == 1) {
            holder.fontLabel.setTextSize(13.0f);
        } else {
            holder.fontLabel.setTextSize(25.0f);
        }
        holder.fontLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    FontAdapter.this.callback.onFontSelected(position);
                } catch (ClassCastException ex) {
                    // ignored
                }
            }
        });
    } @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = this.inflater.inflate(R.layout.font_list, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.fontNames.length;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontLabel;

        public FontViewHolder(View view) {
            super(view);
            this.fontLabel = view.findViewById(R.id.font_text);
        }
    }

    public interface FontClickListener {
        void onFontSelected(int i);
    }
}
