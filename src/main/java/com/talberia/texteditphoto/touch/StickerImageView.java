/*
 * Sticker view whose main content is an ImageView; getMainView builds it on its first call with
 * FIT_XY scaling, so the image stretches to the view's bounds. The image setters and
 * getImageBitmap go straight to that ImageView, so they need getMainView to have run first.
 * ownerId is only stored and read back.
 */
package com.talberia.texteditphoto.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class StickerImageView extends StickerView {
    public String ownerId;
    public ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getMainView() {
        if(imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return imageView;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setColorFilter(int color) {
        imageView.setColorFilter(color);
    }

    public void setImageAlpha(int alpha) {
        imageView.setImageAlpha(alpha);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public Bitmap getImageBitmap() {
        // Casts the current drawable, so this works only when the image is a BitmapDrawable, as
        // setImageBitmap produces.
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
