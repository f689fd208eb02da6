package com.welvolia.apps.quanmaomao.android.ui.preview;

import android.view.View;
import android.widget.ImageView;

import kotlin.Metadata;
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

@Metadata(mv = {1, 1, 13}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0016J\b\u0010\u0007\u001a\u00020\u0002H\u0016J\b\u0010\b\u001a\u00020\u0006H\u0016J\u0010\u0010\t\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\u000bH\u0016\u00a8\u0006\f", d2 = {"Lcom/welvolia/apps/quanmaomao/android/ui/preview/PreviewUI;", "Lcom/welvolia/apps/quanmaomao/library/base/BaseUI;", "Lcom/welvolia/apps/quanmaomao/android/ui/preview/PreviewPresenter;", "Lcom/welvolia/apps/quanmaomao/android/ui/preview/IPreviewView;", "()V", "closeDirectly", "", "initPresenter", "initView", "showImage", "url", "", "app_release"})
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
        return new PreviewPresenter((IPreviewView)this);
    }

    @Override
    public void showImage(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        ImageLoader imageLoader = Environment.INSTANCE.getImageLoader();
        TouchableImageView previewImg = (TouchableImageView)this.findCachedView(R.id.previewImg);
        Intrinsics.checkExpressionValueIsNotNull(previewImg, "previewImg");
        ImageLoader.load$default(imageLoader, url, (ImageView)previewImg, null, 4, null);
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
        ClickTracker.bind$default((View)previewImageView, (String)null, (String)null, (Function1)(new CloseClickListener()), 3, (Object)null);
    }

    @Override
    public void closeDirectly() {
        this.supportFinishAfterTransition();
    }
}
