package com.welvolia.apps.quanmaomao.android.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.welvolia.apps.quanmaomao.android.R;
import com.welvolia.apps.quanmaomao.library.click.ClickTracker;
import com.welvolia.apps.quanmaomao.library.base.BasePresenter;
import com.welvolia.apps.quanmaomao.library.base.BaseUI;
import com.welvolia.apps.quanmaomao.library.environment.Environment;
import com.welvolia.apps.quanmaomao.library.environment.image.ImageLoader;
import com.welvolia.apps.quanmaomao.library.environment.constants.EventKeys;

import java.util.HashMap;

@Metadata(mv = {1, 1, 13}, d1 = "\u0000\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016J\b\u0010\t\u001a\u00020\u0002H\u0016J\b\u0010\n\u001a\u00020\u0006H\u0016\u00a8\u0006\u000b", d2 = {"Lcom/welvolia/apps/quanmaomao/android/ui/service/ServiceUI;", "Lcom/welvolia/apps/quanmaomao/library/base/BaseUI;", "Lcom/welvolia/apps/quanmaomao/android/ui/service/ServicePresenter;", "Lcom/welvolia/apps/quanmaomao/android/ui/service/IServiceView;", "()V", "configServicePic", "", "pic", "", "initPresenter", "initView", "app_release"})
public final class ServiceUI
extends BaseUI
implements IServiceView {
    private HashMap _$_findViewCache;

    public ServicePresenter createPresenter() {
        return new ServicePresenter((IServiceView)this);
    }

    @Override
    public void configServicePic(String pic) {
        Intrinsics.checkParameterIsNotNull(pic, "pic");
        ImageLoader imageLoader = Environment.INSTANCE.getImageLoader();
        ImageView imageView = (ImageView)this.findCachedView(R.id.qrCodeImg);
        Intrinsics.checkExpressionValueIsNotNull((Object)imageView, "qrCodeImg");
        ImageLoader.load$default((ImageLoader)imageLoader, (String)pic, (ImageView)imageView, null, (int)4, null);
    }

    @Override
    public BasePresenter initPresenter() {
        return this.createPresenter();
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.ui_service);
        ImageView imageView = (ImageView)this.findCachedView(R.id.backBtn);
        Intrinsics.checkExpressionValueIsNotNull((Object)imageView, "backBtn");
        ClickTracker.bind((View)imageView, "\u5ba2\u670d\u9875\u9762\u8fd4\u56de\u6309\u94ae", EventKeys.SERVICE_BACK, (Function1<? super View, Unit>)new Function1<View, Unit>(){

            public final void onBackClick(View view) {
                ServiceUI.this.goBack();
            }

            @Override
            public /* synthetic */ Unit invoke(View object) {
                this.onBackClick((View)object);
                return Unit.INSTANCE;
            }
        });
        TextView textView = (TextView)this.findCachedView(R.id.copyBtn);
        Intrinsics.checkExpressionValueIsNotNull((Object)textView, "copyBtn");
        ClickTracker.bind((View)textView, "\u5ba2\u670d\u9875\u9762\u590d\u5236\u6309\u94ae", EventKeys.SERVICE_COPY, (Function1<? super View, Unit>)new Function1<View, Unit>(){

            public final void onCopyClick(View view) {
                ((ServicePresenter)ServiceUI.this.getPresenter()).copyCode();
            }

            @Override
            public /* synthetic */ Unit invoke(View object) {
                this.onCopyClick((View)object);
                return Unit.INSTANCE;
            }
        });
        TextView textView2 = (TextView)this.findCachedView(R.id.saveBtn);
        Intrinsics.checkExpressionValueIsNotNull((Object)textView2, "saveBtn");
        ClickTracker.bind((View)textView2, "\u5ba2\u670d\u9875\u9762\u4fdd\u5b58\u6309\u94ae", EventKeys.SERVICE_SAVE, (Function1<? super View, Unit>)new Function1<View, Unit>(){

            public final void onSaveClick(View view) {
                ((ServicePresenter)ServiceUI.this.getPresenter()).saveQrCode();
            }

            @Override
            public /* synthetic */ Unit invoke(View object) {
                this.onSaveClick((View)object);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public View findCachedView(int n) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get((Object)n);
        if (view == null) {
            view = this.findViewById(n);
            this._$_findViewCache.put((Object)n, (Object)view);
        }
        return view;
    }
}
