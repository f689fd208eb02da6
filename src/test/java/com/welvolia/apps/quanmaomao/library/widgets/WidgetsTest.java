/*
 * Lays out and draws the library's widgets on Robolectric and checks exact pixels:
 * AutoWrapLayout's row wrapping, bottom alignment, span sharing and line limit, the three bitmap
 * slices BgTextView draws for its src, and the matrix BgImageView draws its bitmap with. Every
 * layout test uses a 10px horizontal gap, a 5px vertical gap and paddings 20, 7, 20, 3. The
 * drawing tests pass a Canvas subclass whose drawBitmap override records what the view asked for.
 */
package com.welvolia.apps.quanmaomao.library.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.welvolia.apps.quanmaomao.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void autoWrapLayoutWrapsRowsAndSharesSpannedRow() {
        AutoWrapLayout layout = wrapLayout(null);
        View a = child(layout, 300, 50), b = child(layout, 300, 60), c = child(layout, 300, 40);
        // A width of -1 is MATCH_PARENT, yet with the span tag of 3 set below, each of these
        // children ends up 313 pixels wide.
        View[] spanned = {child(layout, -1, 20), child(layout, -1, 20), child(layout, -1, 20)};
        for (View view : spanned) {
            view.setTag(R.id.span, 3);
        }
        measureAndLayout(layout, 1000);

        // 300 + 310 + 310 of 960 inner pixels fit one row; its children share the bottom 7 + 60
        assertEquals(new Rect(20, 17, 320, 67), bounds(a));
        assertEquals(new Rect(330, 7, 630, 67), bounds(b));
        assertEquals(new Rect(640, 27, 940, 67), bounds(c));
        // Spanned children wrap and share the next row: (1000 - 40 - 20) / 3 = 313 each
        assertEquals(new Rect(20, 72, 333, 92), bounds(spanned[0]));
        // Each spanned child starts one 10-pixel horGap after the previous right edge (333 + 10 =
        // 343, 656 + 10 = 666), and the row's top of 72 is 67 plus the 5-pixel verGap.
        assertEquals(new Rect(343, 72, 656, 92), bounds(spanned[1]));
        assertEquals(new Rect(666, 72, 979, 92), bounds(spanned[2]));
        // Top padding, the tallest child of each row, one verGap between the rows and bottom
        // padding make 95; no gap follows the last row.
        assertEquals(7 + 60 + 5 + 20 + 3, layout.getMeasuredHeight());
    }

    @Test
    public void autoWrapLayoutMaxLineCountKeepsFirstRowsOnly() {
        AutoWrapLayout layout = wrapLayout("1");
        // 600 + 10 + 600 = 1210 exceeds the 960 inner pixels, so b would start a second row, which
        // maxLineCount 1 drops.
        View a = child(layout, 600, 50), b = child(layout, 600, 30);
        measureAndLayout(layout, 1000);
        assertEquals(new Rect(20, 7, 620, 57), bounds(a));
        // b is never given bounds, so its width stays 0, and its 30 pixels add nothing to the
        // measured height.
        assertEquals(0, b.getWidth());
        assertEquals(7 + 50 + 3, layout.getMeasuredHeight());
    }

    @Test
    public void bgTextViewDrawsBitmapSrcInThreeSlices() {
        Bitmap bitmap = ((BitmapDrawable) context.getDrawable(android.R.drawable.star_big_on)).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Twice the bitmap's height gives scale 2: the 20-pixel paddings take 10-pixel edges
        assertEquals(Arrays.asList(
                        new Rect(0, 0, 10, h) + " " + new Rect(0, 0, 20, 2 * h),
                        new Rect(10, 0, w - 10, h) + " " + new Rect(20, 0, 180, 2 * h),
                        new Rect(w - 10, 0, w, h) + " " + new Rect(180, 0, 200, 2 * h)),
                slices("@android:drawable/star_big_on", 2 * h));
        // With @drawable/back_button as src, drawBitmap(Bitmap, Rect, Rect, Paint) is never
        // called, so no slices are recorded.
        assertEquals(new ArrayList<String>(), slices("@drawable/back_button", 2 * h));
    }

    @Test
    public void bgImageViewCoversBottomAnchoredForGravityZeroElseTop() {
        // A 50x50 bitmap in 200x100 scales by 4 to 200x200: 100 pixels overflow
        assertArrayEquals(new float[]{4, 0, 0, 0, 4, -100, 0, 0, 1}, imageMatrix("0"), 0.001f);
        // With gravity 1 the translation stays 0, so the image's top edge meets the view's and its
        // lower 100 pixels are cut off.
        assertArrayEquals(new float[]{4, 0, 0, 0, 4, 0, 0, 0, 1}, imageMatrix("1"), 0.001f);
    }

    /**
     * A null maxLineCount leaves the attribute out, so the layout keeps its own line limit.
     */
    private AutoWrapLayout wrapLayout(String maxLineCount) {
        AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.horGap, "10px").addAttribute(R.attr.verGap, "5px");
        if (maxLineCount != null) {
            attrs.addAttribute(R.attr.maxLineCount, maxLineCount);
        }
        AutoWrapLayout layout = new AutoWrapLayout(context, attrs.build());
        layout.setPadding(20, 7, 20, 3);
        return layout;
    }

    private static View child(ViewGroup parent, int width, int height) {
        View view = new View(parent.getContext());
        parent.addView(view, new ViewGroup.LayoutParams(width, height));
        return view;
    }

    private static void measureAndLayout(View view, int width) {
        // The height spec is UNSPECIFIED with size 0, so the measured height comes only from rows,
        // gaps and paddings, which the height assertions check; layout then uses the measured
        // size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    // The source and target of each bitmap slice a 200-wide BgTextView draws
    private List<String> slices(String src, int height) {
        BgTextView view = new BgTextView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.src, src).build());
        view.setPadding(20, 0, 20, 0);
        // No measure pass here: layout alone gives the view its 200-wide bounds, and draw works
        // from them.
        view.layout(0, 0, 200, height);
        List<String> slices = new ArrayList<String>();
        view.draw(new Canvas(Bitmap.createBitmap(200, height, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect srcRect, Rect destRect, Paint paint) {
                slices.add(srcRect + " " + destRect);
                super.drawBitmap(bitmap, srcRect, destRect, paint);
            }
        });
        return slices;
    }

    private float[] imageMatrix(String gravity) {
        BgImageView view = new BgImageView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.gravity, gravity).build());
        view.setImageBitmap(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 200, 100);
        float[] values = new float[9];
        view.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                // Records the matrix but draws nothing; if the view draws more than one bitmap,
                // the last call's values are returned.
                matrix.getValues(values);
            }
        });
        return values;
    }
}
