/*
 * Shows saved images as thumbnails with their file modification day and opens SetWallPaperActivity
 * for the tapped one. Each TextValue supplies a path that is used three ways: Glide loads it as a
 * file URI, File reads its last-modified time, and the click passes it as the "path" extra. There
 * is no callback interface; the adapter starts the activity itself from the stored context.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talberia.texteditphoto.R;
import com.talberia.texteditphoto.activity.SetWallPaperActivity;

import app.effect.TextValue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SavedImageAdapter extends RecyclerView.Adapter<SavedImageAdapter.SavedImageViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<TextValue> files;

    public SavedImageAdapter(Context context, ArrayList<TextValue> files) {
        this.context = context;

        this.files = files;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(SavedImageViewHolder viewHolder, int i) {
        final TextValue savedImageValue = this.files.get(i);
        Glide.with(this.context).load("file://" + savedImageValue.getPath()).into(viewHolder.thumbnail);
        File file = new File(savedImageValue.getPath());
        // lastModified returns milliseconds, or 0 when the file is missing, which still formats
        // without error. The pattern gives a two-digit day, a two-digit month and a four-digit
        // year separated by slashes.
        String PublicationDate = new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified()));
        viewHolder.dateText.setText("" + PublicationDate);


        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SetWallPaperActivity.class);
                intent.putExtra("path", savedImageValue.getPath());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public SavedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.save_list, parent, false);
        return new SavedImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public class SavedImageViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public ImageView thumbnail;

        public SavedImageViewHolder(View view) {
            super(view);

            this.dateText = view.findViewById(R.id.time);
            this.thumbnail = view.findViewById(R.id.image_btn);
        }
    }
}
