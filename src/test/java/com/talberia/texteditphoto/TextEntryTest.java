/*
 * Checks the quote picker under Robolectric: seven tabs, each a fragment page whose list must hold
 * exactly the quotes of one category from the quotes asset file. PAGES and CATEGORIES pair by
 * index. The quotes helper rebuilds each category's expected list straight from the asset JSON.
 * The list helper finds a page's RecyclerView among the attached fragments. A copied quote goes
 * into the text input, and done hands the text and a preview bitmap back through the shared editor
 * state with a result of OK.
 */
package com.talberia.texteditphoto;

import static com.talberia.texteditphoto.Screens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuoteAdapter;
import app.quotes.BirthdayQuoteFragment;
import app.quotes.EmotionQuoteFragment;
import app.quotes.FriendshipQuoteFragment;
import app.quotes.LoveQuoteFragment;
import app.quotes.MorningQuoteFragment;
import app.quotes.NightQuoteFragment;
import app.quotes.ThankYouQuoteFragment;
import app.state.EditorState;

import com.talberia.texteditphoto.activity.SetTextActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextEntryTest {

    private static final Class<?>[] PAGES = {BirthdayQuoteFragment.class, EmotionQuoteFragment.class,
            FriendshipQuoteFragment.class, LoveQuoteFragment.class, MorningQuoteFragment.class,
            NightQuoteFragment.class, ThankYouQuoteFragment.class};
    /**
     * Each entry must match a "category" value in the JSON exactly; the page at the same index in
     * PAGES shows that category.
     */
    private static final String[] CATEGORIES = {"Birthday", "Motivational Text", "FriendShip", "Love",
            "Good Morning", "Good Night", "Thank you"};

    @Test
    public void eachTabListsItsCategorysQuotes() throws Exception {
        SetTextActivity screen = Robolectric.buildActivity(SetTextActivity.class).setup().get();
        // One tab per page, seven in all.
        assertEquals(7, screen.tabLayout.getTabCount());
        for (int i = 0; i < PAGES.length; i++) {
            screen.tabLayout.getTabAt(i).select();
            // The pager has to settle before the selected page's fragment exists with its list
            // bound.
            Screens.idle();
            assertEquals(PAGES[i], screen.adapter.getItem(screen.viewPager.getCurrentItem()).getClass());
            List<String> expected = quotes(screen, CATEGORIES[i]);
            // Guards against a misspelled category, where both lists would be empty and still
            // equal.
            assertTrue(expected.size() > 0);
            assertEquals(expected, ((QuoteAdapter) list(screen, PAGES[i]).getAdapter()).items);
        }
    }

    @Test
    public void aCopiedQuoteIsHandedBackWithItsBitmap() {
        // Cleared so the later not-null check proves done built a new preview.
        EditorState.previewBitmap = null;
        SetTextActivity screen = Robolectric.buildActivity(SetTextActivity.class).setup().get();
        RecyclerView birthday = list(screen, BirthdayQuoteFragment.class);
        // The copy button on row 1 puts that quote into the text input.
        clickRow(birthday, 1, R.id.copy_btn);
        String quote = ((QuoteAdapter) birthday.getAdapter()).items.get(1);
        assertEquals(quote, screen.textInput.getText().toString());

        screen.doneButton.performClick();
        assertEquals(quote, EditorState.selectedText);
        assertNotNull(EditorState.previewBitmap);
        // The result is OK, and the picker closes to return to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /**
     * Matches on exact class, so a subclass page would not count; an unattached page fails the
     * test with its name.
     */
    private static RecyclerView list(SetTextActivity screen, Class<?> page) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == page) {
                return fragment.getView().findViewById(R.id.recycle_view);
            }
        }
        throw new AssertionError(page + " is not shown");
    }

    private static List<String> quotes(Activity activity, String category) throws Exception {
        try (InputStream in = activity.getAssets().open("quotes/data.json")) {
            // The whole file is read as UTF-8, and its quotes sit in the top-level "data" array.
            JSONArray data = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("data");
            List<String> quotes = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                // Keeps file order, so the comparison also checks that each page lists its quotes
                // in that order.
                if (data.getJSONObject(i).getString("category").equals(category)) {
                    quotes.add(data.getJSONObject(i).getString("content"));
                }
            }
            return quotes;
        }
    }
}
