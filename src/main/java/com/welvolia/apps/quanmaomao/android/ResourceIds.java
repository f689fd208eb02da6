package com.welvolia.apps.quanmaomao.android;

/**
 * View ids the screens look up, under the names they use; each equals its R value.
 */
public final class ResourceIds {
    public static final class ViewIds {
        public static final int backBtn = R.id.backBtn;
        public static final int pageContainer = R.id.pageContainer;
        public static final int previewImg = R.id.previewImg;
        public static final int qrCodeImg = R.id.qrCodeImg;
        public static final int copyBtn = R.id.copyBtn;
        public static final int saveBtn = R.id.saveBtn;
    }
}
