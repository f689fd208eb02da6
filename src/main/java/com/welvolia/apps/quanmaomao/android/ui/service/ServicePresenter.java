/*
 * Drives the customer service screen. start fetches the service record as JSON on a background
 * thread. Back on the main thread, it stores the record in info and passes the record's picture
 * URL to the view. copyCode and saveQrCode both read info, so until a fetch succeeds they only
 * show a toast. start is the only place that loads, so a failed fetch leaves info null for as long
 * as the presenter lives.
 */
package com.welvolia.apps.quanmaomao.android.ui.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.welvolia.apps.quanmaomao.library.base.BasePresenter;
import com.welvolia.apps.quanmaomao.library.environment.CustomApplication;
import com.welvolia.apps.quanmaomao.library.environment.Environment;
import com.welvolia.apps.quanmaomao.library.environment.constants.AppConstants;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Loads the customer service's code and QR image; copies the code and saves the image.
 */
public final class ServicePresenter extends BasePresenter<IServiceView> {
    // {"code","pic"} from the server, null until it has arrived
    private JSONObject info;

    public ServicePresenter(IServiceView view) {
        super(view);
    }

    @Override
    public void start(Intent intent) {
        String url = AppConstants.INSTANCE.getApiHost() + "service";
        // The response is decoded as UTF-8 and then parsed. A network or JSON error makes runAsync
        // pass null, and the callback turns that into the load-failed toast.
        Environment.INSTANCE.runAsync(() -> new JSONObject(new String(Environment.fetch(url), "UTF-8")), (JSONObject result) -> {
            if (result == null) {
                toast("客服信息加载失败");
                return;
            }
            // Set in runAsync's callback, which always runs on the main thread.
            info = result;
            view.configServicePic(result.optString("pic"));
        });
    }

    public void copyCode() {
        if (info == null) {
            toast("客服信息加载中，请稍后");
            return;
        }
        // The clip is plain text labelled code, holding the record's code field.
        ClipboardManager clipboard = (ClipboardManager) CustomApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", info.optString("code")));
        toast("客服号已复制");
    }

    // Writes the QR image into the public Pictures folder
    public void saveQrCode() {
        if (info == null) {
            toast("客服信息加载中，请稍后");
            return;
        }
        String pic = info.optString("pic");
        // The download, the directory creation and the file write all run in the background. Any
        // exception among them, including a failed write, reaches the callback as a null file and
        // so as the failure toast.
        Environment.INSTANCE.runAsync(() -> {
            byte[] bytes = Environment.fetch(pic);
            File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // The millisecond timestamp in the name, as in service_qr_<millis>.png, gives each
            // save its own file instead of overwriting the previous one.
            File file = new File(dir, "service_qr_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file;
        }, (File file) -> toast(file != null ? "二维码已保存到相册" : "二维码保存失败"));
    }

    /**
     * Uses the application context, so the toast needs no reference to the activity and can be
     * shown from async callbacks.
     */
    private void toast(String text) {
        Toast.makeText(CustomApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
