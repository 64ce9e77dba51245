/*
 * Provides a draggable frame. A subclass supplies its content through getMainView, which init adds
 * so it fills the frame. onTouchEvent moves the whole frame with the finger, using raw screen
 * coordinates.
 */
package com.talberia.texteditphoto.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sticker on the editing area: it holds the view that getMainView gives and follows the user's
 * drag.
 */
public abstract class StickerView extends FrameLayout {
    public float dragOffsetX;
    public float dragOffsetY;

    public StickerView(Context context) {
        super(context);
        // init runs inside this constructor, before a subclass's field initialisers, so a
        // subclass's getMainView must not depend on those fields.
        init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public abstract View getMainView();

    public final void init() {
        addView(getMainView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the gap between the view and the finger; a view at x 100 touched at raw x
                // 130 gives -30, so dragging keeps that gap and the view does not jump under the
                // finger.
                dragOffsetX = getX() - event.getRawX();
                dragOffsetY = getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because event coordinates relative to the view shift as
                // the view itself moves.
                setX(event.getRawX() + dragOffsetX);
                setY(event.getRawY() + dragOffsetY);
                return true;
            default:
                // Up, cancel and other actions get FrameLayout's default handling.
                return super.onTouchEvent(event);
        }
    }
}
