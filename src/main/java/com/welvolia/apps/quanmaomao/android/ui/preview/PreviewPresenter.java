/*
 * Decides from the screen's Intent whether the preview screen shows an image or closes at once.
 * BaseUI calls start after initView, so either view call finds the screen already built.
 */
package com.welvolia.apps.quanmaomao.android.ui.preview;

import android.content.Intent;

import com.welvolia.apps.quanmaomao.library.base.BasePresenter;

public final class PreviewPresenter extends BasePresenter<IPreviewView> {
    public PreviewPresenter(IPreviewView view) {
        super(view);
    }

    // Shows the image of the extra "url"; without one there is nothing to preview
    @Override
    public void start(Intent intent) {
        String url = intent.getStringExtra("url");
        if (url == null) {
            view.closeDirectly();
        } else {
            view.showImage(url);
        }
    }
}
