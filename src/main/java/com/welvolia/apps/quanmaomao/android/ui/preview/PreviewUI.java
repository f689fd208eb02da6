package com.welvolia.apps.quanmaomao.android.ui.preview;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.welvolia.apps.quanmaomao.android.R;
import com.welvolia.apps.quanmaomao.library.base.BaseUI;
import com.welvolia.apps.quanmaomao.library.click.ClickTracker;
import com.welvolia.apps.quanmaomao.library.environment.Environment;
import com.welvolia.apps.quanmaomao.library.environment.image.ImageLoader;
import com.welvolia.apps.quanmaomao.library.widgets.TouchableImageView;

import java.util.HashMap;

/**
 * 图片预览页
 */

public final class PreviewUI extends BaseUI<PreviewPresenter, IPreviewView> implements IPreviewView {
    private HashMap views;

    @Override
    public View findCachedView(int id) {
        if(this.views == null) {
            this.views = new HashMap();
        }

        View view = (View)this.views.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.views.put(id, view);
        }

        return view;
    }

    @Override
    public PreviewPresenter initPresenter() {
        return new PreviewPresenter(this);
    }

    @Override
    public void showImage(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        ImageLoader imageLoader = Environment.INSTANCE.getImageLoader();
        TouchableImageView previewImg = (TouchableImageView)this.findCachedView(R.id.previewImg);
        Intrinsics.checkExpressionValueIsNotNull(previewImg, "previewImg");
        ImageLoader.load$default(imageLoader, url, previewImg, null, 4, null);
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.ui_preview);
        final TouchableImageView previewImageView = (TouchableImageView)this.findCachedView(R.id.previewImg);
        Intrinsics.checkExpressionValueIsNotNull(previewImageView, "previewImg");
        final class CloseClickListener extends Lambda implements Function1 {
            CloseClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                this.invoke((View)view);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                PreviewUI.this.closeDirectly();
            }
        }
        ClickTracker.bind$default(previewImageView, null, null, new CloseClickListener(), 3, null);
    }

    @Override
    public void closeDirectly() {
        this.supportFinishAfterTransition();
    }
}
