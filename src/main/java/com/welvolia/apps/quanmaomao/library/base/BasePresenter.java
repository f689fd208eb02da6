/*
 * Base of every screen's presenter. It keeps the view it is given and offers an empty start for
 * subclasses to override.
 */
package com.welvolia.apps.quanmaomao.library.base;

import android.content.Intent;

/**
 * Holds the screen it works for. BaseUI calls start with the screen's Intent once the views exist.
 */
public class BasePresenter<V> {
    protected final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void start(Intent intent) {
    }
}
