/*
 * Singleton that the screens share for image loading, permission checks and background work.
 * runAsync is the one path for off-thread work: it runs a Callable on a cached pool and always
 * posts the outcome back to the main looper. The outcome is null on any exception, so callers must
 * treat null as failure. fetch is the blocking download those Callables use.
 */
package com.welvolia.apps.quanmaomao.library.environment;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.welvolia.apps.quanmaomao.library.environment.image.ImageLoader;
import com.welvolia.apps.quanmaomao.library.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the screens share: the image loader, permission checks and background work.
 */
public final class Environment {
    public static final Environment INSTANCE = new Environment();
    private final ImageLoader imageLoader = new ImageLoader();
    /**
     * A cached pool hands each task an idle thread or a new one, so concurrent fetches never wait
     * in a queue behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public interface Callback<T> {
        // result is null when the work failed
        void onResult(T result);
    }

    private Environment() {
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(CustomApplication.getInstance(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Runs work off the main thread and hands its result to callback on the main thread
    public <T> void runAsync(Callable<T> work, Callback<T> callback) {
        // Bound to the main looper whatever thread calls runAsync, so the callback always runs on
        // the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            T result = null;
            try {
                result = work.call();
            } catch (Exception e) {
                Logger.log("后台任务失败 " + e);
            }
            // An effectively final copy, which the posted lambda is allowed to capture.
            T done = result;
            main.post(() -> callback.onResult(done));
        });
    }

    // The whole body of an http or file URL; call it off the main thread
    public static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. With an 8192-byte
            // buffer it blocks rather than returning 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
