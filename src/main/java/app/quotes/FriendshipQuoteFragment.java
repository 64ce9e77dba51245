/*
 * Lists friendship quotes. onCreateView inflates the layout and parses the JSON text that loadJson
 * takes from the asset quotes/data.json. It copies into friendQuotes the "content" of each "data"
 * entry whose "category" is "FriendShip", then attaches the result to the RecyclerView via a
 * QuoteAdapter laid out top to bottom by a LinearLayoutManager.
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

public class FriendshipQuoteFragment extends Fragment {
    public RecyclerView recyclerView;
    public ArrayList<String> friendQuotes;
    public QuoteAdapter adapter;

    public FriendshipQuoteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.talberia.texteditphoto.R.layout.fragment_friends, viewGroup, false);
        this.recyclerView = inflate.findViewById(com.talberia.texteditphoto.R.id.recycle_view);
        // A fresh list on each call keeps a recreated view from showing each quote twice.
        this.friendQuotes = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(loadJson(getContext())).getJSONArray("data");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String category = jSONObject.getString("category");
                String content = jSONObject.getString("content");
                // Note the capital S: the tag must read "FriendShip" exactly, so entries tagged
                // "Friendship" are left out.
                if (category.equals("FriendShip")) {
                    this.friendQuotes.add(content);
                }
            }
        } catch (JSONException e) {
            // Thrown by a missing "data" array or by a key absent from one entry. The loop ends
            // there and the partial list is still displayed.
            e.printStackTrace();
        }
        loadJson(getContext());
        QuoteAdapter quoteAdapter = new QuoteAdapter(this.friendQuotes, getContext());
        this.adapter = quoteAdapter;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(quoteAdapter);
        return inflate;
    }

    /**
     * Returns the buffer as UTF-8 text; the buffer's size comes from available() and one read
     * fills it. Returns null after a logged IOException.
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
