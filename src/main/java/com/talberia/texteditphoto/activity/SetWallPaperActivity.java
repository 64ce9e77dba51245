/*
 * Shows one saved image, given as a file path in the "path" extra, with its last-modified time,
 * and offers delete, share, set as wallpaper, back and finish. Glide displays the image, and the
 * same file is decoded separately into wallpaperBitmap, which the wallpaper button uses. An
 * interstitial is kept loaded for the finish button. Each native ad that loads is inflated into a
 * placeholder, and the previous one is destroyed. onDestroy releases the last native ad.
 */
package com.talberia.texteditphoto.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talberia.texteditphoto.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class SetWallPaperActivity extends AppCompatActivity {

    public ImageView imageView, backButton;
    public LinearLayout shareButton, deleteButton, setWallButton;
    public WallpaperManager wallpaperManager;
    /**
     * Decoded once in onCreate. It stays null when decoding fails, which the wallpaper button
     * checks before using it.
     */
    public Bitmap wallpaperBitmap;
    public String imagePath;
    public TextView finishButton;
    public DisplayMetrics displayMetrics;

    /**
     * Filled by updateScreenMetrics right before the wallpaper is set.
     */
    public int screenHeight;
    public int screenWidth;

    public InterstitialAd interstitialAd;
    /**
     * The most recently loaded native ad, kept so it can be destroyed when it is replaced or when
     * the activity ends.
     */
    public UnifiedNativeAd nativeAd;

    /**
     * Works like the home screen's setup: the listener reloads after each close, so another
     * interstitial can be ready for the next finish.
     */
    public final void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_fullscreen_id));
        loadInterstitialAd();
        interstitialAd.setAdListener(new AdListener() {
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
     * Any exception from the request is printed and not rethrown.
     */
    public final void loadInterstitialAd() {
        try {
            if (interstitialAd != null) {
                interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("C6FF9A4BDF653C6C61A2DE6B1C76B374").build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id));

        // Runs for each loaded ad. The previous ad is destroyed first to release it, then a new
        // view is inflated and replaces whatever the placeholder held.
        builder.forUnifiedNativeAd(nativeAd -> {

            if (SetWallPaperActivity.this.nativeAd != null) {
                SetWallPaperActivity.this.nativeAd.destroy();
            }

            SetWallPaperActivity.this.nativeAd = nativeAd;

            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            // Inflated with a null parent, so the addView call below is what attaches it.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                    .inflate(R.layout.native_ad_admob_medium, null);
            populateNativeAdView(nativeAd, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);

        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        // A failed load does nothing, and the placeholder keeps whatever it already shows.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("C6FF9A4BDF653C6C61A2DE6B1C76B374").build());

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_wall_paper);

        setupInterstitialAd();

        loadNativeAd();
        imageView = findViewById(R.id.img_view);
        TextView textView = findViewById(R.id.title_img);
        deleteButton = findViewById(R.id.del_btn);
        setWallButton = findViewById(R.id.set_wall);
        shareButton = findViewById(R.id.share_btn);
        backButton = findViewById(R.id.back_btn);
        finishButton = findViewById(R.id.finish);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to ThankyouActivity and finishes this screen, then shows the
                // interstitial only if one has already loaded.
                startActivity(new Intent(SetWallPaperActivity.this, ThankyouActivity.class));
                finish();

                if (interstitialAd != null) {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
        });

        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        // The path comes from the launching intent. Without a "path" extra it is null, and new
        // File below throws NullPointerException.
        imagePath = getIntent().getStringExtra("path");

        File file = new File(imagePath);
        // The file's last-modified time is shown in the default time zone and locale. hh is the
        // 12-hour clock, so a file changed at 14:05 shows "02:05" followed by the lowercased
        // marker "pm".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(file.lastModified());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
        String time = timeFormat.format(file.lastModified());
        SimpleDateFormat amPmFormat = new SimpleDateFormat("a");

        String amPm = amPmFormat.format(file.lastModified()).toLowerCase();
        textView.setText(date + " " + time + " " + amPm);

        // Glide loads the file for display in the background. The decode below separately produces
        // the full-size bitmap used for the wallpaper.
        Glide.with(this)
                .load("file://" + imagePath)
                .into(imageView);

        try {
            wallpaperBitmap = MediaStore.Images.Media.getBitmap(
                    getContentResolver(), Uri.parse("file://" + imagePath)
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result of delete is ignored. The list screen opens either way, and its
                // onCreate rescans the folder.
                File file = new File(imagePath);
                file.delete();
                startActivity(new Intent(getApplicationContext(), SaveListActivity.class));
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares a FileProvider content URI for the file opened in onCreate, not a file
                // URI. The authority string has to match a provider declared for the app.
                Uri photoURI = FileProvider.getUriForFile(
                        getApplicationContext(),
                        "com.talberia.texteditphoto.provider",
                        file
                );

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                startActivity(Intent.createChooser(sharingIntent, "Share Image"));
            }
        });

        setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The screen size is read at click time, so it reflects the current orientation.
                // If setBitmap throws IOException, the size suggestion and the success toast are
                // both skipped.
                updateScreenMetrics();
                wallpaperManager = WallpaperManager.getInstance(SetWallPaperActivity.this);
                // An image that could not be decoded leaves no bitmap to set.
                if (wallpaperBitmap == null) {
                    Toast.makeText(getApplicationContext(), "Image could not be loaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    wallpaperManager.setBitmap(wallpaperBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast.makeText(getApplicationContext(), "Set Wallpaper Sucessfully", Toast.LENGTH_SHORT).show();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only finishes this screen and opens no other.
                finish();
            }
        });

    }

    @Override
    public void onDestroy() {
        // Null when no native ad has loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Stores the default display's size in pixels in screenWidth and screenHeight.
     */
    public void updateScreenMetrics() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

    }

    /**
     * Registers each asset view with the ad view and then fills it. A missing body, call to
     * action, price, store, rating or advertiser is hidden with INVISIBLE, which keeps its layout
     * space, while a missing icon uses GONE, which frees it. setNativeAd is called only after
     * every view has been registered and filled.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView(adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        // Video callbacks are attached only to ads that contain video, and onVideoEnd only calls
        // through.
        VideoController vc = nativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
}
