/*
 * Interface whose implementers are handed one String through configServicePic.
 */
package com.welvolia.apps.quanmaomao.android.ui.service;

public interface IServiceView {
    void configServicePic(String pic);
}
