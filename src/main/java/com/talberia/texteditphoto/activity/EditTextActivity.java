/*
 * Lists every file in the asset folder named by the "name" extra in a three-column grid and shows
 * an Audience Network native banner. Tapping an image reports back through
 * AssetImageAdapter2.ImageSelectListener, which shows the next button. That button opens
 * EditingActivity and finishes this screen. The banner is requested in onCreate and destroyed in
 * onDestroy.
 */
package com.talberia.texteditphoto.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AssetImageAdapter2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.talberia.texteditphoto.R;

import java.io.IOException;

public class EditTextActivity extends AppCompatActivity implements AssetImageAdapter2.ImageSelectListener {
    public RecyclerView recycleView;

    public AssetImageAdapter2 imageAdapter;

    public NativeBannerAd nativeBannerAd;

    public String folderName;

    public String[] fileNames;
    public AssetManager assetManager;


    public Button nextButton;

    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);

        loadNativeBanner();

        recycleView = findViewById(R.id.recycle_view);
        nextButton = findViewById(R.id.next_btn);
        backButton = findViewById(R.id.back_btn);

        // The folder name set by ChoosetempActivity's arrows, used here as the asset path.
        folderName = getIntent().getStringExtra("name");

        assetManager = getAssets();

        try {
            // Unlike the chooser's six-item rows, the whole folder listing goes to the adapter.
            fileNames = assetManager.list(folderName);

        } catch (IOException e) {
            e.printStackTrace();
        }

        imageAdapter = new AssetImageAdapter2(this, fileNames, folderName);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(imageAdapter);

        nextButton.setOnClickListener((v) -> {
            Intent _intent = new Intent(getApplicationContext(), EditingActivity.class);
            startActivity(_intent);
            // Finishing here takes this screen off the back stack, so backing out of the editor
            // returns to the chooser.
            finish();
        });

        backButton.setOnClickListener((v) -> {
            finish();
        });
    }

    public final void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_nativebanner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Renders the banner with the fixed HEIGHT_100 template and adds it to the banner
                // container once the ad has loaded.
                View adView = NativeBannerAdView.render(EditTextActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                RelativeLayout nativeBannerAdContainer = findViewById(R.id.banner);
                nativeBannerAdContainer.addView(adView);
                // Native ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Releases the banner ad created in loadNativeBanner.
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onImageSelected(ImageView imageView) {
        // The selected imageView is not used; only the next button's visibility changes.
        nextButton.setVisibility(View.VISIBLE);
    }


}
