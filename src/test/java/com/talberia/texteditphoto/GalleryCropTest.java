/*
 * Follows a gallery photo from either entry point, the home screen's gallery button or the
 * template screen's gallery card, through the picker and the crop screen into the editor. The
 * shared helper acts as both sides of each activity result. It feeds back the picked URI, then a
 * cropped file written where the crop request says its output goes, and expects the editor to
 * start with the background bitmap set. A cancelled crop is checked separately on both screens.
 */
package com.talberia.texteditphoto;

import static com.talberia.texteditphoto.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.state.EditorState;

import com.talberia.texteditphoto.activity.ChoosetempActivity;
import com.talberia.texteditphoto.activity.EditingActivity;
import com.talberia.texteditphoto.activity.MainActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryCropTest {

    @Test
    public void homeGalleryPickIsCroppedIntoTheEditor() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        pickCropAndOpenEditor(home, home.galleryButton);
    }

    @Test
    public void templateGalleryCardPickIsCroppedIntoTheEditor() throws Exception {
        ChoosetempActivity templates = Robolectric.buildActivity(ChoosetempActivity.class).setup().get();
        pickCropAndOpenEditor(templates, templates.galleryCard);
    }

    @Test
    public void aCropWithNoResultStays() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 69 is the crop's request code, as the shared flow asserts; a cancelled crop with no data
        // intent must show the toast and start nothing.
        home.onActivityResult(69, Activity.RESULT_CANCELED, null);
        assertEquals("Crop File", ShadowToast.getTextOfLatestToast());
        assertNull(started(home));

        ChoosetempActivity templates = Robolectric.buildActivity(ChoosetempActivity.class).setup().get();
        templates.onActivityResult(69, Activity.RESULT_CANCELED, null);
        assertEquals("Crop File", ShadowToast.getTextOfLatestToast());
        assertNull(started(templates));
    }

    /**
     * Both entry points share one contract, so a single walk checks each: tap, picker result with
     * code 101, crop request with code 69, crop output, editor launch.
     */
    private static void pickCropAndOpenEditor(Activity activity, View galleryButton) throws Exception {
        // Cleared so the final not-null check can only pass if this crop produced the bitmap.
        EditorState.backgroundBitmap = null;
        galleryButton.performClick();
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        // The picker is wrapped in a chooser, so the pick action is read from the intent carried
        // in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, pick.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // This URI is never opened; the test only checks that the crop intent carries it unchanged
        // as its input.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(photo, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The crop output is expected in the cache directory under this fixed name, and the test
        // writes there itself below.
        File output = new File(activity.getCacheDir(), "SampleCropImage");
        assertEquals(Uri.fromFile(output), crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));

        // A real PNG is written at the output path because the activity turns that file into the
        // background bitmap; with no file there the bitmap check would fail.
        Bitmap cropped = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(output)));
        assertNotNull(EditorState.backgroundBitmap);
        assertEquals(EditingActivity.class.getName(), started(activity));
    }
}
