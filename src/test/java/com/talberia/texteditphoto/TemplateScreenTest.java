/*
 * Checks the template screen's four sources of a background: template rows, the colour row, the
 * blank card and the gallery-card arrows into folder screens. Tapping a template or colour fills
 * the shared background bitmap and reveals next, and next opens the editor. start clears the
 * static bitmap first, so each test sees only its own pick. Each arrow opens the folder screen
 * with a "name" extra, the same extra the folder test uses to pick an asset folder.
 */
package com.talberia.texteditphoto;

import static com.talberia.texteditphoto.Screens.clickRow;
import static com.talberia.texteditphoto.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.common.adapter.TemplateAdapter;
import app.state.EditorState;

import com.talberia.texteditphoto.activity.ChoosetempActivity;
import com.talberia.texteditphoto.activity.EditTextActivity;
import com.talberia.texteditphoto.activity.EditingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateScreenTest {

    private ChoosetempActivity start() {
        // The background bitmap is static, so it is cleared before each screen is built.
        EditorState.backgroundBitmap = null;
        return Robolectric.buildActivity(ChoosetempActivity.class).setup().get();
    }

    @Test
    public void aTemplatePickSetsTheBackgroundAndNextOpensTheEditor() {
        ChoosetempActivity screen = start();
        // Six template categories, each shown as one horizontal row of six items.
        RecyclerView[] rows = {screen.holidayView, screen.lifeStyleView, screen.lightView, screen.loveView,
                screen.macroView, screen.natureView};
        for (RecyclerView row : rows) {
            assertEquals(6, row.getAdapter().getItemCount());
        }
        // The adapter keeps asset file names; the light row starts with its first file.
        assertEquals("light_1.png", ((TemplateAdapter) screen.lightView.getAdapter()).names.get(0));
        assertEquals(View.GONE, screen.nextButton.getVisibility());

        clickRow(screen.loveView, 2, R.id.img_view);
        assertNotNull(EditorState.backgroundBitmap);
        assertEquals(View.VISIBLE, screen.nextButton.getVisibility());
        // The picked item shows its check mark.
        View check = screen.loveView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.chek_btn);
        assertEquals(View.VISIBLE, check.getVisibility());

        screen.nextButton.performClick();
        assertEquals(EditingActivity.class.getName(), started(screen));
    }

    @Test
    public void theColourRowSetsASolidBackgroundAndItsArrowScrollsOn() {
        ChoosetempActivity screen = start();
        // The colour row has exactly one item per palette entry.
        assertEquals(EditorState.colorPalette.length, screen.colorView.getAdapter().getItemCount());

        // A view id of 0 taps the whole row, since a colour item has no inner button.
        clickRow(screen.colorView, 2, 0);
        Bitmap background = EditorState.backgroundBitmap;
        // The centre pixel equals palette entry 2, which shows the background is a solid fill of
        // the tapped colour.
        assertEquals(EditorState.colorPalette[2], background.getPixel(background.getWidth() / 2, background.getHeight() / 2));
        assertEquals(View.VISIBLE, screen.nextButton.getVisibility());

        LinearLayoutManager layout = (LinearLayoutManager) screen.colorView.getLayoutManager();
        int lastShown = layout.findLastVisibleItemPosition();
        // The arrow scrolls the colour row on by exactly one item, so the last visible position
        // grows by one.
        screen.colorArrow.performClick();
        Screens.idle();
        assertEquals(lastShown + 1, layout.findLastVisibleItemPosition());
    }

    @Test
    public void blankCardArrowsAndBack() {
        ChoosetempActivity screen = start();
        // The blank card sets a background and opens the editor at once, with no next step.
        screen.backCard.performClick();
        assertNotNull(EditorState.backgroundBitmap);
        assertEquals(EditingActivity.class.getName(), started(screen));

        ImageView[] arrows = {screen.holidayArrow, screen.lifeStyleArrow, screen.lightArrow, screen.loveArrow,
                screen.macroArrow, screen.natureArrow};
        // Folder names pair with the arrows by index, and each name becomes the folder screen's
        // "name" extra.
        String[] folders = {"holiday", "life_style", "light", "love", "macro", "nature"};
        for (int i = 0; i < arrows.length; i++) {
            arrows[i].performClick();
            // Each read takes the next started intent off the queue, so every loop pass sees the
            // intent its own arrow started.
            Intent folder = shadowOf(screen).getNextStartedActivity();
            assertEquals(EditTextActivity.class.getName(), folder.getComponent().getClassName());
            assertEquals(folders[i], folder.getStringExtra("name"));
        }

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
