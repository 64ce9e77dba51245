/*
 * Displays "Good Night" quotes as a list. onCreateView inflates the layout and parses the text
 * loadJson reads from the asset quotes/data.json. It keeps in nightQuotes the "content" of each
 * "data" entry whose "category" is "Good Night", then sets a QuoteAdapter over that list on the
 * RecyclerView, stacked vertically by a LinearLayoutManager.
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

public class NightQuoteFragment extends Fragment {
    public RecyclerView recyclerView;
    public ArrayList<String> nightQuotes;
    public QuoteAdapter adapter;

    public NightQuoteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.talberia.texteditphoto.R.layout.fragment_night, viewGroup, false);
        this.recyclerView = inflate.findViewById(com.talberia.texteditphoto.R.id.recycle_view);
        this.nightQuotes = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(loadJson(getContext())).getJSONArray("data");
            // Walks entries by index in file order. A zero-length "data" array leaves nightQuotes
            // empty, and the adapter is still created.
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String category = jSONObject.getString("category");
                String content = jSONObject.getString("content");
                // Only an exact, case-sensitive "Good Night" is kept.
                if (category.equals("Good Night")) {
                    this.nightQuotes.add(content);
                }
            }
        } catch (JSONException e) {
            // A missing key in any entry ends the loop here, keeping the quotes gathered before
            // it.
            e.printStackTrace();
        }
        loadJson(getContext());
        this.adapter = new QuoteAdapter(this.nightQuotes, getContext());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        return inflate;
    }

    /**
     * Uses available() to size the buffer, one read to fill it and UTF-8 to decode it. Returns
     * null after logging an IOException.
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
