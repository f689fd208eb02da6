/*
 * Application that keeps a static reference to itself and starts the app's third-party SDKs.
 * attachBaseContext runs first: it stores the instance and starts the Alibaba Baichuan trade SDK
 * asynchronously, and InitCallback logs the result. onCreate then sets up AppConstants, Bugly
 * crash reporting and, if READ_PHONE_STATE is granted, TalkingData. Companion just forwards to the
 * static getInstance.
 */
package com.welvolia.apps.quanmaomao.library.environment;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeAsyncCallback;
import com.welvolia.apps.quanmaomao.library.log.Logger;
import com.welvolia.apps.quanmaomao.library.environment.constants.AppConstants;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.appcpa.TalkingDataAppCpa;

public final class CustomApplication extends MultiDexApplication {
    public static CustomApplication instance;
    public static final Companion Companion = new Companion();

    public static final CustomApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The instance is set here rather than in onCreate, so it is already available during
        // attachBaseContext; getInstance returns null until this line has run.
        instance = this;
        AlibcTradeSDK.asyncInit(this, new InitCallback());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppConstants.INSTANCE.init();
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        initTalkingData();
    }

    // TalkingData is only initialised once the phone state permission has been granted
    public final void initTalkingData() {
        // The method is public and keeps no flag, so each call runs the permission check again and
        // initialises TalkingData whenever the permission is granted at that moment.
        if (Environment.INSTANCE.hasPermission("android.permission.READ_PHONE_STATE")) {
            TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APP_ID", "weibo");
            Logger.log("已获取 PhoneState 授权，Talking Data Init");
            return;
        }
        Logger.log("无 PhoneState 授权，禁止Talking Data Init");
    }

    /**
     * Each init outcome is only logged; a failure is neither retried nor rethrown, and the app
     * carries on without the trade SDK.
     */
    public static final class InitCallback implements AlibcTaokeAsyncCallback, AlibcTradeInitCallback {
        InitCallback() {
        }

        @Override
        public void onFailure(int code, String message) {
            Logger.log(new StringBuilder().append("百川初始化失败 ").append(code).append(' ').append(message).toString());
        }

        @Override
        public void onSuccess() {
            Logger.log("百川初始化成功");
        }
    }

    /**
     * Stateless holder whose only method forwards to the static getInstance; its private
     * constructor leaves the static field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final CustomApplication getInstance() {
            return CustomApplication.getInstance();
        }
    }
}
