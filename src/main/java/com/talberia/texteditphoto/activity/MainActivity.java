/*
 * Home screen that starts the push-notification and ad SDKs, asks for storage and audio
 * permissions, and sends the user to templates, saved images, settings or the editor. A gallery
 * pick returns to onActivityResult under request code 101, which passes the URI to startCrop. The
 * crop result comes back under UCrop.REQUEST_CROP, and handleCropResult decodes it into the shared
 * EditorState.backgroundBitmap before EditingActivity opens. The interstitial is created in
 * setupInterstitialAd and reloaded after each close, so one can be ready for the saved-images
 * button. The drawer items share the app, open its store listing or show placeholder toasts.
 */
package com.talberia.texteditphoto.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.state.EditorState;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;
import com.talberia.texteditphoto.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in setupInterstitialAd during onCreate and null before that, which the null checks
     * in loadInterstitialAd and the saved-images click allow for.
     */
    public InterstitialAd interstitialAd;
    public NativeTemplateStyle adStyles;
    public ImageView naviButton, templateButton, galleryButton, myImageButton, settingsButton;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public TemplateView templateView;
    /**
     * URI of the last image picked from the gallery, set just before its crop starts.
     */
    public Uri imageUri;
    /**
     * Requested together, and hasPermissions reports false if any one of the three is not granted.
     */
    public String[] permissions = new String[]{
            READ_EXTERNAL_STORAGE,
            WRITE_EXTERNAL_STORAGE,
            RECORD_AUDIO
    };

    /**
     * Request code passed with both permission requests made from this screen, at start-up and
     * from the gallery button.
     */
    public int permsRequestCode = 303;

    /**
     * Requests a fresh interstitial, and any exception from the load is printed and not rethrown,
     * so a failing load does not reach the caller. It runs once at setup and again from
     * onAdClosed.
     */
    public final void loadInterstitialAd() {
        try {
            if (this.interstitialAd != null) {
                this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("C6FF9A4BDF653C6C61A2DE6B1C76B374").build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chooser over apps that can pick an image. Its result arrives in onActivityResult
     * under request code 101, the only code that starts a crop.
     */
    public final void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 101);
    }

    /**
     * syncState aligns the toggle's indicator with the drawer's current open state. This needs
     * drawerLayout to be assigned first, which is why onCreate calls it after the findViewById
     * calls.
     */
    public final void setupDrawerToggle() {
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, a null intent, a missing URI and other request codes all land here. Of
        // these, only the crop result with code UCrop.REQUEST_CROP is acted on.
        if (requestCode != 101 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
                return;
            }
            return;
        }


        imageUri = data.getData();

        try {

            // The cropped image comes back to onActivityResult with code UCrop.REQUEST_CROP. A
            // failure to start the crop is only printed, and the user stays on this screen.
            startCrop(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity also closes the activities below this
        // one in the task, so back leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Notifications that arrive while the app is in front are shown as system notifications,
        // and the device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, initializationStatus -> {
        });

        // Runs before any button listener is attached, so the saved-images click always finds an
        // interstitial object, even if its ad has not loaded yet.
        setupInterstitialAd();
        templateView = findViewById(R.id.my_template);

        adStyles = new NativeTemplateStyle.Builder().build();

        // Native ad for this screen's template view. When it loads, the lambda applies the default
        // style and binds the ad, and onDestroy releases it.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_id));

        builder.forUnifiedNativeAd(nativeAd -> {
            templateView.setStyles(adStyles);
            templateView.setNativeAd(nativeAd);
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("C6FF9A4BDF653C6C61A2DE6B1C76B374").build());

        templateButton = findViewById(R.id.templete);
        galleryButton = findViewById(R.id.gallery);
        myImageButton = findViewById(R.id.my_image);
        naviButton = findViewById(R.id.navi_btn);
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.nav_view);
        settingsButton = findViewById(R.id.sett_btn);


        // Asked at start-up when any of the three permissions is missing. The request is
        // asynchronous, and onCreate carries on without waiting for the answer.
        if (!hasPermissions(MainActivity.this, permissions)) {
            ActivityCompat.requestPermissions(MainActivity.this, permissions, permsRequestCode);
        }

        // finish drops the home screen from the back stack once templates open.
        templateButton.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), ChoosetempActivity.class));
            finish();
        });

        // Asks again for missing permissions, then opens the picker in the same click.
        galleryButton.setOnClickListener(view -> {
            if (!hasPermissions(MainActivity.this.getApplicationContext(), permissions)) {
                ActivityCompat.requestPermissions(MainActivity.this, permissions, permsRequestCode);
            }
            openImagePicker();
        });

        myImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved-images screen starts first, and the interstitial is shown over it only
                // if it has finished loading. An ad that is still loading is skipped for this
                // click.
                startActivity(new Intent(getApplicationContext(), SaveListActivity.class));

                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
        });

        // Opens the drawer from the left edge. Closing below uses GravityCompat.START, which is
        // the same side in left-to-right layouts.
        naviButton.setOnClickListener(view -> drawerLayout.openDrawer(Gravity.LEFT));

        setupDrawerToggle();

        // Every item, including the one that does nothing, closes the drawer and returns true, so
        // the item is shown as selected.
        navigationView.setNavigationItemSelectedListener(item -> {
            int id = item.getItemId();

            if (id == R.id.nav_message_id) {
                // The message item does nothing.
            } else if (id == R.id.nav_chat_id) {

                MainActivity.shareApp(MainActivity.this);

            } else if (id == R.id.nav_darkmode_id) {
                try {
                    // Tries the store app's market scheme first. If no app can handle it,
                    // ActivityNotFoundException falls back to the web store page for the same
                    // package name.
                    Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getPackageName());
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                }

            } else if (id == R.id.nav_settings_id) {

                Toast.makeText(getApplicationContext(),
                        "Coming soon", Toast.LENGTH_SHORT).show();

            } else if (id == R.id.privacy_p) {

                Toast.makeText(getApplicationContext(),
                        "Coming soon", Toast.LENGTH_SHORT).show();
            }

            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SettingActivity.class));
            }
        });

    }

    @Override
    public void onDestroy() {
        // Frees the native ad held by the template view before the activity is torn down.
        templateView.destroyNativeAd();
        super.onDestroy();
    }

    /**
     * The listener reloads after each close, because an interstitial that has been shown cannot be
     * shown again. The other overrides only call through.
     */
    public final void setupInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_id));
        loadInterstitialAd();
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitialAd();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    /**
     * The output always goes to the same file in the cache directory, so each crop overwrites the
     * previous one.
     */
    public final void startCrop(Uri imageUri) {
        // output image
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));

        // start crop activity
        UCrop.of(imageUri, outputUri)
                .start(MainActivity.this);

    }

    /**
     * Decodes the cropped image into EditorState and opens the editor. A null intent, a result
     * with no output URI or an output that cannot be decoded shows a toast instead.
     */
    public final void handleCropResult(Intent result) {
        Uri resultUri = result != null ? UCrop.getOutput(result) : null;
        if (resultUri != null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                // Kept in the static EditorState, and the intent below carries no image.
                EditorState.backgroundBitmap = bitmap;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Crop File", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(getApplicationContext(), EditingActivity.class));
        } else {
            Toast.makeText(this, "Crop File", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false at the first permission not granted and true otherwise. Below API 23, or with
     * a null context or array, it returns true without checking, because earlier versions grant
     * permissions at install. For example, with READ granted and WRITE denied, it returns false at
     * WRITE and never checks RECORD_AUDIO.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sends the store link for this package as plain text to whichever app handles ACTION_SEND. No
     * chooser is forced, and if no app can handle it, startActivity throws
     * ActivityNotFoundException.
     */
    public static void shareApp(Context mContext) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
        sendIntent.setType("text/plain");
        mContext.startActivity(sendIntent);
    }
}
