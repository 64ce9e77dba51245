/*
 * Lists quote strings, each with a copy control that sends the row's string to the context through
 * QuoteCallback.setPreviewText. The items list is the single source for both the displayed text
 * and the value sent on tap. No selection state is kept.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talberia.texteditphoto.R;

import java.util.ArrayList;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> {
    public ArrayList<String> items;
    public LayoutInflater inflater;
    public QuoteCallback callback;

    public QuoteAdapter(ArrayList<String> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        try {
            this.callback = (QuoteCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

        @Override
    public void onBindViewHolder(final QuoteViewHolder holder, final int position) {
        // Concatenating with "" turns a null entry into the text "null" instead of passing null to
        // setText.
        holder.quoteText.setText("" + this.items.get(position));
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the list element itself, read again at tap time, so a null
                // entry arrives as null here although it was shown as "null".
                QuoteAdapter.this.callback.setPreviewText(items.get(position));
            }
        });
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.quito_list, parent, false);
        return new QuoteViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public interface QuoteCallback {
        void setPreviewText(String str);
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        public TextView quoteText;
        /**
         * copyButton is a RelativeLayout, so the click target is that container, not the text
         * view.
         */
        public RelativeLayout copyButton;


        public QuoteViewHolder(View view) {
            super(view);
            this.quoteText = view.findViewById(R.id.text_id);
            this.copyButton = view.findViewById(R.id.copy_btn);
        }
    }
}
