// Stand-in for the Baichuan SDK's taoke callback, which no registry serves.
package com.alibaba.baichuan.trade.biz.core.taoke;

public interface AlibcTaokeAsyncCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
