/*
 * Shows template images from an asset folder, lets one be chosen, and publishes the chosen image
 * through the static EditorState.backgroundBitmap before telling the context. Glide draws each
 * thumbnail from an android_asset URI, while a tap decodes the full asset with AssetManager and
 * BitmapFactory. The click order matters: bitmap first, then selectedPosition and a full rebind
 * for the check mark, then onTemplateSelected, so the listener can read the new bitmap.
 */
package app.editor.common.adapter;

import android.content.Context;
import android.content.res.AssetManager;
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
import java.util.ArrayList;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {
    public ArrayList<String>names;
    public LayoutInflater inflater;
    public TemplateSelectListener callback;
    public String folder;
    /**
     * -1 matches no row, so no check mark shows until a template is tapped.
     */
    public int selectedPosition = -1;
    public AssetManager assets;
    public Context context;
    public TemplateAdapter(Context context,  ArrayList<String>names, String folder) {
        this.context = context;
        this.names = names;
        this.folder = folder;
        this.inflater = LayoutInflater.from(context);
        assets = context.getAssets();
        try {
            // The context must implement TemplateSelectListener or construction throws
            // ClassCastException.
            this.callback = (TemplateSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public void onBindViewHolder(final TemplateViewHolder holder, final int position) {
        try {
            String mAssetPath = "file:///android_asset/" + folder + "/" + names.get(position);
            Glide.with(context).asBitmap().load(Uri.parse(mAssetPath)).into(holder.templateImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedPosition == position) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }
        holder.templateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try-with-resources closes the asset stream after decoding. If open fails,
                // backgroundBitmap keeps its previous value; if the data cannot be decoded,
                // decodeStream returns null and that null is stored.
                try (InputStream in = assets.open(folder+"/"+names.get(position))) {
                    EditorState.backgroundBitmap = BitmapFactory.decodeStream(in);
                }catch (Exception e){
                    e.printStackTrace();
                }
                TemplateAdapter.this.selectedPosition = position;
                TemplateAdapter.this.notifyDataSetChanged();
                // The callback still runs when decoding failed, and it receives the tapped view
                // rather than the position.
                callback.onTemplateSelected(v);
            }
        });
    }


    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_choose, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.names.size();
    }

    public interface TemplateSelectListener {
        void onTemplateSelected(View view);
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public ImageView templateImage;
        public ImageView checkMark;
        public TemplateViewHolder(View view) {
            super(view);
            this.templateImage = view.findViewById(R.id.img_view);
            this.checkMark = view.findViewById(R.id.chek_btn);
        }
    }
}
