/*
 * Checks the home screen's wiring under Robolectric: its buttons, its permission request at
 * launch, and the navigation drawer's share, rate and placeholder items. The rate item is checked
 * against the package manager's view of which intents can be handled. The helper settle steps the
 * drawer's slide by hand, so drawer open and closed states can be read. Each test builds a fresh
 * home screen.
 */
package com.talberia.texteditphoto;

import static com.talberia.texteditphoto.Screens.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.talberia.texteditphoto.activity.ChoosetempActivity;
import com.talberia.texteditphoto.activity.MainActivity;
import com.talberia.texteditphoto.activity.SaveListActivity;
import com.talberia.texteditphoto.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Builds the home screen through its full create, start and resume cycle.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity home = start();
        home.myImageButton.performClick();
        assertEquals(SaveListActivity.class.getName(), started(home));
        home.settingsButton.performClick();
        assertEquals(SettingActivity.class.getName(), started(home));
        home.templateButton.performClick();
        assertEquals(ChoosetempActivity.class.getName(), started(home));
        // Finishing is checked only after all three taps, so this holds if any one of them closed
        // the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void launchAsksForStorageAndAudioAndBackLeaves() {
        MainActivity home = start();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Launch asks once with code 303 for storage read, storage write and audio recording, in
        // that order.
        assertEquals(303, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Robolectric grants nothing until told to, so the static check fails here and passes once
        // the same array is granted.
        assertFalse(MainActivity.hasPermissions(home, home.permissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(home.permissions);
        assertTrue(MainActivity.hasPermissions(home, home.permissions));

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerSharesRatesAndClosesOnEachPick() {
        MainActivity home = start();
        home.naviButton.performClick();
        // The drawer animates open; without stepping its scroller it would still report closed.
        settle(home.drawerLayout);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        home.navigationView.getMenu().performIdentifierAction(R.id.nav_chat_id, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share item sends the store web link as plain text.
        assertEquals("https://play.google.com/store/apps/details?id=com.talberia.texteditphoto",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Picking an item must also close the drawer, which again needs its slide stepped through.
        settle(home.drawerLayout);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));

        home.navigationView.getMenu().performIdentifierAction(R.id.nav_settings_id, 0);
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        // Reset so the second check cannot pass on the toast left by the first item.
        ShadowToast.reset();
        home.navigationView.getMenu().performIdentifierAction(R.id.privacy_p, 0);
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStore() {
        MainActivity home = start();
        // With activity checking on, starting an intent nothing resolves throws, so the rate item
        // must choose an intent that has a handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.talberia.texteditphoto"));
        // Only the web page resolves at first, so the first rate tap has to fall back to it.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser());

        home.navigationView.getMenu().performIdentifierAction(R.id.nav_darkmode_id, 0);
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talberia.texteditphoto"));
        // Once the market URI also resolves, the same item must prefer the store over the web
        // page.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(store, browser());
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_darkmode_id, 0);
        assertEquals(store.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    /** Runs the drawer's slide frame by frame: Robolectric draws no frames that would. */
    private static void settle(DrawerLayout drawer) {
        // 100 steps of 10 ms each, one second in all, let the scroller finish and the looper run
        // what the slide posts.
        for (int i = 0; i < 100; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * A bare activity entry that the package manager can return as the handler for an intent
     * registered with it.
     */
    private static ResolveInfo browser() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.View";
        return info;
    }
}
