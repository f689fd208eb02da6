package com.welvolia.apps.quanmaomao.library;

/**
 * Resource ids the widgets read, under the names they use; each equals its R value.
 */
public final class ResourceIds {
    public static final class Styleable {
        public static final int[] BgTextView = R.styleable.BgTextView;
        public static final int BgTextView_src = R.styleable.BgTextView_src;
        public static final int[] AutoWrapLayout = R.styleable.AutoWrapLayout;
        public static final int AutoWrapLayout_horGap = R.styleable.AutoWrapLayout_horGap;
        public static final int AutoWrapLayout_verGap = R.styleable.AutoWrapLayout_verGap;
        public static final int AutoWrapLayout_maxLineCount = R.styleable.AutoWrapLayout_maxLineCount;
    }

    public static final class IdRes {
        public static final int span = R.id.span;
    }
}
