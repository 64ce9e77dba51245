/*
 * Exercises custom views outside any screen. The auto-resize text view is tested through its size
 * search: a tester returns a negative value when a size fits and a positive one when it is too
 * large, and the search finds the largest size that fits. Its cache stores each found size under
 * the text's length. Other checks cover its capitalisation and lengths with spread letters, a
 * sticker view's child image and drag, and a sticker record's parcel round trip.
 */
package com.talberia.texteditphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talberia.texteditphoto.touch.AutoResizeTextView;
import com.talberia.texteditphoto.touch.Sticker;
import com.talberia.texteditphoto.touch.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSizeSearchFindsTheLargestSizeThatFits() {
        // Sizes up to 37 fit and larger ones do not, so the search between 20 and 60 lands on 37.
        AutoResizeTextView.SizeTester fitsUpTo37 = (size, space) -> size <= 37 ? -1 : 1;
        assertEquals(37, AutoResizeTextView.binarySearch(20, 60, fitsUpTo37, new RectF()));
        // When every size fits the result is 59, one below the upper bound of 60.
        assertEquals(59, AutoResizeTextView.binarySearch(20, 60, (size, space) -> -1, new RectF()));

        AutoResizeTextView view = new AutoResizeTextView(context);
        view.setTextSize(200f);
        view.setText("a few words to fit");
        // A 300 by 120 box cannot hold the text at 200, so layout must shrink the size.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 120);
        int size = (int) view.getTextSize();
        assertTrue(size > 20 && size < 200);
        // The chosen size fits and one more does not, so it is the largest fitting size.
        assertTrue(view.sizeTester.measure(size, view.availableRect) < 0);
        assertTrue(view.sizeTester.measure(size + 1, view.availableRect) > 0);
    }

    @Test
    public void textGetsAnUpperCaseFirstLetterAndSpreadLettersOnlyInBasicLatin() {
        AutoResizeTextView view = new AutoResizeTextView(context);
        view.setText("abc");
        assertEquals("Abc", view.getText().toString());
        // "abc" reports a length of 5 while its text reads "Abc"; "año", with a letter outside
        // basic Latin, keeps a length of 3.
        assertEquals(5, view.length());
        view.setText("año");
        assertEquals("Año", view.getText().toString());
        assertEquals(3, view.length());

        AutoResizeTextView inflated = new AutoResizeTextView(context,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "xyz").build());
        // Text set through XML attributes is capitalised too.
        assertEquals("Xyz", inflated.getText().toString());
        inflated.setText((CharSequence) null);
        // Null text becomes empty, with a length of 0.
        assertEquals("", inflated.getText().toString());
        assertEquals(0, inflated.length());
    }

    @Test
    public void theSizeFitsTheShownTextAfterLineLimitAndSpacingChanges() {
        AutoResizeTextView view = new AutoResizeTextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(600, 300));
        view.setTextSize(200f);
        view.setText("a few words");
        int width = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        view.measure(width, height);
        view.layout(0, 0, 600, 300);
        // Cutting to one line after layout must re-fit the size, so the current size still passes
        // the tester.
        view.setMaxLines(1);
        assertTrue(view.sizeTester.measure((int) view.getTextSize(), view.availableRect) < 0);

        // After a letter spacing of 9 and a new measure, the laid-out text must still be no wider
        // than the space the view has.
        view.setLetterSpacing(9);
        view.measure(width, height);
        assertTrue(Layout.getDesiredWidth(view.getLayout().getText(), view.getPaint()) <= view.availableWidth);
    }

    @Test
    public void theSizeCacheIsKeyedByTextLength() {
        AutoResizeTextView view = new AutoResizeTextView(context);
        view.setText("four");
        AutoResizeTextView.SizeTester never = (size, space) -> {
            throw new AssertionError("a cached size was searched again");
        };
        // The entry for length 4 matches "four", and the tester throws if the search runs, so only
        // a cache hit can return 33.
        view.sizeCache.put(4, 33);
        assertEquals(33, view.findCachedSize(20, 60, never, new RectF()));
        view.setText("five!");
        // Cleared so the five-letter text misses the cache and is searched.
        view.sizeCache.clear();
        assertEquals(41, view.findCachedSize(20, 60, (size, space) -> size <= 41 ? -1 : 1, new RectF()));
        // The found size is stored under the new text length, 5.
        assertEquals(41, view.sizeCache.get(5));
    }

    @Test
    public void aStickerShowsItsBitmapAndMovesOnDrag() {
        StickerImageView sticker = new StickerImageView(context);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        sticker.setImageBitmap(bitmap);
        assertSame(sticker.imageView, sticker.getChildAt(0));
        assertSame(bitmap, sticker.getImageBitmap());

        // A drag from (10, 10) to (40, 60) moves the sticker by (30, 50) from its start at the
        // origin.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 60, 0));
        assertEquals(30f, sticker.getX(), 0.01f);
        assertEquals(50f, sticker.getY(), 0.01f);
    }

    @Test
    public void aStickerRecordSurvivesAParcel() {
        // Written in the order the creator reads: name, tag list, then timestamp.
        Parcel in = Parcel.obtain();
        in.writeString("heart");
        in.writeStringList(Arrays.asList("love", "red"));
        in.writeLong(42L);
        in.setDataPosition(0);
        Sticker sticker = Sticker.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        // Writing and reading back must give the same three fields.
        sticker.writeToParcel(out, 0);
        out.setDataPosition(0);
        Sticker copy = Sticker.CREATOR.createFromParcel(out);
        assertEquals("heart", copy.name);
        assertEquals(Arrays.asList("love", "red"), copy.tags);
        assertEquals(42L, copy.timestamp);
    }
}
