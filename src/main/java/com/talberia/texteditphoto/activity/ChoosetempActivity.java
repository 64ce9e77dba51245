/*
 * Lets the user pick a starting background for the editor from a row of color swatches, six images
 * from each of six asset folders shown in three-column grids, a transparent background card, or a
 * gallery photo that is cropped first. Picked backgrounds reach EditingActivity through the static
 * EditorState.backgroundBitmap, while each arrow opens EditTextActivity with the folder name as
 * the "name" extra so the whole folder can be browsed. onCreate binds the views once, and every
 * onResume rebuilds all seven lists. Gallery picking takes two trips through onActivityResult:
 * request code 101 returns the picked Uri, which goes to the crop screen, and UCrop.REQUEST_CROP
 * returns the cropped file.
 */
package com.talberia.texteditphoto.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorSwatchAdapter;
import app.editor.common.adapter.TemplateAdapter;
import app.state.EditorState;
import com.yalantis.ucrop.UCrop;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talberia.texteditphoto.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Passed as the first argument to every TemplateAdapter it builds, and onTemplateSelected is the
 * callback that reveals the next button.
 */
public class ChoosetempActivity extends AppCompatActivity implements TemplateAdapter.TemplateSelectListener {

    /**
     * One horizontal color row plus six three-column template grids, one grid per asset folder.
     */
    public RecyclerView colorView,holidayView,lifeStyleView,lightView,loveView,macroView,natureView;

    /**
     * Each load method overwrites this field, and onResume runs them with nature last, so after
     * onResume it holds the nature grid's adapter.
     */
    public TemplateAdapter templateAdapter;
    public ColorSwatchAdapter colorAdapter;
    public CardView galleryCard,backCard;


    public ImageView colorArrow, holidayArrow, lifeStyleArrow, lightArrow, loveArrow, macroArrow, natureArrow, backButton;

    public Button nextButton;

    /**
     * Each folder name serves as the path given to AssetManager.list and as the "name" extra sent
     * to EditTextActivity, so it has to match a folder under assets.
     */
    public String holidayFolder = "holiday";

    public String lifeStyleFolder = "life_style";

    public String lightFolder = "light";

    public String loveFolder = "love";

    public String macroFolder = "macro";

    public String natureFolder = "nature";

    /**
     * Each list holds the first six names from its folder and is cleared before refilling, so
     * repeated onResume calls do not pile up duplicate entries.
     */
    public ArrayList<String> holidayImages = new ArrayList<>();

    public ArrayList<String> lifeStyleImages= new ArrayList<>();

    public ArrayList<String> lightImages= new ArrayList<>();

    public ArrayList<String> loveImages= new ArrayList<>();

    public ArrayList<String> macroImages= new ArrayList<>();

    public ArrayList<String> natureImages= new ArrayList<>();


    public AssetManager assetManager;
    /**
     * Scratch array shared by all six load methods, and each one overwrites it before reading it.
     */
    public String[] fileNames;
    /**
     * Holds the currently shown ad: the load callback destroys any earlier one before replacing
     * it, and onDestroy releases the last one.
     */
    public UnifiedNativeAd nativeAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosetemp);
        // Initializes the Audience Network SDK, which EditTextActivity, started from this screen,
        // uses for its banner.
        AudienceNetworkAds.initialize(this);
        // The ad loads asynchronously and its callback looks up its own placeholder, so it does
        // not rely on the view fields bound below.
        loadNativeAd();


        colorView = findViewById(R.id.color_view);
        holidayView = findViewById(R.id.holday_view);
        lifeStyleView = findViewById(R.id.life_style_view);
        lightView = findViewById(R.id.light_view);
        loveView = findViewById(R.id.love_view);
        macroView = findViewById(R.id.macro_view);
        natureView = findViewById(R.id.nature_view);
        galleryCard = findViewById(R.id.gall_btn);

        // colorArrow scrolls the swatch row, and the other arrows open EditTextActivity;
        // holidayArrow's listener is set in loadHolidayTemplates rather than here.
        colorArrow = findViewById(R.id.next_arrow);
        holidayArrow = findViewById(R.id.next_arrowh);
        lifeStyleArrow = findViewById(R.id.next_arrows);
        lightArrow = findViewById(R.id.next_arrowli);
        loveArrow = findViewById(R.id.next_arrowllo);
        macroArrow = findViewById(R.id.next_arrowlm);
        natureArrow = findViewById(R.id.next_arrowln);
        nextButton = findViewById(R.id.next_btn);
        backCard = findViewById(R.id.back_g);

        backButton = findViewById(R.id.back_btn);

        // Hidden until a template is picked. onTemplateSelected reveals it.
        nextButton.setVisibility(View.GONE);

        galleryCard.setOnClickListener((v) -> onGalleryButtonClick(ChoosetempActivity.this));



        // Each arrow opens the full folder in EditTextActivity, which reads the folder name back
        // with getStringExtra("name").
        lifeStyleArrow.setOnClickListener((v) -> {

            Intent _intent = new Intent(getApplicationContext(), EditTextActivity.class);
            _intent.putExtra("name", lifeStyleFolder);
            startActivity(_intent);

        });

        lightArrow.setOnClickListener((v) -> {

            Intent _intent = new Intent(getApplicationContext(), EditTextActivity.class);
            _intent.putExtra("name", lightFolder);
            startActivity(_intent);

        });

        loveArrow.setOnClickListener((v) -> {

            Intent _intent = new Intent(getApplicationContext(), EditTextActivity.class);
            _intent.putExtra("name", loveFolder);
            startActivity(_intent);

        });

        macroArrow.setOnClickListener((v) -> {

            Intent _intent = new Intent(getApplicationContext(), EditTextActivity.class);
            _intent.putExtra("name", macroFolder);
            startActivity(_intent);

        });

        natureArrow.setOnClickListener((v) -> {

            Intent _intent = new Intent(getApplicationContext(), EditTextActivity.class);
            _intent.putExtra("name", natureFolder);
            startActivity(_intent);

        });


        // Nothing is written to EditorState here, so the editor uses whatever backgroundBitmap
        // already holds when this is tapped.
        nextButton.setOnClickListener((v) -> {
            Intent _intent = new Intent(getApplicationContext(), EditingActivity.class);
            startActivity(_intent);
        });

        backCard.setOnClickListener((v) -> {
            // The transparent bitmap is stored in the shared static before the launch, so
            // EditingActivity finds it already set.
            EditorState.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.transparent_background);
            Intent _intent = new Intent(getApplicationContext(), EditingActivity.class);
            startActivity(_intent);
        });

        backButton.setOnClickListener((v) -> finish());
    }

    @Override
    public void onTemplateSelected(View v) {
        // The icon is set on a fresh view that is never shown
        new ImageView(this).setImageResource(R.drawable.next_arrow);
        // The tapped view v is not used; the next button only ever becomes visible here and
        // nothing in this class hides it again.
        nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // Rebuilds every list each time the screen comes to the front, for example after returning
        // from EditingActivity, using fresh adapters.
        setupColorList();
        loadHolidayTemplates();
        loadLifeStyleTemplates();
        loadLightTemplates();
        loadLoveTemplates();
        loadMacroTemplates();
        loadNatureTemplates();
        super.onResume();
        // Only the adapter held in templateAdapter, the last one built, is notified.
        templateAdapter.notifyDataSetChanged();
    }


    public void setupColorList() {
        // A new adapter is built over EditorState.colorPalette on every resume.
        colorAdapter = new ColorSwatchAdapter(EditorState.colorPalette, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        colorView.setLayoutManager(layoutManager);
        colorView.setAdapter(colorAdapter);
        colorArrow.setOnClickListener((v) -> {
            // Steps one item past the last visible one: with items 0 to 4 on screen it scrolls to
            // 5. When no item is visible, the finder returns -1, and -1 + 1 scrolls to position 0.
            colorView.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
        });

    }

    /**
     * Shows the first six names, in the order AssetManager.list returns them, in a 3-column grid,
     * so six items fill two rows of three.
     */
    public void loadLifeStyleTemplates() {
        assetManager = getAssets();
        try {
            // If listing throws, the trace is printed and fileNames keeps whatever the previous
            // load method left in it.
            fileNames = assetManager.list(lifeStyleFolder);

        } catch (IOException e) {
            e.printStackTrace();
        }
        lifeStyleImages.clear();
        // Reads indexes 0 through 5, so the folder must contain at least six entries.
        for (int i=0; i<6; i++) {
            lifeStyleImages.add(fileNames[i]);
        }
        // With six items, the cache of 20 keeps every item view, and turning off nested scrolling
        // lets the enclosing layout scroll instead of each grid.
        lifeStyleView.setHasFixedSize(true);
        lifeStyleView.setItemViewCacheSize(20);
        lifeStyleView.setDrawingCacheEnabled(true);
        lifeStyleView.setNestedScrollingEnabled(false);
        lifeStyleView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Replaces the shared templateAdapter field with this grid's adapter.
        templateAdapter = new TemplateAdapter(this, lifeStyleImages, lifeStyleFolder);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        lifeStyleView.setLayoutManager(layoutManager);
        lifeStyleView.setAdapter(templateAdapter);
    }

    /**
     * Same steps as loadLifeStyleTemplates, applied to the light folder and grid.
     */
    public void loadLightTemplates() {
        assetManager = getAssets();
        try {
            fileNames = assetManager.list(lightFolder);

        } catch (IOException e) {
            e.printStackTrace();
        }
        lightImages.clear();
        // Needs at least six entries in the light folder.
        for (int i=0; i<6; i++) {
            lightImages.add(fileNames[i]);
        }
        lightView.setHasFixedSize(true);
        lightView.setItemViewCacheSize(20);
        lightView.setDrawingCacheEnabled(true);
        lightView.setNestedScrollingEnabled(false);
        lightView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        templateAdapter = new TemplateAdapter(this, lightImages, lightFolder);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        lightView.setLayoutManager(layoutManager);
        lightView.setAdapter(templateAdapter);
    }

    /**
     * Same steps as loadLifeStyleTemplates, applied to the love folder and grid.
     */
    public void loadLoveTemplates() {
        assetManager = getAssets();
        try {
            fileNames = assetManager.list(loveFolder);

        } catch (IOException e) {
            e.printStackTrace();
        }
        loveImages.clear();
        for (int i=0; i<6; i++) {
            loveImages.add(fileNames[i]);
        }
        loveView.setHasFixedSize(true);
        loveView.setItemViewCacheSize(20);
        loveView.setDrawingCacheEnabled(true);
        loveView.setNestedScrollingEnabled(false);
        loveView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        templateAdapter = new TemplateAdapter(this, loveImages, loveFolder);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        loveView.setLayoutManager(layoutManager);
        loveView.setAdapter(templateAdapter);
    }

    /**
     * Same steps as loadLifeStyleTemplates, applied to the macro folder and grid.
     */
    public void loadMacroTemplates() {
        assetManager = getAssets();
        try {
            fileNames = assetManager.list(macroFolder);

        } catch (IOException e) {
            e.printStackTrace();
        }
        macroImages.clear();
        for (int i=0; i<6; i++) {
            macroImages.add(fileNames[i]);
        }
        macroView.setHasFixedSize(true);
        macroView.setItemViewCacheSize(20);
        macroView.setDrawingCacheEnabled(true);
        macroView.setNestedScrollingEnabled(false);
        macroView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        templateAdapter = new TemplateAdapter(this, macroImages, macroFolder);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        macroView.setLayoutManager(layoutManager);
        macroView.setAdapter(templateAdapter);
    }

    /**
     * Same steps as loadLifeStyleTemplates, applied to the nature folder and grid; it runs last in
     * onResume, so its adapter is the one left in templateAdapter.
     */
    public void loadNatureTemplates() {
        assetManager = getAssets();
        try {
            fileNames = assetManager.list(natureFolder);

        } catch (IOException e) {
            e.printStackTrace();
        }
        natureImages.clear();
        for (int i=0; i<6; i++) {
            natureImages.add(fileNames[i]);
        }
        natureView.setHasFixedSize(true);
        natureView.setItemViewCacheSize(20);
        natureView.setDrawingCacheEnabled(true);
        natureView.setNestedScrollingEnabled(false);
        natureView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        templateAdapter = new TemplateAdapter(this, natureImages, natureFolder);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        natureView.setLayoutManager(layoutManager);
        natureView.setAdapter(templateAdapter);
    }

    /**
     * Same steps as the other load methods, and it also sets holidayArrow's click listener,
     * replacing it on every resume.
     */
    public void loadHolidayTemplates() {
        assetManager = getAssets();
        try {
            fileNames = assetManager.list(holidayFolder);

        } catch (IOException e) {
            e.printStackTrace();
        }
        holidayImages.clear();
        for (int i=0; i<6; i++) {
            holidayImages.add(fileNames[i]);
        }
        holidayView.setHasFixedSize(true);
        holidayView.setItemViewCacheSize(20);
        holidayView.setDrawingCacheEnabled(true);
        holidayView.setNestedScrollingEnabled(false);
        holidayView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        templateAdapter = new TemplateAdapter(this, holidayImages, holidayFolder);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        holidayView.setLayoutManager(layoutManager);
        holidayView.setAdapter(templateAdapter);

        // Opens the holiday folder in EditTextActivity, the same way the arrows wired in onCreate
        // do.
        holidayArrow.setOnClickListener((v) -> {

            Intent _intent = new Intent(getApplicationContext(), EditTextActivity.class);
            _intent.putExtra("name", holidayFolder);
            startActivity(_intent);

        });

    }

    /**
     * Static entry point that takes the activity explicitly; galleryCard's click listener calls it
     * with this activity.
     */
    public static void onGalleryButtonClick(ChoosetempActivity activity) {
        activity.openImagePicker();
    }

    /**
     * Asks for any image type through ACTION_PICK, wrapped in a chooser; request code 101 is the
     * value onActivityResult checks for.
     */
    public final void openImagePicker() {
        Intent pickImageIntent = new Intent();
        pickImageIntent.setType("image/*");
        pickImageIntent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(pickImageIntent, "Select Picture"), 101);
    }

    public final void startCrop(@NonNull Uri uri) {
        // A fixed file name in the cache directory means each crop overwrites the previous output
        // file.
        String destinationFileName = "SampleCropImage";
        // start(this) opens the crop screen for a result that comes back under UCrop.REQUEST_CROP.
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)))

                .start(this);
    }

    /**
     * The editor opens only when the crop returns a Uri that decodes; otherwise a toast shows.
     */
    public final void handleCropResult(Intent result) {
        // resultCode is never checked here: a null intent, or one without an output Uri, both end
        // in the toast branch.
        final Uri resultUri = result != null ? UCrop.getOutput(result) : null;
        if (resultUri != null) {
            try {
                // Decodes the cropped file into the shared static that EditingActivity reads; on
                // failure the toast shows and the editor is not opened.
                EditorState.backgroundBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(ChoosetempActivity.this, "Crop File", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(getApplicationContext(), EditingActivity.class));
        } else {
            Toast.makeText(ChoosetempActivity.this, "Crop File", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a result without a Uri fails this test, and because the request code
        // is 101 the else-if below does not match either, so nothing happens.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri imageUri = data.getData();
            try {
                // Any exception while starting the crop is printed, and the flow stops there.
                startCrop(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // result of the crop screen
            handleCropResult(data);
        }
    }

    @Override
    public void onDestroy() {
        // nativeAd stays null if no ad ever loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public final void loadNativeAd() {
        // The AdMob native unit id comes from a string resource.
        AdLoader.Builder builder = new AdLoader.Builder(ChoosetempActivity.this, getResources().getString(R.string.admob_native_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                 // The previous ad is destroyed before the field is replaced, so only one ad is
                 // held at a time.
                 if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
                // The ad view is inflated with no parent, and the placeholder is then cleared
                // before it is added, so only the newest ad is shown.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad_admob_small, null);
                populateAdView(unifiedNativeAd, adView);
                fl_adplaceholder.removeAllViews();
                fl_adplaceholder.addView(adView);
            }
        });
        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        // Load failures are ignored, and the placeholder keeps whatever it already holds.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });

        AdLoader adLoader = builder.build();
        AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

        adLoader.loadAd(request);

    }

    /**
     * Registers each asset view with the ad view, then fills each optional asset or hides it when
     * it is null. INVISIBLE keeps the space in the layout, while the icon uses GONE and collapses.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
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
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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
        // Called after all asset views are registered and filled, so the ad is bound to the
        // finished view.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();

        // A video callback is attached only when the ad has video, and its onVideoEnd just calls
        // super.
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
