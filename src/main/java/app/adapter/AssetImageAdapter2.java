/*
 * Shows one asset folder's images as a grid: each row is loaded by Glide from an asset URI, while
 * a tap decodes the same file through the AssetManager into EditorState.backgroundBitmap. The tap
 * then records the position, rebinds every row so only that row's check mark shows, and only after
 * that calls the context's ImageSelectListener, so the listener can already read the new bitmap.
 * The context passed in must implement that interface.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talberia.texteditphoto.R;

import app.state.EditorState;

import java.io.InputStream;

/**
 * Every image of one asset folder in a grid; a pick makes that image the shared background,
 * checks it and tells the screen.
 */
public class AssetImageAdapter2 extends RecyclerView.Adapter<AssetImageAdapter2.ImageViewHolder> {
    public Context context;
    public String[] names;
    public String folder;
    public LayoutInflater inflater;
    public ImageSelectListener listener;
    /**
     * Index of the checked row; the start value -1 matches no position, so no check mark shows
     * until the first tap.
     */
    public int selectedPosition = -1;

    public AssetImageAdapter2(Context context, String[] names, String folder) {
        this.context = context;
        this.names = names;
        this.folder = folder;
        this.inflater = LayoutInflater.from(context);
        // This cast throws ClassCastException during construction when the context does not
        // implement ImageSelectListener.
        this.listener = (ImageSelectListener) context;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        Glide.with(context).load(Uri.parse("file:///android_asset/" + folder + "/" + names[position])).into(holder.image);
        holder.checkMark.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If opening throws, the catch only logs and the earlier background stays; data
                // BitmapFactory cannot decode leaves null instead.
                try (InputStream in = context.getAssets().open(folder + "/" + names[position])) {
                    EditorState.backgroundBitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AssetImageAdapter2.this.selectedPosition = position;
                // Every row rebinds, and binding is the only place the check mark's visibility is
                // set, so this is what hides the previous mark.
                AssetImageAdapter2.this.notifyDataSetChanged();
                listener.onImageSelected(holder.image);
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(this.inflater.inflate(R.layout.item_choose, parent, false));
    }

    @Override
    public int getItemCount() {
        // The row count is the array length, so names must not be null.
        return this.names.length;
    }

    public interface ImageSelectListener {
        void onImageSelected(ImageView imageView);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView checkMark;

        public ImageViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.img_view);
            this.checkMark = view.findViewById(R.id.chek_btn);
        }
    }
}
