/*
 * Shows good-morning quotes in a scrolling list. onCreateView inflates the layout, has loadJson
 * read the asset quotes/data.json and goes through its "data" array. It stores in
 * goodMorningQuotes the "content" of every entry whose "category" is "Good Morning", then binds
 * that list to the RecyclerView through a QuoteAdapter and a vertical LinearLayoutManager.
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

public class MorningQuoteFragment extends Fragment {
    public RecyclerView recyclerView;
    public ArrayList<String> goodMorningQuotes;
    public QuoteAdapter adapter;

    public MorningQuoteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.talberia.texteditphoto.R.layout.fragment_morning, viewGroup, false);
        this.recyclerView = inflate.findViewById(com.talberia.texteditphoto.R.id.recycle_view);
        // Rebuilt from empty whenever the view is created again.
        this.goodMorningQuotes = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(loadJson(getContext())).getJSONArray("data");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String category = jSONObject.getString("category");
                String content = jSONObject.getString("content");
                // Needs the exact string "Good Morning"; "Good morning" or "GoodMorning" would be
                // skipped.
                if (category.equals("Good Morning")) {
                    this.goodMorningQuotes.add(content);
                }
            }
        } catch (JSONException e) {
            // An entry without "category" or "content", or no "data" array at all, stops the scan
            // here. Quotes already collected are still handed to the adapter.
            e.printStackTrace();
        }
        loadJson(getContext());
        QuoteAdapter quoteAdapter = new QuoteAdapter(this.goodMorningQuotes, getContext());
        this.adapter = quoteAdapter;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(quoteAdapter);
        return inflate;
    }

    /**
     * Reads the asset into a buffer sized by available() with a single read, and decodes it as
     * UTF-8. Logs and returns null on an IOException.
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
