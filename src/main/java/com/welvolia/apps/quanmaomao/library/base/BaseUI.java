/*
 * Activity base that connects each screen to its presenter in a fixed order inside onCreate.
 */
package com.welvolia.apps.quanmaomao.library.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * A screen: creates its presenter, builds its views, then starts the presenter with the Intent.
 */
public abstract class BaseUI<P extends BasePresenter, V> extends AppCompatActivity {
    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initView, so getPresenter already returns it while the
        // views are built. start comes last so the presenter can call into views that exist.
        presenter = initPresenter();
        initView();
        presenter.start(getIntent());
    }

    public abstract P initPresenter();

    public abstract void initView();

    public abstract View findCachedView(int id);

    public P getPresenter() {
        return presenter;
    }

    // Leaves the screen as the back key does
    public void goBack() {
        onBackPressed();
    }

    public void closeDirectly() {
        finish();
    }
}
