package com.zomato.photofilters.utils;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Replacement for the photo filter library's thumbnail callback: a thumbnail's filter was picked.
 */
public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
