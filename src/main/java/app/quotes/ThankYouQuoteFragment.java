/*
 * Lists thank-you quotes. onCreateView inflates the layout, reads the asset quotes/data.json
 * through loadJson and filters its "data" array down to the "content" of entries whose "category"
 * is "Thank you". It stores those in thankQuotes and binds them to the RecyclerView with a
 * QuoteAdapter and a vertical LinearLayoutManager.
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

public class ThankYouQuoteFragment extends Fragment {
    public RecyclerView recyclerView;
    public ArrayList<String> thankQuotes;
    public QuoteAdapter adapter;

    public ThankYouQuoteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.talberia.texteditphoto.R.layout.fragment_thank, viewGroup, false);
        this.recyclerView = inflate.findViewById(com.talberia.texteditphoto.R.id.recycle_view);
        // Started empty on each onCreateView so a rebuilt view does not repeat quotes.
        this.thankQuotes = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(loadJson(getContext())).getJSONArray("data");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String category = jSONObject.getString("category");
                String content = jSONObject.getString("content");
                // Lower-case "you": an entry tagged "Thank You" would not match.
                if (category.equals("Thank you")) {
                    this.thankQuotes.add(content);
                }
            }
        } catch (JSONException e) {
            // A missing "data" array, or a missing "category" or "content" in one entry, stops
            // parsing. Quotes already added remain and the adapter is still attached.
            e.printStackTrace();
        }
        loadJson(getContext());
        QuoteAdapter quoteAdapter = new QuoteAdapter(this.thankQuotes, getContext());
        this.adapter = quoteAdapter;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(quoteAdapter);
        return inflate;
    }

    /**
     * Decodes as UTF-8 a byte buffer sized by available() and filled by one read. On an
     * IOException it logs the trace and returns null.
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
