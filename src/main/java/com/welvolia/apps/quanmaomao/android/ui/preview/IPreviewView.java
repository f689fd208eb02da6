/*
 * Lists what the preview presenter asks of its screen: show an image URL, or close.
 */
package com.welvolia.apps.quanmaomao.android.ui.preview;

public interface IPreviewView {
    void showImage(String url);

    void closeDirectly();
}
