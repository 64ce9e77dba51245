/*
 * Lists the saved images in the TextArtPhotos folder on external storage, with an item count and
 * an adaptive banner ad. loadSavedImages scans the folder into TextValue items that hold a name
 * and an absolute path, and SavedImageAdapter shows them in a vertical RecyclerView. Both back
 * routes open EditingActivity and finish this screen. onDestroy frees the banner that
 * setupBannerAd creates.
 */
package com.talberia.texteditphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SavedImageAdapter;
import app.effect.TextValue;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talberia.texteditphoto.R;

import java.io.File;
import java.util.ArrayList;

public class SaveListActivity extends AppCompatActivity {
    public TextView itemCountText;
    public SavedImageAdapter adapter;

    public RecyclerView recyclerView;
    public ImageView backButton;
    public AdView adView;
    public RelativeLayout adContainer;

    // Saved image list
    public final ArrayList<TextValue> loadSavedImages() {

        // The list is empty when the folder is missing, cannot be listed, or holds no path ending
        // in jpg. Its order is whatever listFiles returns, which is not sorted.
        ArrayList<TextValue> savedBitmapList = new ArrayList<>();

        File savedFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TextArtPhotos/");

        if (savedFileDir.exists()) {
            File[] files = savedFileDir.listFiles();

            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // The check is case-sensitive and has no dot, so names ending in .JPG are
                    // skipped, while any path ending in the three letters jpg is taken.
                    if (file.getPath().endsWith("jpg")) {
                        TextValue item = new TextValue();
                        item.setName(file.getName());
                        item.setPath(file.getAbsolutePath());
                        savedBitmapList.add(item);
                    }
                }
            }
        }
        return savedBitmapList;
    }

    public final void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Must run after setContentView, because the container comes from the layout. The AdView is
     * added to the container before its ad is requested.
     */
    public final void setupBannerAd() {
        adContainer = findViewById(R.id.admob);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));

        adContainer.addView(adView);

        loadBannerAd();

    }


    @Override
    public void onBackPressed() {
        // After the default back handling, back also opens EditingActivity, and finish drops this
        // screen.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), EditingActivity.class));
        finish();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save_list);

        setupBannerAd();

        recyclerView = findViewById(R.id.recycle_view);
        itemCountText = findViewById(R.id.item_count);
        backButton = findViewById(R.id.back_btn);
        // With three matching files, the count text reads "3  Item", with two spaces.
        itemCountText.setText(loadSavedImages().size() + "  Item");
        adapter = new SavedImageAdapter(SaveListActivity.this, loadSavedImages());
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(SaveListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), EditingActivity.class));
                finish();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows from the list the adapter already holds, without rescanning the folder.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // setupBannerAd always runs in onCreate, so adView is set by the time this runs.
        adView.destroy();
        super.onDestroy();
    }
}
