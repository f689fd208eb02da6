package com.welvolia.apps.quanmaomao.android.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class ServiceUI
extends BaseUI
implements IServiceView {
    private HashMap _$_findViewCache;

    public ServicePresenter createPresenter() {
        return new ServicePresenter(this);
    }

    @Override
    public void configServicePic(String pic) {
        Intrinsics.checkParameterIsNotNull(pic, "pic");
        ImageLoader imageLoader = Environment.INSTANCE.getImageLoader();
        ImageView imageView = (ImageView)this.findCachedView(R.id.qrCodeImg);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "qrCodeImg");
        ImageLoader.load$default(imageLoader, pic, imageView, null, 4, null);
    }

    @Override
    public BasePresenter initPresenter() {
        return this.createPresenter();
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.ui_service);
        ImageView imageView = (ImageView)this.findCachedView(R.id.backBtn);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "backBtn");
        ClickTracker.bind(imageView, "\u5ba2\u670d\u9875\u9762\u8fd4\u56de\u6309\u94ae", EventKeys.SERVICE_BACK, new Function1<View, Unit>(){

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
        Intrinsics.checkExpressionValueIsNotNull(textView, "copyBtn");
        ClickTracker.bind(textView, "\u5ba2\u670d\u9875\u9762\u590d\u5236\u6309\u94ae", EventKeys.SERVICE_COPY, new Function1<View, Unit>(){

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
        Intrinsics.checkExpressionValueIsNotNull(textView2, "saveBtn");
        ClickTracker.bind(textView2, "\u5ba2\u670d\u9875\u9762\u4fdd\u5b58\u6309\u94ae", EventKeys.SERVICE_SAVE, new Function1<View, Unit>(){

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
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
