/*
 * Unlike the library's getFilterPack, which takes a Context and builds its filters from subfilters
 * such as tone curves run in native code, this builds sixteen filters, each one colour matrix of
 * saturation, contrast, brightness and overlay.
 */
package com.zomato.photofilters;

import android.graphics.Color;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the photo filter library's filter list: sixteen filters, each a mix of
 * saturation, contrast, brightness and a colour overlay.
 */
public class FilterPack {

    public static List<Filter> getFilterPack() {
        List<Filter> filters = new ArrayList<>();
        filters.add(filter(1.2f, 1.3f, -20, Color.WHITE));
        filters.add(filter(1.3f, 1.1f, 10, Color.rgb(235, 245, 255)));
        filters.add(filter(0.4f, 0.9f, 15, Color.rgb(255, 235, 205)));
        filters.add(filter(1.1f, 1.2f, 0, Color.rgb(255, 220, 200)));
        filters.add(filter(1.0f, 1.0f, 20, Color.rgb(255, 240, 220)));
        filters.add(filter(0.8f, 1.0f, 25, Color.rgb(255, 230, 235)));
        filters.add(filter(1.4f, 1.1f, 0, Color.rgb(250, 255, 230)));
        filters.add(filter(0.9f, 0.8f, 30, Color.rgb(230, 235, 255)));
        filters.add(filter(0.7f, 0.9f, 20, Color.WHITE));
        filters.add(filter(1.2f, 1.0f, 5, Color.rgb(230, 255, 220)));
        filters.add(filter(1.0f, 1.4f, -30, Color.WHITE));
        filters.add(filter(0.9f, 1.0f, 0, Color.rgb(210, 225, 255)));
        filters.add(filter(0.0f, 1.1f, 0, Color.WHITE));
        filters.add(filter(1.5f, 1.2f, -10, Color.rgb(255, 245, 230)));
        filters.add(filter(0.6f, 1.3f, -15, Color.rgb(220, 230, 240)));
        filters.add(filter(0.5f, 1.0f, 10, Color.rgb(255, 225, 215)));
        return filters;
    }

    /**
     * Saturation (1 keeps it), contrast around mid grey (1 keeps it), brightness added to each
     * channel, then each channel scaled by the overlay colour.
     */
    public static Filter filter(float saturation, float contrast, float brightness, int overlay) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        float shift = 128 * (1 - contrast) + brightness;
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, shift,
                0, contrast, 0, 0, shift,
                0, 0, contrast, 0, shift,
                0, 0, 0, 1, 0}));
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(Color.red(overlay) / 255f, Color.green(overlay) / 255f, Color.blue(overlay) / 255f, 1);
        matrix.postConcat(tint);
        return new Filter(matrix);
    }
}
