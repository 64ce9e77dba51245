/*
 * Shows gradient preview images read from an asset folder and, on tap, hands four integers taken
 * from four parallel lists to the context's GradientCallback. The names list drives both the asset
 * lookup and the row count, while the four lists are only read when a row is clicked. Images load
 * asynchronously through Glide, so onBindViewHolder returns before the image appears.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talberia.texteditphoto.R;

import java.util.ArrayList;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<String> names;
    public String folder;
    public GradientCallback callback;
    public ArrayList<Integer> firstList;
    public ArrayList<Integer> secondList;
    public ArrayList<Integer> thirdList;
    public ArrayList<Integer> fourthList;
    /**
     * names sets the row count, so the four colour lists must each hold at least names.size()
     * entries.
     */
    public GradientAdapter(Context context,  ArrayList<String> names, String folder, ArrayList<Integer> firstList, ArrayList<Integer> secondList, ArrayList<Integer> thirdList, ArrayList<Integer> fourthList) {
        this.context = context;
        this.names = names;
        this.folder = folder;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.inflater = LayoutInflater.from(context);
        // The context is cast to GradientCallback here, so a context that does not implement it
        // fails at construction instead of on the first tap.
        try {
            this.callback = (GradientCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

     @Override
    public void onBindViewHolder(final GradientViewHolder holder, final int position) {
        // An exception while starting the load is printed, and the row still gets its click
        // listener below.
        try {
            String mAssetPath = "file:///android_asset/" + folder + "/" + names.get(position);
            Glide.with(context).asBitmap().load(Uri.parse(mAssetPath)).into(holder.gradientImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.gradientImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each Integer is unboxed for the int parameters, so a null entry in any of the
                // four lists throws NullPointerException on tap.
                callback.onGradientSelected(firstList.get(position), secondList.get(position), thirdList.get(position), fourthList.get(position));
            }
        });
    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.gradiant_list, parent, false);
        return new GradientViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.names.size();
    }

    public interface GradientCallback {
        void onGradientSelected(int first, int second, int third, int fourth);
    }

    public class GradientViewHolder extends RecyclerView.ViewHolder {
        public ImageView gradientImage;

        public GradientViewHolder(View view) {
            super(view);
            this.gradientImage = view.findViewById(R.id.gradiant_btn);

        }
    }
}
