/*
 * Base for the screen tests. Before each test it starts StubServer on the temporary folder, points
 * AppConstants at that server, and stops it after the test. serve writes response files. waitFor
 * and settle run the Robolectric main looper so that callbacks posted by background fetches get to
 * run.
 */
package com.welvolia.apps.quanmaomao.android.ui;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welvolia.apps.quanmaomao.library.environment.constants.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens run against the stub server, serving what each test writes into its data folder.
 */
public abstract class ScreenTestBase {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected HttpServer server;
    protected String host;

    @Before
    public void startServer() throws IOException {
        // Port 0 is passed, so the real port is read back from the server's address on the next
        // line.
        server = StubServer.start(data.getRoot(), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Every screen builds its URLs from this host, so each test talks only to its own server.
        AppConstants.INSTANCE.setApiHost(host);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected void serve(String path, byte[] body) throws IOException {
        File file = new File(data.getRoot(), path);
        // Creates any parent folders that a nested path needs.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
    }

    protected void serve(String path, String body) throws IOException {
        serve(path, body.getBytes(UTF_8));
    }

    // Runs the main thread until condition holds, for five seconds at most
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms, and each pass idles the main looper so that callbacks posted by
        // runAsync run. It fails with timed out if 5000 ms pass first.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Runs the main thread for a while, long enough for a local fetch that should not happen
    protected static void settle() throws InterruptedException {
        // 15 rounds of a 20 ms sleep, about 300 ms in all.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // Depth first, with children in index order, so rows come out top to bottom and each row's
        // cells in their child order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
