/*
 * Covers the saved-images flow: the list of saved JPEGs, the single image screen, settings and
 * thank-you. The helper saved writes real JPEG files into the TextArtPhotos folder on external
 * storage and sets their modified times. The screens read the files back and derive their dates
 * from that time. A late-December date is used on purpose, so a format that printed the week-based
 * year would show 2025 and fail.
 */
package com.talberia.texteditphoto;

import static com.talberia.texteditphoto.Screens.clickRow;
import static com.talberia.texteditphoto.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.talberia.texteditphoto.activity.EditingActivity;
import com.talberia.texteditphoto.activity.MainActivity;
import com.talberia.texteditphoto.activity.SaveListActivity;
import com.talberia.texteditphoto.activity.SetWallPaperActivity;
import com.talberia.texteditphoto.activity.SettingActivity;
import com.talberia.texteditphoto.activity.ThankyouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** My images, the image screen, settings and thank-you. */
@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {

    /**
     * Writes a real 20 by 20 JPEG so the screens can decode it.
     */
    private static File saved(String name, long modified) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "TextArtPhotos");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Set after the stream closes, since writing the file would otherwise leave the current
        // time as its modified time.
        file.setLastModified(modified);
        return file;
    }

    /** 30 December 2024, 15:45: its week-based year is already 2025. */
    private static long lastWeekOf2024() {
        // Uses the default time zone, which is the same zone the screens format the time in.
        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.DECEMBER, 30, 15, 45, 0);
        return date.getTimeInMillis();
    }

    @Test
    public void myImagesListsTheSavedJpegsWithTheirDates() throws Exception {
        saved("1.jpg", lastWeekOf2024());
        saved("2.jpg", lastWeekOf2024());
        // A PNG in the same folder must not be listed, so three files give a count of two.
        saved("3.png", lastWeekOf2024());
        SaveListActivity list = Robolectric.buildActivity(SaveListActivity.class).setup().get();
        // The label has two spaces between the number and the word, matching the screen's own
        // format.
        assertEquals("2  Item", list.itemCountText.getText().toString());
        assertEquals(2, list.adapter.getItemCount());
        // Rows are bound only once the looper runs, so the view holder would be missing without
        // this.
        Screens.idle();
        TextView date = list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time);
        // 30 December 2024 printed day/month/year with the calendar year; a week-based year would
        // have printed 2025 here.
        assertEquals("30/12/2024", date.getText().toString());

        // Both files share one modified time, so the path at row 0 is read from the adapter rather
        // than assumed.
        String path = list.adapter.files.get(0).getPath();
        clickRow(list.recyclerView, 0, R.id.image_btn);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SetWallPaperActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(path, open.getStringExtra("path"));

        list.backButton.performClick();
        // Back from the list opens the editor and closes the list.
        assertEquals(EditingActivity.class.getName(), started(list));
        assertTrue(list.isFinishing());
    }

    private static SetWallPaperActivity imageScreen(File file) {
        Intent intent = new Intent().putExtra("path", file.getAbsolutePath());
        return Robolectric.buildActivity(SetWallPaperActivity.class, intent).setup().get();
    }

    @Test
    public void theImageScreenShowsItsDateSharesAndSetsTheWallpaper() throws Exception {
        File file = saved("share.jpg", lastWeekOf2024());
        SetWallPaperActivity screen = imageScreen(file);
        TextView title = screen.findViewById(R.id.title_img);
        // 15:45 is printed on a 12-hour clock with a lower-case marker, 03:45 pm.
        assertEquals("30/12/2024 03:45 pm", title.getText().toString());

        screen.shareButton.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through the app's content provider, so the stream is a content URI
        // under its authority, not a file path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.talberia.texteditphoto.provider", stream.getAuthority());

        screen.setWallButton.performClick();
        assertEquals("Set Wallpaper Sucessfully", ShadowToast.getTextOfLatestToast());
        // Robolectric's wallpaper shadow keeps the bitmap it was given, so a set wallpaper can be
        // read back.
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        screen.finishButton.performClick();
        assertEquals(ThankyouActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anImageThatCannotBeDecodedIsNotSetAsTheWallpaper() throws Exception {
        SetWallPaperActivity screen = imageScreen(saved("broken.jpg", lastWeekOf2024()));
        // Robolectric's MediaStore decodes any file, so the failed decode's null bitmap is set here.
        screen.wallpaperBitmap = null;
        screen.setWallButton.performClick();
        // With no bitmap the button shows this toast and the system wallpaper stays empty.
        assertEquals("Image could not be loaded", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void deleteRemovesTheFileAndBackFinishes() throws Exception {
        File file = saved("gone.jpg", lastWeekOf2024());
        SetWallPaperActivity screen = imageScreen(file);
        screen.deleteButton.performClick();
        // Delete removes the file from disk and returns to the list.
        assertFalse(file.exists());
        assertEquals(SaveListActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());

        // A second screen is used because the first is already finishing after the delete.
        SetWallPaperActivity other = imageScreen(saved("kept.jpg", lastWeekOf2024()));
        other.backButton.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void settingsSharesTheAppAndThankYouGoesHome() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked, the part naming the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.talberia.texteditphoto"));
        settings.findViewById(R.id.back_btn).performClick();
        assertTrue(settings.isFinishing());

        ThankyouActivity thanks = Robolectric.buildActivity(ThankyouActivity.class).setup().get();
        thanks.findViewById(R.id.home_btn).performClick();
        assertEquals(MainActivity.class.getName(), started(thanks));
        assertTrue(thanks.isFinishing());
    }
}
