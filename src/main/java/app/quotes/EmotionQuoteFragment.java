/*
 * Fills a RecyclerView with the quotes listed under the "Motivational Text" category. onCreateView
 * inflates the layout and parses the text that loadJson reads from the asset quotes/data.json. It
 * collects into emotionList the "content" string of every matching entry in the "data" array, then
 * binds that list to the view through a QuoteAdapter and a vertical LinearLayoutManager.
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

public class EmotionQuoteFragment extends Fragment {
    public RecyclerView recyclerView;
    public ArrayList<String> emotionList;
    public QuoteAdapter adapter;

    public EmotionQuoteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.talberia.texteditphoto.R.layout.fragment_emotion, viewGroup, false);
        this.recyclerView = inflate.findViewById(com.talberia.texteditphoto.R.id.recycle_view);
        this.emotionList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(loadJson(getContext())).getJSONArray("data");
            // Entries are visited by index in file order, so the list keeps the order the asset
            // gives them.
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String category = jSONObject.getString("category");
                String content = jSONObject.getString("content");
                // The string must equal "Motivational Text" exactly, including case and the space.
                if (category.equals("Motivational Text")) {
                    this.emotionList.add(content);
                }
            }
        } catch (JSONException e) {
            // Parsing stops at the first entry missing a key, or when "data" is absent. Whatever
            // was collected before that point is still shown.
            e.printStackTrace();
        }
        loadJson(getContext());
        QuoteAdapter quoteAdapter = new QuoteAdapter(this.emotionList, getContext());
        this.adapter = quoteAdapter;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(quoteAdapter);
        return inflate;
    }

    /**
     * Decodes the asset as UTF-8 from a buffer sized by available() and filled by a single read.
     * It returns null after logging an IOException.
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
