/*
 * Presents the quotes tagged "Love" as a vertical list. onCreateView inflates the layout, reads
 * the asset quotes/data.json through loadJson and scans the "data" array. It keeps each matching
 * entry's "content" in loveQuotes, then gives that list to a QuoteAdapter set on the RecyclerView
 * with a LinearLayoutManager.
 */
package app.quotes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuoteAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoveQuoteFragment extends Fragment {
    public RecyclerView recyclerView;
    public ArrayList<String> loveQuotes;
    public QuoteAdapter adapter;

    public LoveQuoteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.talberia.texteditphoto.R.layout.fragment_love, viewGroup, false);
        // Looked up inside the just-inflated layout, so it belongs to this view and not the host
        // activity.
        this.recyclerView = inflate.findViewById(com.talberia.texteditphoto.R.id.recycle_view);
        this.loveQuotes = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(loadJson(getContext())).getJSONArray("data");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String category = jSONObject.getString("category");
                String content = jSONObject.getString("content");
                // Case-sensitive equals, so "love" in the file would not match.
                if (category.equals("Love")) {
                    this.loveQuotes.add(content);
                }
            }
        } catch (JSONException e) {
            // Reached on a missing "data" key or an entry lacking "category" or "content". Entries
            // collected before the failure stay in the list.
            e.printStackTrace();
        }
        loadJson(getContext());
        QuoteAdapter quoteAdapter = new QuoteAdapter(this.loveQuotes, getContext());
        this.adapter = quoteAdapter;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(quoteAdapter);
        return inflate;
    }

    /**
     * Decodes as UTF-8 a buffer sized by available() and filled by one read call. On an
     * IOException it prints the trace and returns null.
     */
    public String loadJson(Context context) {
        try {
            InputStream open = context.getAssets().open("quotes/data.json");
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            return new String(bArr, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
