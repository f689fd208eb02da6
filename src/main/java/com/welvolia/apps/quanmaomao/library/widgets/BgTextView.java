/*
 * TextView that draws the bitmap from its src attribute behind the text, scaled to the view's
 * height. The left and right slices match the paddings and keep their proportions, while the
 * middle slice stretches to fill the width. A missing or non-bitmap drawable draws no background,
 * only the text.
 */
package com.welvolia.apps.quanmaomao.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvolia.apps.quanmaomao.library.R;

public final class BgTextView extends TextView {
    private Drawable bitmap;
    private final Rect srcRect = new Rect();
    private final Rect destRect = new Rect();

    public BgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If the src attribute is absent, bitmap stays null and onDraw skips the background.
        TypedArray array = context != null ? context.obtainStyledAttributes(attrs, R.styleable.BgTextView) : null;
        if (array != null) {
            this.bitmap = array.getDrawable(R.styleable.BgTextView_src);
            array.recycle();
        }
    }

    // Draws the background in three slices: the padding edges keep their scale, the middle is stretched
    @Override // android.widget.TextView, android.view.View
    protected void onDraw(Canvas canvas) {
        if (canvas != null && this.bitmap != null && (this.bitmap instanceof BitmapDrawable)) {
            Drawable drawable = this.bitmap;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Scale comes from height alone. For example, a 100x40 bitmap in an 80-high view gives
            // scale 2. PaddingLeft 30 then takes a 15-pixel source slice drawn 30 wide, and
            // paddingRight 20 gives stretchRight 100 - 10 = 90.
            float scale = (1.0f * getHeight()) / bitmap.getHeight();
            int stretchLeft = (int) (getPaddingLeft() / scale);
            int stretchRight = (int) (bitmap.getWidth() - (getPaddingRight() / scale));
            this.srcRect.set(0, 0, stretchLeft, bitmap.getHeight());
            this.destRect.set(0, 0, getPaddingLeft(), getHeight());
            canvas.drawBitmap(bitmap, this.srcRect, this.destRect, null);
            // The middle source slice, from stretchLeft to stretchRight, is stretched across the
            // content area between the paddings.
            this.srcRect.set(stretchLeft, 0, stretchRight, bitmap.getHeight());
            this.destRect.set(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
            canvas.drawBitmap(bitmap, this.srcRect, this.destRect, null);
            this.srcRect.set(stretchRight, 0, bitmap.getWidth(), bitmap.getHeight());
            this.destRect.set(getWidth() - getPaddingRight(), 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, this.srcRect, this.destRect, null);
        }
        // The text is drawn after the background so that it stays on top.
        super.onDraw(canvas);
    }

    @Override // android.widget.TextView, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
