/*
 * Robolectric tests of the preview and customer service screens against the stub server. The
 * preview shows the image named by its url extra, closes on a tap, and closes at once without the
 * extra. The service screen shows the QR image, copies the code, saves the image's exact bytes
 * into Pictures and goes back. Copy and save before any service data only show toasts.
 */
package com.welvolia.apps.quanmaomao.android.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.welvolia.apps.quanmaomao.android.R;
import com.welvolia.apps.quanmaomao.android.ui.preview.PreviewUI;
import com.welvolia.apps.quanmaomao.android.ui.service.ServiceUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreviewServiceTest extends ScreenTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void previewShowsServedImageAndTapCloses() throws Exception {
        // A 12 px wide image, so seeing that width in the view shows that the served bitmap
        // arrived.
        serve("big.png", png(12, 7));
        PreviewUI ui = Robolectric.buildActivity(PreviewUI.class, new Intent(app, PreviewUI.class).putExtra("url", host + "big.png")).setup().get();
        ImageView image = ui.findViewById(R.id.previewImg);
        waitFor(() -> shown(image) == 12);
        long now = SystemClock.uptimeMillis();
        // A down alone must not close the screen; the tap is only recognised on the matching up,
        // 50 ms later.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertFalse(ui.isFinishing());
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(ui.isFinishing());
    }

    @Test
    public void previewWithoutUrlClosesAtOnce() {
        assertTrue(Robolectric.buildActivity(PreviewUI.class).setup().get().isFinishing());
    }

    @Test
    public void serviceShowsQrCopiesCodeSavesImageAndGoesBack() throws Exception {
        byte[] qr = png(9, 9);
        serve("qr.png", qr);
        // The record's pic points at the QR file on the same stub server, so saving downloads
        // qr.png.
        serve("service", "{\"code\":\"qmm-kefu-01\",\"pic\":\"" + host + "qr.png\"}");
        ServiceUI ui = Robolectric.buildActivity(ServiceUI.class).setup().get();
        ImageView image = ui.findViewById(R.id.qrCodeImg);
        // A width of 9 means the QR bitmap is shown, and info is stored before configServicePic,
        // so copy and save can act.
        waitFor(() -> shown(image) == 9);

        ui.findViewById(R.id.copyBtn).performClick();
        assertEquals("qmm-kefu-01", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("客服号已复制", ShadowToast.getTextOfLatestToast());

        ui.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> "二维码已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file in Pictures shows that one save happened, and its bytes must equal the
        // served PNG unchanged.
        assertEquals(1, saved.length);
        assertArrayEquals(qr, Files.readAllBytes(saved[0].toPath()));

        ui.findViewById(R.id.backBtn).performClick();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void copyAndSaveBeforeServiceInfoOnlyToast() throws Exception {
        // No service file is written, and the test waits for the load-failed toast, so info stays
        // null.
        ServiceUI ui = Robolectric.buildActivity(ServiceUI.class).setup().get();
        waitFor(() -> "客服信息加载失败".equals(ShadowToast.getTextOfLatestToast()));
        ui.findViewById(R.id.copyBtn).performClick();
        assertEquals("客服信息加载中，请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard().hasPrimaryClip());
        ui.findViewById(R.id.saveBtn).performClick();
        assertEquals("客服信息加载中，请稍后", ShadowToast.getTextOfLatestToast());
        // Three toasts: the load failure and the two waiting messages, with no copy or save
        // success toast.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    // Width of the bitmap the view shows, 0 while it has none
    private static int shown(ImageView view) {
        // Only a BitmapDrawable counts, so any other kind of drawable reads as 0.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
    }

    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Filling the bitmap with one colour produces a valid PNG of the given size.
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
