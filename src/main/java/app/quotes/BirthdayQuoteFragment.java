/*
 * Shows birthday quotes in a vertical list. onCreateView inflates the layout and gets the text of
 * the bundled asset quotes/data.json from loadJson. It walks that text's "data" array and keeps
 * the "content" of each entry whose "category" is "Birthday", then hands that list to a
 * QuoteAdapter bound to the RecyclerView.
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

public class BirthdayQuoteFragment extends Fragment {
    public RecyclerView recyclerView;
    public ArrayList<String> birthdayQuotes;
    public QuoteAdapter adapter;

    public BirthdayQuoteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.talberia.texteditphoto.R.layout.fragment_birthday, viewGroup, false);
        this.recyclerView = inflate.findViewById(com.talberia.texteditphoto.R.id.recycle_view);
        // Recreated each time the view is created, so quotes from an earlier view are not added
        // twice.
        this.birthdayQuotes = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(loadJson(getContext())).getJSONArray("data");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String category = jSONObject.getString("category");
                String content = jSONObject.getString("content");
                // Exact, case-sensitive match: an entry tagged "birthday" is skipped.
                if (category.equals("Birthday")) {
                    this.birthdayQuotes.add(content);
                }
            }
        } catch (JSONException e) {
            // A missing "data" key, or an entry without "category" or "content", lands here and
            // ends the loop. Quotes added before it are kept, and the adapter is still set up.
            e.printStackTrace();
        }
        loadJson(getContext());
        QuoteAdapter quoteAdapter = new QuoteAdapter(this.birthdayQuotes, getContext());
        this.adapter = quoteAdapter;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(quoteAdapter);
        return inflate;
    }

    /**
     * Sizes the buffer from available(), fills it with one read and decodes it as UTF-8. On an
     * IOException it logs and returns null.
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
