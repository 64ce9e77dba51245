/*
 * Text view that shrinks its text to fit the space inside its compound padding and draws extra
 * effects over the normal text. Setting text upper-cases the first character, stores it, and gives
 * TextView a spread copy with narrowed non-breaking spaces between characters. Text, size and line
 * changes run autoResize, which binary-searches pixel sizes between minTextSize and baseTextSize
 * with sizeTester and caches results by text length. onDraw repeats TextView's drawing for outer
 * shadows, a bitmap foreground, a stroke and inner shadows, while the drawing flag and
 * savedPadding stop those passes from invalidating the view or moving the text.
 */
package com.talberia.texteditphoto.touch;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talberia.texteditphoto.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class AutoResizeTextView extends TextView {
    public static final int NO_LINE_LIMIT = -1;

    /**
     * Null means no stroke pass in onDraw; setStroke makes it non-null.
     */
    public Integer strokeColor;
    public float strokeWidth;
    public Paint.Join strokeJoin;
    public float strokeMiter;

    /**
     * Each entry adds one extra drawing pass in onDraw; readAttributes replaces both lists with
     * empty ones.
     */
    public ArrayList<Shadow> outerShadows;
    public ArrayList<Shadow> innerShadows;
    public static class Shadow {
        public float blurRadius;
        public float offsetX;
        public float offsetY;
        public int color;

        public Shadow(float blurRadius, float offsetX, float offsetY, int color) {
            this.blurRadius = blurRadius;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.color = color;
        }
    }
    /**
     * Offscreen layer for the foreground and inner shadow passes, chosen by prepareLayer and
     * cleared after each composite.
     */
    public Canvas layerCanvas;
    public Bitmap layerBitmap;
    /**
     * readAttributes reads by index into this array: 0-3 are inner shadow color, dx, dy and
     * radius, 4-7 the same for the outer shadow, and 8-11 are stroke color, join style, miter and
     * width.
     */
    public static final int[] ATTRS = new int[] {
            R.attr.innerShadowColor,
            R.attr.innerShadowDx,
            R.attr.innerShadowDy,
            R.attr.innerShadowRadius,
            R.attr.outerShadowColor,
            R.attr.outerShadowDx,
            R.attr.outerShadowDy,
            R.attr.outerShadowRadius,
            R.attr.strokeColor,
            R.attr.strokeJoinStyle,
            R.attr.strokeMiter,
            R.attr.strokeWidth
    };
    public Drawable foregroundDrawable;
    /**
     * True only between beginDrawing and endDrawing; while set, invalidate, postInvalidate and
     * requestLayout calls are dropped and the compound padding getters return savedPadding.
     */
    public boolean drawing = false;

    /** Cached layer canvases and bitmaps keyed by view size. */
    public WeakHashMap<String, Pair<Canvas, Bitmap>> bitmapCache;


    /**
     * Not TextView's letter spacing: spreadCharacters turns it into a horizontal scale of
     * (letterSpacing + 1) / 10 on the inserted spaces.
     */
    public float letterSpacing = 0;
    /** Set by setText, which TextView's constructor calls, so it has no initializer to reset it. */
    public CharSequence text;
    /**
     * When false, findCachedSize runs a fresh search on every resize.
     */
    public boolean cacheEnabled = true;
    public TextPaint textPaint;
    /**
     * Exclusive upper bound of the size search in pixels; minTextSize is the lower bound,
     * truncated to int.
     */
    public float baseTextSize;
    public float minTextSize=20f;
    /**
     * Region the text must fit in; left and top stay 0, and autoResize sets right and bottom.
     */
    public RectF availableRect;
    public final SizeTester sizeTester = new SizeTester() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public int measure(int textSize, RectF probableRect) {
            // Measures with textPaint, a copy of the view paint taken in init, so the view paint
            // is left alone during the search. It measures the text as shown, with the spacing
            // characters spreadCharacters adds.
            textPaint.setTextSize(textSize);
            CharSequence s = AutoResizeTextView.super.getText();
            // With a one-line limit no wrapping is measured: height is one line's font spacing and
            // width is the unwrapped width of the whole text.
            if(getMaxLines() == 1) {
                textRect.bottom = textPaint.getFontSpacing();
                textRect.right = Layout.getDesiredWidth(s, textPaint);
            } else {
                StaticLayout layout = new StaticLayout(s, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMult, lineSpacingAdd, true);
                // Needing more lines than the limit counts as too big, the same as overflowing the
                // rectangle.
                if(getMaxLines() != NO_LINE_LIMIT && layout.getLineCount() > getMaxLines())
                    return 1;
                textRect.bottom = layout.getHeight();
                // Width is the widest wrapped line, not the layout width.
                int maxWidth = -1;
                for(int i = 0; i < layout.getLineCount(); i++)
                    if(maxWidth < layout.getLineWidth(i))
                        maxWidth = (int) layout.getLineWidth(i);
                textRect.right = maxWidth;
            }
            // Moving to the origin lets contains compare against availableRect, whose left and top
            // are 0.
            textRect.offsetTo(0, 0);
            // This tester only returns 1 (too big) or -1 (fits), never 0, so binarySearch always
            // runs until its bounds cross.
            if(!probableRect.contains(textRect))
                return 1;

            // May be too small, don't worry we will find the best match
            return -1;
        }
    };
    public boolean initialized;
    /**
     * Order is left, right, top, bottom; the compound padding getters read these indices.
     */
    public int[] savedPadding;

    /**
     * Wrapping width for the StaticLayout in sizeTester, set by autoResize before each search.
     */
    public int availableWidth;
    /**
     * Has no initializer, so a value set while TextView's constructor runs survives; 0 in init
     * means it was never set, and -1 means no limit.
     */
    public int maxLines;
    public float lineSpacingMult = 1.0f;
    public float lineSpacingAdd = 0.0f;
    /**
     * Maps text length to the size found for it.
     */
    public SparseIntArray sizeCache;

    public RectF textRect = new RectF();
    public AutoResizeTextView(Context context) {
        super(context);
        // Calls made during TextView's constructor found initialized false, so autoResize returned
        // without resizing.
        init();
        readAttributes(null);
    }
    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttributes(attrs);
    }
    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        readAttributes(attrs);
    }

    /**
     * Each shadow is added only when its color attribute is present; its other attributes fall
     * back to the defaults given.
     */
    public void readAttributes(AttributeSet attrs) {
        outerShadows = new ArrayList<Shadow>();
        innerShadows = new ArrayList<Shadow>();
        if (bitmapCache == null)
            bitmapCache = new WeakHashMap<String, Pair<Canvas, Bitmap>>();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ATTRS);

            if (a.hasValue(0)) {
                addInnerShadow(a.getDimensionPixelSize(3, 0), a.getDimensionPixelOffset(1, 0), a.getDimensionPixelOffset(2, 0), a.getColor(0, Color.BLACK));
            }

            if (a.hasValue(4)) {
                addOuterShadow(a.getDimensionPixelSize(7, 0), a.getDimensionPixelOffset(5, 0), a.getDimensionPixelOffset(6, 0), a.getColor(4, Color.BLACK));
            }

            if (a.hasValue(8)) {
                // Width defaults to 1 px and miter to 10; a join value other than 0, 1 or 2 gives
                // a null join.
                float width = a.getDimensionPixelSize(11, 1);
                int color = a.getColor(8, Color.BLACK);
                float miter = a.getDimensionPixelSize(10, 10);
                int joinStyle = a.getInt(9, 0);
                // 0 = miter, 1 = bevel, 2 = round
                setStroke(width, color,
                        joinStyle == 0 ? Paint.Join.MITER : joinStyle == 1 ? Paint.Join.BEVEL : joinStyle != 2 ? null : Paint.Join.ROUND, miter);
            }
        }

        // setLayerType does not exist before Honeycomb, so older devices keep the default layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        // The inner shadow and foreground passes use a blur mask filter and Porter-Duff modes on
        // an offscreen bitmap, so the view is switched to a software layer.
        if (innerShadows.size()>0|| foregroundDrawable !=null){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }
    /** Set the lower text size limit and resize the text */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        resizeText();
    }
    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        resizeText();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The cache is emptied on every call, while resizing happens only when width or height
        // changed.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if(w != oldw || h != oldh)
            resizeText();
    }

    public void setSize(int size) {
    }

    @Override
    public void setTextSize(float targetTextSize) {
        // The raw value becomes the pixel upper bound of the search, with no unit conversion,
        // unlike the two-argument form.
        baseTextSize = targetTextSize;
        sizeCache.clear();
        autoResize(getText().toString());
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;

        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();

        // For example 20 in COMPLEX_UNIT_SP with a scaled density of 2 gives 40 px.
        baseTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        sizeCache.clear();
        autoResize(getText().toString());
    }

    public final void autoResize(String text) {
        if(!initialized)
            return;
        int targetTextSize = (int) minTextSize;
        // Uses the measured size, so results are only meaningful after the view has been measured.
        int textHeight = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        availableRect.right = availableWidth;
        availableRect.bottom = textHeight;

        // Update the text size
        int i = findCachedSize(targetTextSize, (int) baseTextSize, sizeTester, availableRect);
        // Calling TextView's pixel setter skips the overrides here, so baseTextSize keeps the
        // requested upper bound and the cache is not cleared.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, i);
    }

    public final void prepareLayer() {
        // Views of equal width and height share one layer pair; Bitmap.createBitmap rejects a
        // width or height of 0.
        String key = String.format("%dx%d", getWidth(), getHeight());
        Pair<Canvas, Bitmap> entry = bitmapCache.get(key);
        if (entry != null) {
            layerCanvas = entry.first;
            layerBitmap = entry.second;
        } else {
            layerCanvas = new Canvas();
            layerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            layerCanvas.setBitmap(layerBitmap);
            bitmapCache.put(key, new Pair<Canvas, Bitmap>(layerCanvas, layerBitmap));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // This first pass draws everything TextView normally draws: background, compound drawables
        // and plain text.
        super.onDraw(canvas);

        beginDrawing();

        Drawable background = getBackground();

        Drawable compoundDrawables[] = getCompoundDrawables();

        int textColor = getCurrentTextColor();

        // Drawables are removed so the repeat passes draw only text; beginDrawing saved the
        // padding first, so the text keeps the place those drawables gave it.
        setCompoundDrawables(null, null, null, null);

        // draw outer shadow
        for (Shadow shadow : outerShadows) {
            // Each outer shadow redraws the whole text with a shadow layer beneath it.
            setShadowLayer(shadow.blurRadius, shadow.offsetX, shadow.offsetY, shadow.color);
            super.onDraw(canvas);
        }
        setShadowLayer(0.0f, 0.0f, 0.0f, 0);

        setTextColor(textColor);

        // draw foreground drawable clipped to the text
        if (foregroundDrawable != null && foregroundDrawable instanceof BitmapDrawable) {
            // The text drawn on the layer acts as a mask: SRC_ATOP keeps the drawable only where
            // text pixels exist, then the layer is copied onto the view and cleared for the next
            // use.
            prepareLayer();
            super.onDraw(layerCanvas);

            Paint paint = ((BitmapDrawable) foregroundDrawable).getPaint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

            // The drawable is stretched over the canvas clip bounds.
            foregroundDrawable.setBounds(canvas.getClipBounds());
            foregroundDrawable.draw(layerCanvas);

            canvas.drawBitmap(layerBitmap, 0, 0, null);
            layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        // draw stroke
        if (strokeColor != null) {
            Paint paint = getPaint();
            // Switches the shared view paint to an outline style for one pass, then back to FILL.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(strokeJoin);
            paint.setStrokeMiter(strokeMiter);

            setTextColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);

            super.onDraw(canvas);

            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }

        // inner shadow
        if (innerShadows.size() > 0) {
            prepareLayer();

            Paint paint = getPaint();
            // Each shadow draws the text in its color on the layer, then erases a blurred copy
            // shifted by the offset, leaving color only where the shifted copy does not cover; an
            // offset of (2, 2) leaves a band along the top and left edges.
            for (Shadow shadow : innerShadows) {
                setTextColor(shadow.color);
                super.onDraw(layerCanvas);

                // cut out inner part
                setTextColor(Color.BLACK);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                paint.setMaskFilter(new BlurMaskFilter(shadow.blurRadius, BlurMaskFilter.Blur.NORMAL));

                layerCanvas.save();
                layerCanvas.translate(shadow.offsetX, shadow.offsetY);
                super.onDraw(layerCanvas);
                layerCanvas.restore();

                canvas.drawBitmap(layerBitmap, 0, 0, null);
                layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                paint.setXfermode(null);
                paint.setMaskFilter(null);

                setTextColor(textColor);
                setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            }
        }

        // draw drawables
        if(compoundDrawables != null) {
            // Restored with intrinsic bounds after the text-only passes.
            setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }

        setBackgroundDrawable(background);
        setTextColor(textColor);

        endDrawing();
    }

    public void beginDrawing() {
        // Captured while the compound drawables are still set.
        savedPadding = new int[] {
                getCompoundPaddingLeft(),
                getCompoundPaddingRight(),
                getCompoundPaddingTop(),
                getCompoundPaddingBottom()
        };
        drawing = true;
    }

    public void endDrawing() {
        drawing = false;
    }

    /**
     * Finds the largest size below end that the tester accepts. With start 20, end 60 and sizes up
     * to 45 fitting: 39 fits (lo 40), 49 fails (hi 48), 44 fits (lo 45), 46 fails (hi 45), 45
     * fits, and 45 is returned. When end is not above start the loop is skipped and start is
     * returned.
     */
    public static int binarySearch(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid;

        while(lo <= hi) {
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.measure(mid, availableSpace);
            if(midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if(midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        return lastBest;

    }

    /**
     * measure returns a negative value when the text fits, a positive one when it is too big, and
     * 0 for a match that ends the search at once.
     */
    public interface SizeTester {

        public int measure(int textSize, RectF availableSpace);

    }

    @Override
    public Drawable getForeground() {
        // Reports a plain drawable of the current text color when a foreground drawable is set,
        // and null otherwise.
        if (foregroundDrawable != null)
            return new ColorDrawable(getCurrentTextColor());
        else
            return foregroundDrawable;
    }

    public void setForegroundDrawable(Drawable foregroundDrawable) {
        this.foregroundDrawable = foregroundDrawable;
    }
    /**
     * Add inner shadow to text (more than one shadow can be used)
     * @param radius
     * @param dx
     * @param dy
     * @param color
     */
    public void addInnerShadow(float radius, float dx, float dy, int color) {
        // A radius of 0 becomes 0.0001 because BlurMaskFilter rejects a radius of 0.
        radius = radius == 0.0f ? 0.0001f : radius;
        innerShadows.add(new Shadow(radius, dx, dy, color));
    }

    /**
     * Add outer shadow to text (more than one shadow can be used)
     * @param radius
     * @param dx
     * @param dy
     * @param color
     */
    public void addOuterShadow(float radius, float dx, float dy, int color) {
        // setShadowLayer removes the shadow for radius 0, so 0 becomes 0.0001.
        radius = radius == 0.0f ? 0.0001f : radius;
        outerShadows.add(new Shadow(radius, dx, dy, color));
    }
    /**
     * Set text stroke
     * @param width
     * @param color
     * @param join
     * @param miter
     */
    public void setStroke(float width, int color, Paint.Join join, float miter) {
        // Takes effect on the next draw; nothing here invalidates the view.
        strokeWidth = width;
        strokeColor = color;
        strokeJoin = join;
        strokeMiter = miter;
    }


    @Override
    public void invalidate() {
        // setTextColor and the drawable calls inside onDraw would otherwise request another draw
        // every frame.
        if (!drawing)
            super.invalidate();
    }

    @Override
    public void invalidate(Rect rect) {
        if (!drawing)
            super.invalidate(rect);
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        if (!drawing)
            super.invalidate(l, t, r, b);
    }

    /**
     * Set text stroke, with default join and miter parameters
     * @param width
     * @param color
     */
    public void setStroke(float width, int color) {
        setStroke(width, color, Paint.Join.MITER, 10);
    }

    @Override
    public int getCompoundPaddingBottom() {
        // Index 3 of savedPadding is the bottom.
        return !drawing ? super.getCompoundPaddingBottom() : savedPadding[3];
    }

    @Override
    public int getCompoundPaddingLeft() {
        return !drawing ? super.getCompoundPaddingLeft() : savedPadding[0];
    }

    @Override
    public int getCompoundPaddingRight() {
        return !drawing ? super.getCompoundPaddingRight() : savedPadding[1];
    }

    @Override
    public int getCompoundPaddingTop() {
        return !drawing ? super.getCompoundPaddingTop() : savedPadding[2];
    }
    @Override
    public void postInvalidate() {
        if (!drawing)
            super.postInvalidate();
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        if (!drawing)
            super.postInvalidate(left, top, right, bottom);
    }

    @Override
    public void requestLayout() {
        // The drawable and background resets in onDraw would otherwise request a new layout.
        if (!drawing)
            super.requestLayout();
    }


    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        // Cached sizes were found for the old line limit. TextView's constructor can get here
        // before init has made the cache.
        if(initialized)
            sizeCache.clear();
        resizeText();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
        if(initialized)
            sizeCache.clear();
        resizeText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        if(initialized)
            sizeCache.clear();
        resizeText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if(singleLine)
            maxLines = 1;
        else
            maxLines = NO_LINE_LIMIT;
        // Turning single-line off gives NO_LINE_LIMIT rather than any earlier line limit.
        if(initialized)
            sizeCache.clear();
        resizeText();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Kept for the StaticLayout in sizeTester; unlike the line setters this neither clears the
        // cache nor resizes.
        super.setLineSpacing(add, mult);
        lineSpacingMult = mult;
        lineSpacingAdd = add;
    }

    public final void resizeText() {
        String text = getText().toString();
        autoResize(text);
    }

    @Override
    public int getMaxLines() {
        // Returns the tracked field, so -1 means no limit.
        return maxLines;
    }

    public final void init() {
        textPaint = new TextPaint(getPaint());
        // Starts from the size TextView set up from its attributes.
        baseTextSize = getTextSize();
        availableRect = new RectF();
        sizeCache = new SparseIntArray();
        if(maxLines == 0)
            // no value was assigned during construction
            maxLines = NO_LINE_LIMIT;

        initialized = true;
    }

    /**
     * The key is the stored text's length, so different texts of equal length share one size;
     * SparseIntArray returns 0 for a missing key, so a stored 0 is searched again.
     */
    public final int findCachedSize(int start, int end, SizeTester sizeTester, RectF availableRect) {
        if(!cacheEnabled)
            return binarySearch(start, end, sizeTester, availableRect);

        int key;
        String text = getText().toString();
        if (text == null) {
            key = 0;
        } else {
            key = text.length();
        }

        int cachedSize = sizeCache.get(key);
        if(cachedSize != 0) {
            return cachedSize;
        }else{
            int result = binarySearch(start, end, sizeTester, availableRect);
            sizeCache.put(key, result);
            return result;
        }
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        // TextView's own letter spacing is not called; the spacing comes from the spans
        // spreadCharacters builds.
        this.letterSpacing = letterSpacing;
        // The size tester measures the spacing characters, so sizes cached for the old spacing
        // no longer fit.
        if(initialized)
            sizeCache.clear();
        spreadCharacters();
    }

    public float getSpacing() {
        return letterSpacing;
    }

    @Override
    public CharSequence getText() {
        // Returns the upper-cased text without spacing characters; super.getText returns the
        // spread text that is shown and measured.
        return text;
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Upper-cases the first character. Null text is stored as empty text, as TextView does.
        // Exceptions are printed and the text is still stored.
        if(text == null)
            text = "";
        try {
            if(text.length() > 0) {
                // For example "hello" is stored as "Hello".
                text = String.valueOf(text.charAt(0)).toUpperCase() + text.subSequence(1, text.length());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        this.text = text;
        // The type argument is not passed on; spreadCharacters always sets SPANNABLE.
        spreadCharacters();
    }
    public final void spreadCharacters() {
        if(text != null) {
            // "Abc" becomes A, space, b, space, c, using non-breaking spaces so line breaking
            // never splits at the inserted gaps.
            StringBuilder finalText = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                finalText.append(text.charAt(i) + "");
                if(i + 1 < text.length())
                    finalText.append("\u00A0");
            }
            SpannableString finalTextSpannable = new SpannableString(finalText.toString());
            if(finalText.toString().length() > 1) {
                // The inserted spaces sit at odd indices; letterSpacing 0 scales them to 0.1 width
                // and 9 to full width.
                for (int i = 1; i < finalText.toString().length(); i+=2) {
                    ScaleXSpan span = new ScaleXSpan((letterSpacing + 1) / 10);
                    finalTextSpannable.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // If any character lies outside Basic Latin, the unspread text is shown with no
            // spacing, and sizing measures that text.
            boolean allBasicLatin = true;
            for(char c: text.toString().toCharArray()) {
                if(Character.UnicodeBlock.of(c) != Character.UnicodeBlock.BASIC_LATIN) {
                    allBasicLatin = false;
                    break;
                }
            }
            if(allBasicLatin)
                super.setText(finalTextSpannable, BufferType.SPANNABLE);
            else
                super.setText(text, BufferType.SPANNABLE);
        }
    }
}
