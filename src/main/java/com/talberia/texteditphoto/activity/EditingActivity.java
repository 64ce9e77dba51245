/*
 * Runs the editor screen. onCreate shows EditorState.backgroundBitmap and wires each tool button
 * to put a new adapter into the single horizontal tool list. The adapters call back through the
 * interfaces this activity implements, and each callback restyles textLayer, tints textSticker or
 * replaces the shown background. The text screen is started for a result, and on RESULT_OK the
 * text and preview bitmap it left in EditorState are read. Saving draws the whole editing area, so
 * background, text layer and stickers all end up in the file, then opens the image screen with the
 * file's path.
 */
package com.talberia.texteditphoto.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BorderAdapter;
import app.adapter.ColorAdapter2;
import app.adapter.ColorPaletteAdapter;
import app.adapter.FilterAdapter;
import app.adapter.FontAdapter;
import app.adapter.GradientAdapter;
import app.adapter.PaletteAdapter;
import app.adapter.StickerAdapter;
import app.state.EditorState;

import com.talberia.texteditphoto.R;
import com.talberia.texteditphoto.touch.AutoResizeTextView;
import com.talberia.texteditphoto.touch.StickerImageView;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailCallback;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor: the picked background with a text layer over it, a tool list for the text's colour,
 * stroke, shadow, gradient, palette and font, the background's filter and the text sticker's tint,
 * and saving the result as a JPEG under TextArtPhotos/.
 */
public class EditingActivity extends AppCompatActivity implements ColorAdapter2.ColorCardCallback,
        BorderAdapter.ColorShadeCallback, PaletteAdapter.ColorPaletteCallback,
        ColorPaletteAdapter.PlateCallback, GradientAdapter.GradientCallback,
        FontAdapter.FontClickListener, ThumbnailCallback, StickerAdapter.ColorTintCallback {

    /**
     * Request code that onActivityResult checks to recognise the text screen's result.
     */
    public static final int TEXT_REQUEST = 7;

    public FrameLayout editingArea;
    public ImageView backgroundImage;
    public AutoResizeTextView textLayer;
    /**
     * Null until the text screen first returns RESULT_OK; onTintSelected checks for that.
     */
    public StickerImageView textSticker;
    public RecyclerView toolList;
    /**
     * Filled by showFonts and indexed by onFontSelected, so the font list must be shown before a
     * font pick can arrive.
     */
    public String[] fontFiles;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editing);
        editingArea = findViewById(R.id.editing_area);
        backgroundImage = findViewById(R.id.background_img);
        textLayer = findViewById(R.id.text_layer);
        toolList = findViewById(R.id.tool_list);

        // The background is read once here, at creation.
        backgroundImage.setImageBitmap(EditorState.backgroundBitmap);
        toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The colour, border, shadow and tint tools are all handed this same palette array.
        int[] colors = EditorState.colorPalette;

        // Started for a result so that onActivityResult runs with TEXT_REQUEST when the text
        // screen returns.
        findViewById(R.id.text_btn).setOnClickListener(v ->
                startActivityForResult(new Intent(getApplicationContext(), SetTextActivity.class), TEXT_REQUEST));
        findViewById(R.id.color_btn).setOnClickListener(v -> toolList.setAdapter(new ColorAdapter2(colors, this)));
        findViewById(R.id.border_btn).setOnClickListener(v -> toolList.setAdapter(new BorderAdapter(colors, this)));
        findViewById(R.id.shadow_btn).setOnClickListener(v -> toolList.setAdapter(new PaletteAdapter(colors, this)));
        findViewById(R.id.gradient_btn).setOnClickListener(v -> showGradients());
        // The palette tool gets five copies of the palette, each rotated one more place, plus a
        // null last argument.
        findViewById(R.id.palette_btn).setOnClickListener(v -> toolList.setAdapter(new ColorPaletteAdapter(this,
                rotated(0), rotated(1), rotated(2), rotated(3), rotated(4), null)));
        findViewById(R.id.font_btn).setOnClickListener(v -> showFonts());
        findViewById(R.id.filter_btn).setOnClickListener(v -> showFilters());
        findViewById(R.id.tint_btn).setOnClickListener(v -> toolList.setAdapter(new StickerAdapter(colors, this)));
        findViewById(R.id.save_btn).setOnClickListener(v -> saveImage());
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
    }

    /** The palette colours, each moved on by the given number of places. */
    public int[] rotated(int by) {
        int[] colors = EditorState.colorPalette;
        int[] result = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // With the 14 palette colours and by = 3, result[0] is colors[3] and result[11] is
            // colors[14 % 14], colors[0]; by must not be negative, or the index drops below zero.
            result[i] = colors[(i + by) % colors.length];
        }
        return result;
    }

    public void showGradients() {
        try {
            // Lists the file names in the gradients asset folder; an IOException leaves the tool
            // list as it was.
            ArrayList<String> names = new ArrayList<>(Arrays.asList(getAssets().list("gradients")));
            ArrayList<ArrayList<Integer>> columns = new ArrayList<>();
            // Builds four colour columns, one per gradient stop, from rotations 0, 3, 6 and 9,
            // each as long as the name list.
            for (int by = 0; by < 4; by++) {
                ArrayList<Integer> column = new ArrayList<>();
                int[] colors = rotated(by * 3);
                for (int i = 0; i < names.size(); i++) {
                    // i % colors.length repeats the palette when there are more gradients than
                    // colours; gradient 15 takes entry 1 of its rotation.
                    column.add(colors[i % colors.length]);
                }
                columns.add(column);
            }
            toolList.setAdapter(new GradientAdapter(this, names, "gradients",
                    columns.get(0), columns.get(1), columns.get(2), columns.get(3)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showFonts() {
        try {
            fontFiles = getAssets().list("fonts");
            // Hands the adapter the font file names and the text currently shown.
            toolList.setAdapter(new FontAdapter(fontFiles, this, textLayer.getText().toString()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showFilters() {
        // With no background there is nothing to filter, and createScaledBitmap would throw on
        // null, so the tool list stays as it was.
        if (EditorState.backgroundBitmap == null) {
            return;
        }
        // Previews are computed on a 100 by 100 copy rather than the full bitmap; false turns off
        // filtered scaling.
        Bitmap thumbnail = Bitmap.createScaledBitmap(EditorState.backgroundBitmap, 100, 100, false);
        ArrayList<ThumbnailItem> items = new ArrayList<>();
        for (Filter filter : FilterPack.getFilterPack()) {
            ThumbnailItem item = new ThumbnailItem();
            item.filter = filter;
            item.image = filter.processFilter(thumbnail);
            items.add(item);
        }
        toolList.setAdapter(new FilterAdapter(items, this));
    }

    /** Fills the text with a diagonal gradient of the given colours. */
    public void fillText(int... colors) {
        Bitmap fill = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // The gradient runs corner to corner across the 256 by 256 bitmap, with null spreading the
        // colours evenly along it.
        paint.setShader(new LinearGradient(0, 0, 256, 256, colors, null, Shader.TileMode.CLAMP));
        new Canvas(fill).drawPaint(paint);
        textLayer.setForegroundDrawable(new BitmapDrawable(getResources(), fill));
        textLayer.invalidate();
    }

    /** Draws the editing area into a JPEG under TextArtPhotos/ and opens it on the image screen. */
    public void saveImage() {
        // Uses the editing area's current size, so layout must have run; a zero width or height
        // makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(editingArea.getWidth(), editingArea.getHeight(), Bitmap.Config.ARGB_8888);
        editingArea.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TextArtPhotos/");
        // The result of mkdirs is ignored; if the folder is missing, opening the stream fails and
        // the method returns before the image screen opens.
        folder.mkdirs();
        // The file is named by the current time in milliseconds.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), SetWallPaperActivity.class);
        // The image screen finds the file through its absolute path in the "path" extra.
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the text and sticker unchanged.
        if (requestCode == TEXT_REQUEST && resultCode == RESULT_OK) {
            textLayer.setText(EditorState.selectedText);
            // Each successful return adds another sticker, and textSticker then refers only to the
            // newest, so the tint tool affects that one.
            textSticker = new StickerImageView(this);
            textSticker.setImageBitmap(EditorState.previewBitmap);
            editingArea.addView(textSticker, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onColorSelected(int color) {
        textLayer.setTextColor(color);
    }

    @Override
    public void onShadeSelected(int color) {
        // Stroke width 4; invalidate makes the view redraw with the new stroke.
        textLayer.setStroke(4, color);
        textLayer.invalidate();
    }

    @Override
    public void onPaletteColorPicked(int color) {
        // Clearing first keeps one shadow, so repeated picks replace the shadow instead of
        // stacking.
        textLayer.outerShadows.clear();
        textLayer.addOuterShadow(8, 4, 4, color);
        textLayer.invalidate();
    }

    @Override
    public void onGradientSelected(int first, int second, int third, int fourth) {
        fillText(first, second, third, fourth);
    }

    @Override
    public void onPlateSelected(int red, int green, int blue, int alpha, int extra) {
        // All five values are used as gradient colours, whatever the parameter names say.
        fillText(red, green, blue, alpha, extra);
    }

    @Override
    public void onFontSelected(int position) {
        // Loads fonts/ plus the chosen name from assets; position indexes the fontFiles array that
        // showFonts filled.
        textLayer.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[position]));
    }

    @Override
    public void onThumbnailClick(Filter filter) {
        // Each filter is applied to the bitmap held in EditorState, not to the one on screen, and
        // the result is only shown, never stored back.
        backgroundImage.setImageBitmap(filter.processFilter(EditorState.backgroundBitmap));
    }

    @Override
    public void onTintSelected(int color) {
        // Tints are ignored until a sticker exists.
        if (textSticker != null) {
            textSticker.setColorFilter(color);
        }
    }
}
