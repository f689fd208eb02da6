/*
 * Feeds every touch to both a scale detector and a gesture detector. Pinches scale a Matrix around
 * the fingers' focus point, and onDraw applies that Matrix to the canvas before the normal image
 * drawing. A single tap ends in performClick.
 */
package com.welvolia.apps.quanmaomao.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms its image with a pinch. A single tap still clicks it.
 */
public class TouchableImageView extends ImageView {
    /**
     * Collects every pinch: it starts as identity and this class never resets it.
     */
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public TouchableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // postScale composes with the earlier scales: pinches of 1.5 and then 2 leave the
                // image at 3 times its size.
                zoom.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        // A second finger cancels the tap, so a pinch never clicks
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // Returns true for every event, so this view keeps receiving the rest of each gesture
        // after its down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // save and restore keep the zoom from affecting whatever is drawn after this view.
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
    }
}
