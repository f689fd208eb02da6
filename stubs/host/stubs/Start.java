// The start command (README): starts the app on Robolectric, its host here, the way Android would,
// against the stub server, and shows one screen. Not part of the test run; start it with
// mvn test -Dtest=Start -Dscreen=<BalanceDetailUI|CashListUI|PreviewUI|ServiceUI> [-Ddata=<folder>] [-Durl=<image>]
package stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welvolia.apps.quanmaomao.android.ui.balancedetail.BalanceDetailUI;
import com.welvolia.apps.quanmaomao.android.ui.cashlist.CashListUI;
import com.welvolia.apps.quanmaomao.android.ui.preview.PreviewUI;
import com.welvolia.apps.quanmaomao.android.ui.service.ServiceUI;
import com.welvolia.apps.quanmaomao.library.environment.constants.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "BalanceDetailUI");
        Class<? extends Activity> ui = Map.of("BalanceDetailUI", BalanceDetailUI.class, "CashListUI", CashListUI.class,
                "PreviewUI", PreviewUI.class, "ServiceUI", ServiceUI.class).get(screen);
        HttpServer server = StubServer.start(new File(System.getProperty("data", "stubs/data")), 8080);
        String host = "http://localhost:8080/";
        AppConstants.INSTANCE.setApiHost(host);
        System.out.println("应用: " + RuntimeEnvironment.getApplication().getClass().getName() + ", 页面: " + screen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ui).putExtra("url", System.getProperty("url", host + "qr.png"));
        Activity activity = Robolectric.buildActivity(ui, intent).setup().get();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/screen-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图: " + png.getAbsolutePath());
        server.stop(0);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("文字: " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap image = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            System.out.println("图片: " + image.getWidth() + "x" + image.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
