/*
 * Starts the Robolectric application and checks the log messages ShadowLog captured: Baichuan init
 * reports success, TalkingData init is refused while READ_PHONE_STATE is missing and runs once it
 * is granted, and a Baichuan init failure is logged with its code and message.
 */
package com.welvolia.apps.quanmaomao.library.environment;

import android.Manifest;
import android.os.Looper;

import com.welvolia.apps.quanmaomao.library.environment.constants.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startWithoutPhoneStateRefusesTalkingDataUntilGranted() {
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        assertSame(app, CustomApplication.getInstance());
        // The Baichuan stub posts onSuccess to the main looper, so its success line is logged only
        // after this idle runs the pending tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs().contains("百川初始化成功"));
        assertTrue(logs().contains("无 PhoneState 授权，禁止Talking Data Init"));
        assertEquals("http://localhost:8080/", AppConstants.INSTANCE.getApiHost());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Called again because the permission came after startup, so its newest log line must be
        // the granted message.
        app.initTalkingData();
        assertEquals("已获取 PhoneState 授权，Talking Data Init", logs().get(logs().size() - 1));
    }

    @Test
    public void baichuanFailureIsLoggedWithCodeAndMessage() {
        new CustomApplication.InitCallback().onFailure(7, "x");
        assertEquals("百川初始化失败 7 x", logs().get(logs().size() - 1));
    }

    /**
     * Message text of every captured entry, any tag, in logging order, so index size() - 1 is the
     * newest.
     */
    private static List<String> logs() {
        return ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
