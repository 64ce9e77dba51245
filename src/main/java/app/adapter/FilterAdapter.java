/*
 * Shows filter preview thumbnails, each a bitmap with a label from filterNames, and forwards the
 * tapped item's filter to a ThumbnailCallback supplied by the caller. The listener comes from a
 * constructor argument rather than a context cast. Taps never trigger a rebind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talberia.texteditphoto.R;
import com.zomato.photofilters.utils.ThumbnailCallback;
import com.zomato.photofilters.utils.ThumbnailItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ThumbnailViewHolder> {
    public List<ThumbnailItem> items;
    public ThumbnailCallback listener;
    /**
     * The last tapped index of this adapter; a new adapter starts with none.
     */
    public int selectedIndex = -1;

    /**
     * Labels are indexed by adapter position, so the thumbnail list must hold no more entries than
     * this array, or binding row i throws for any i past its end.
     */
    public String[] filterNames = {"Struck", "Clarendon", "OldMan", "Mars", "Rise", "April", "Amazon", "Starlit", "Whisper",
            "Lime", "Haan", "Bluemess", "Adele", "Cruz", "Metropolis", "Audrey"};


    public FilterAdapter(List<ThumbnailItem> thumbnails, ThumbnailCallback listener) {
        this.items = thumbnails;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder viewHolder, final int i) {
        final ThumbnailItem item = this.items.get(i);

        viewHolder.circleImage.setImageBitmap(item.image);
        viewHolder.nameLabel.setText(filterNames[i]);

        viewHolder.circleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps on the current row are dropped, so the callback runs once per
                // change of selection: tapping 2, then 2 again, then 5 calls it twice.
                if (selectedIndex != i) {
                    listener.onThumbnailClick(item.filter);
                    selectedIndex = i;
                }
            }
        });
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates from the parent's context, which is why no inflater is stored.
        return new ThumbnailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nameoflist, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView circleImage;
        public TextView nameLabel;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.img_btn);
            nameLabel = itemView.findViewById(R.id.text_id);
        }
    }
}
