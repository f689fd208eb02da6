/*
 * Draws the drawable's bitmap scaled by one factor so that it covers the whole view. It is centred
 * horizontally and pinned to the bottom edge when gravity is 0, or to the top otherwise, with
 * gravity read from the BgImageView_gravity XML attribute. onDraw draws through selfMatrix and
 * does not call ImageView's own drawing.
 */
package com.welvolia.apps.quanmaomao.library.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ImageView
import com.welvolia.apps.quanmaomao.library.R

class BgImageView(context: Context, attrs: AttributeSet): ImageView(context, attrs) {
    val selfMatrix = Matrix()
    var gravity = 0

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.BgImageView)
        gravity = attr.getInt(R.styleable.BgImageView_gravity, 0)
        attr.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        if (drawable != null && canvas != null) {
            // Only a BitmapDrawable source works here, because the cast throws for any other
            // drawable type.
            val bitmap = (drawable as BitmapDrawable).bitmap

            val w = bitmap.width
            val h = bitmap.height
            // Any size mismatch takes the larger ratio, so both sides cover the view. A 200x100
            // bitmap in a 100x100 view gets max(0.5, 1) = 1 and is drawn 200x100 with x offset
            // (100-200)/2 = -50.
            val scale = if (w > width && h > height) {
                // 图片过大
                Math.max(width * 1.toFloat() / w, height * 1.toFloat() / h)
            } else if (w != width || h != height) {
                // 图片大小 与 ImageView 大小不符, 需要放大或缩小
                Math.max(width * 1.toFloat() / w, height * 1.toFloat() / h)
            } else {
                1f
            }

            val scaleW = w * scale
            val scaleH = h * scale

            selfMatrix.setScale(scale, scale)
            if (gravity == 0) {
                selfMatrix.postTranslate((width - scaleW) / 2, height - scaleH)
            } else {
                selfMatrix.postTranslate((width - scaleW) / 2, 0f)
            }
            canvas.drawBitmap(bitmap, selfMatrix, null)
        }
    }
}
