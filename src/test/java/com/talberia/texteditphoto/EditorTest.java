/*
 * Exercises the editor through Robolectric with native graphics, so bitmaps hold real pixels. Each
 * test starts from a 60 by 40 solid red background in EditorState and a freshly set up
 * EditingActivity. Helpers click a tool button to swap the tool list's adapter and then click a
 * row through Screens.clickRow, or act as the text screen by filling EditorState and delivering
 * RESULT_OK. The tests cover opening and text entry, each style tool, a filter, and saving
 * followed by the saved-image list.
 */
package com.talberia.texteditphoto;

import static com.talberia.texteditphoto.Screens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import app.effect.TextValue;
import app.state.EditorState;

import com.talberia.texteditphoto.activity.EditingActivity;
import com.talberia.texteditphoto.activity.SaveListActivity;
import com.talberia.texteditphoto.activity.SetTextActivity;
import com.talberia.texteditphoto.activity.SetWallPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private Bitmap background;
    private EditingActivity editor;

    @Before
    public void start() {
        background = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Red and green differ widely, 200 against 40, so a filter's effect on the channels can be
        // measured.
        background.eraseColor(Color.rgb(200, 40, 40));
        // Set before the activity is built, since onCreate reads the background only once.
        EditorState.backgroundBitmap = background;
        editor = Robolectric.buildActivity(EditingActivity.class).setup().get();
    }

    /** Opens the text screen and hands its result back, as the text screen does. */
    private void enterText(String text) {
        editor.findViewById(R.id.text_btn).performClick();
        // The intent fired by the text button; checking its class shows the button targets the
        // text screen.
        ShadowActivity.IntentForResult textScreen = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SetTextActivity.class.getName(), textScreen.intent.getComponent().getClassName());
        // The EditorState fields are filled before the result is delivered, because
        // onActivityResult reads them.
        EditorState.selectedText = text;
        EditorState.previewBitmap = Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(textScreen.intent, Activity.RESULT_OK, new Intent());
        Screens.idle();
    }

    private void pickTool(int button, int row, int viewId) {
        editor.findViewById(button).performClick();
        clickRow(editor.toolList, row, viewId);
    }

    @Test
    public void opensOnTheBackgroundAndShowsTheEnteredText() {
        // assertSame requires the very bitmap instance to be shown, not a copy.
        assertSame(background, ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap());
        enterText("hello there");
        assertEquals("Hello there", editor.textLayer.getText().toString());
        assertSame(EditorState.previewBitmap, editor.textSticker.getImageBitmap());
        assertSame(editor.editingArea, editor.textSticker.getParent());

        editor.findViewById(R.id.back_btn).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void eachStyleToolChangesTheTextLayer() {
        enterText("styled");
        int[] colors = EditorState.colorPalette;
        pickTool(R.id.color_btn, 3, 0);
        assertEquals(colors[3], editor.textLayer.getCurrentTextColor());

        pickTool(R.id.border_btn, 2, 0);
        assertEquals(Integer.valueOf(colors[2]), editor.textLayer.strokeColor);

        pickTool(R.id.shadow_btn, 4, 0);
        // Two picks in a row check that the second shadow replaces the first rather than being
        // added.
        pickTool(R.id.shadow_btn, 5, 0);
        assertEquals(1, editor.textLayer.outerShadows.size());
        assertEquals(colors[5], editor.textLayer.outerShadows.get(0).color);

        pickTool(R.id.gradient_btn, 1, 0);
        Bitmap gradient = ((BitmapDrawable) editor.textLayer.foregroundDrawable).getBitmap();
        // Opposite corners of the 256 by 256 fill differ only if a real gradient was drawn.
        assertNotEquals(gradient.getPixel(0, 0), gradient.getPixel(255, 255));

        pickTool(R.id.palette_btn, 0, 0);
        // The palette tool must install a new fill bitmap in place of the gradient one.
        assertNotSame(gradient, ((BitmapDrawable) editor.textLayer.foregroundDrawable).getBitmap());

        Typeface before = editor.textLayer.getTypeface();
        pickTool(R.id.font_btn, 2, 0);
        assertNotSame(before, editor.textLayer.getTypeface());

        pickTool(R.id.tint_btn, 6, 0);
        // The tint must reach the image view inside the sticker.
        assertNotNull(editor.textSticker.imageView.getColorFilter());
    }

    @Test
    public void aFilterChangesTheBackgroundsPixels() {
        editor.findViewById(R.id.filter_btn).performClick();
        assertEquals(16, editor.toolList.getAdapter().getItemCount());
        clickRow(editor.toolList, 12, R.id.img_btn);
        Bitmap filtered = ((BitmapDrawable) editor.backgroundImage.getDrawable()).getBitmap();
        int pixel = filtered.getPixel(30, 20);
        // The filtered pixel must differ from the source, and its red and green must end at most 2
        // apart.
        assertNotEquals(background.getPixel(30, 20), pixel);
        assertTrue(Math.abs(Color.red(pixel) - Color.green(pixel)) < 3);
        // The source bitmap must keep its colour, showing that the filter's output is a separate
        // result.
        assertEquals(Color.rgb(200, 40, 40), background.getPixel(30, 20));
    }

    @Test
    public void saveWritesAJpegThatMyImagesLists() {
        editor.findViewById(R.id.save_btn).performClick();
        Intent image = shadowOf(editor).getNextStartedActivity();
        assertEquals(SetWallPaperActivity.class.getName(), image.getComponent().getClassName());
        File saved = new File(image.getStringExtra("path"));
        // The parent folder's name confirms the file was written under TextArtPhotos.
        assertEquals("TextArtPhotos", saved.getParentFile().getName());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // Equal widths show the whole editing area was drawn at its own size.
        assertEquals(editor.editingArea.getWidth(), written.getWidth());

        // Built without setup, so onCreate does not run and only loadSavedImages is called.
        SaveListActivity list = Robolectric.buildActivity(SaveListActivity.class).get();
        boolean listed = false;
        for (TextValue item : list.loadSavedImages()) {
            // |= keeps listed true once any entry matches the saved path.
            listed |= item.getPath().equals(saved.getAbsolutePath());
        }
        assertTrue(listed);
    }
}
