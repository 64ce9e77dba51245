package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * Replacement for the photo filter library, which is not served here (its filters are native
 * code): a filter is one colour matrix, applied to every pixel in Java.
 */
public class Filter {
    public final ColorMatrix matrix;

    public Filter(ColorMatrix matrix) {
        this.matrix = matrix;
    }

    /** Returns a filtered copy of the bitmap; the source is left as it is. */
    public Bitmap processFilter(Bitmap source) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = matrix.getArray();
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            int[] argb = new int[4];
            for (int row = 0; row < 4; row++) {
                int k = row * 5;
                float v = m[k] * r + m[k + 1] * g + m[k + 2] * b + m[k + 3] * a + m[k + 4];
                argb[row] = Math.max(0, Math.min(255, Math.round(v)));
            }
            pixels[i] = argb[3] << 24 | argb[0] << 16 | argb[1] << 8 | argb[2];
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
