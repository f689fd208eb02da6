/*
 * Downloads and decodes an image off the main thread through Environment.runAsync, then sets it on
 * the view back on the main thread.
 */
package com.welvolia.apps.quanmaomao.library.environment.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.welvolia.apps.quanmaomao.library.environment.Environment;

/**
 * Loads an http or file URL into an ImageView. A failed load leaves the view as it was.
 */
public final class ImageLoader {
    // placeholder: a drawable resource shown until the image arrives, or null
    public void load(String url, ImageView view, Integer placeholder) {
        // The placeholder is set at once, on the calling thread, before the download starts.
        if (placeholder != null) {
            view.setImageResource(placeholder);
        }
        Environment.INSTANCE.runAsync(() -> {
            byte[] bytes = Environment.fetch(url);
            // decodeByteArray returns null for bytes that are not an image, and the callback
            // treats that the same as a failed download.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }, (Bitmap bitmap) -> {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    // Kotlin's default arguments: bit 4 of mask leaves placeholder out.
    public static void load$default(ImageLoader loader, String url, ImageView view, Integer placeholder, int mask, Object marker) {
        loader.load(url, view, (mask & 4) != 0 ? null : placeholder);
    }
}
