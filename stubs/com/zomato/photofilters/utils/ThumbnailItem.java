package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Replacement for the photo filter library's thumbnail: a preview image and its filter.
 */
public class ThumbnailItem {
    public Bitmap image;
    public Filter filter;
}
