/*
 * Drives the folder screen under Robolectric with a "name" extra that selects an asset folder. It
 * checks that the screen shows one row per file in that folder and keeps its next button hidden
 * until an image is tapped. The tap must fill the shared background bitmap before next hands over
 * to the editor.
 */
package com.talberia.texteditphoto;

import static com.talberia.texteditphoto.Screens.clickRow;
import static com.talberia.texteditphoto.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.state.EditorState;

import com.talberia.texteditphoto.activity.EditTextActivity;
import com.talberia.texteditphoto.activity.EditingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    @Test
    public void everyImageShowsAndAPickLeadsToTheEditor() throws Exception {
        // The background bitmap is static shared state, so it is cleared first; otherwise a bitmap
        // left by an earlier test could pass the not-null check below without any pick.
        EditorState.backgroundBitmap = null;
        Intent intent = new Intent().putExtra("name", "nature");
        EditTextActivity screen = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
        assertEquals(screen.getAssets().list("nature").length, screen.recycleView.getAdapter().getItemCount());
        assertTrue(screen.recycleView.getAdapter().getItemCount() > 6);
        assertEquals(View.GONE, screen.nextButton.getVisibility());

        clickRow(screen.recycleView, 7, R.id.img_view);
        assertNotNull(EditorState.backgroundBitmap);
        assertEquals(View.VISIBLE, screen.nextButton.getVisibility());

        screen.nextButton.performClick();
        assertEquals(EditingActivity.class.getName(), started(screen));
        // The editor replaces this screen rather than stacking on it, so the folder screen must be
        // finishing.
        assertTrue(screen.isFinishing());
    }
}
