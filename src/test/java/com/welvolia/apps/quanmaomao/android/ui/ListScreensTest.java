/*
 * Robolectric tests of the balance detail and cash list screens against the stub server. Each
 * screen shows every served record in row order, and back closes it. A pull reloads only when it
 * passes the hold height or ends in a cancel; a pull without window focus does nothing; an
 * unreachable server only shows a toast. Responses come from files written by serve, so changing a
 * file between loads changes what the next reload sees.
 */
package com.welvolia.apps.quanmaomao.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welvolia.apps.quanmaomao.android.R;
import com.welvolia.apps.quanmaomao.android.ui.balancedetail.BalanceDetailUI;
import com.welvolia.apps.quanmaomao.android.ui.cashlist.CashListUI;
import com.welvolia.apps.quanmaomao.library.widgets.ScrollCoordinateLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends ScreenTestBase {
    /**
     * CASH is served first and CASH_CHANGED after it, so 33.00 appearing on screen proves that a
     * reload happened.
     */
    private static final String CASH = "[{\"amount\":\"20.00\",\"status\":\"已到账\",\"time\":\"12-08\"}]";
    private static final String CASH_CHANGED = "[{\"amount\":\"33.00\",\"status\":\"审核中\",\"time\":\"12-15\"}]";

    @Test
    public void balanceDetailShowsEachRecordAndBackGoesBack() throws Exception {
        serve("balance/detail", "[{\"title\":\"订单返利\",\"amount\":\"+3.50\",\"time\":\"12-01\"},"
                + "{\"title\":\"邀请奖励\",\"amount\":\"+10.00\",\"time\":\"12-03\"}]");
        BalanceDetailUI ui = Robolectric.buildActivity(BalanceDetailUI.class).setup().get();
        View list = ui.findViewById(R.id.listContent);
        // texts walks the RecyclerView depth first, so the expected list is the three cells of
        // each row, in row order.
        waitFor(() -> texts(list).equals(Arrays.asList("订单返利", "+3.50", "12-01", "邀请奖励", "+10.00", "12-03")));
        ui.findViewById(R.id.backBtn).performClick();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void cashListShowsEachRecordAndBackCloses() throws Exception {
        serve("cash/list", CASH);
        CashListUI ui = Robolectric.buildActivity(CashListUI.class).setup().get();
        View list = ui.findViewById(R.id.listContent);
        waitFor(() -> texts(list).equals(Arrays.asList("20.00", "已到账", "12-08")));
        ui.findViewById(R.id.backBtn).performClick();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void onlyPullPastHoldHeightReloads() throws Exception {
        CashListUI ui = cashListBeforeChange().get();
        View list = ui.findViewById(R.id.listContent);
        ScrollCoordinateLayout layout = (ScrollCoordinateLayout) list.getParent();

        // A pull expected to stay under the hold height. settle gives any reload that started by
        // mistake time to show, and the old 20.00 row must remain.
        pull(layout, 60);
        settle();
        assertTrue(texts(list).contains("20.00"));

        // 300 px passes the hold height, so the list is held down, with a negative scrollY, while
        // the reload runs.
        pull(layout, 300);
        assertTrue(layout.getScrollY() < 0);
        waitFor(() -> texts(list).contains("33.00"));
        // The settle animation moves on with each frame drawn
        shadowOf(ui.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Draws the whole window into an offscreen bitmap to produce that frame.
        View window = ui.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(0, layout.getScrollY());
    }

    @Test
    public void cancelledPullReloadsLikeALift() throws Exception {
        View list = cashListBeforeChange().get().findViewById(R.id.listContent);
        // An outer parent that takes the gesture ends it with a cancel instead of a lift
        pull((ScrollCoordinateLayout) list.getParent(), 300, MotionEvent.ACTION_CANCEL);
        waitFor(() -> texts(list).contains("33.00"));
    }

    @Test
    public void pullWithoutWindowFocusReloadsNothing() throws Exception {
        ActivityController<CashListUI> controller = cashListBeforeChange();
        View list = controller.get().findViewById(R.id.listContent);
        // With window focus lost, a 300 px pull must neither reload nor leave the list moved.
        controller.windowFocusChanged(false);

        pull((ScrollCoordinateLayout) list.getParent(), 300);
        settle();
        assertTrue(texts(list).contains("20.00"));
        assertEquals(0, ((View) list.getParent()).getScrollY());
    }

    @Test
    public void unreachableServerToastsAndKeepsTheScreen() throws Exception {
        // Stopping the server before the screen is built makes the very first fetch fail.
        server.stop(0);
        BalanceDetailUI ui = Robolectric.buildActivity(BalanceDetailUI.class).setup().get();
        waitFor(() -> "列表加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ui.isFinishing());
        // The failed first load leaves the list with no rows, so it yields no texts.
        assertTrue(texts(ui.findViewById(R.id.listContent)).isEmpty());
    }

    // The cash list showing CASH, with the server now answering CASH_CHANGED
    private ActivityController<CashListUI> cashListBeforeChange() throws Exception {
        serve("cash/list", CASH);
        ActivityController<CashListUI> controller = Robolectric.buildActivity(CashListUI.class).setup();
        // Waits for the first load before swapping the file, so that load is sure to see CASH.
        waitFor(() -> texts(controller.get().findViewById(R.id.listContent)).contains("20.00"));
        serve("cash/list", CASH_CHANGED);
        return controller;
    }

    // A finger down on the list, dragged down by distance pixels in steps, then lifted
    private static void pull(ScrollCoordinateLayout layout, int distance) {
        pull(layout, distance, MotionEvent.ACTION_UP);
    }

    // The same drag, ended by lastAction: a lift or a cancel
    private static void pull(ScrollCoordinateLayout layout, int distance, int lastAction) {
        long start = SystemClock.uptimeMillis();
        // The drag starts 20 px from the top, in the middle of the layout; its end point is y plus
        // distance, 320 for a 300 px pull.
        float x = layout.getWidth() / 2f, y = 20;
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves in 20 px steps: a 300 px pull sends 15 moves, at 20, 40 and so on up to 300 px,
        // each one moved ms after the down.
        for (int moved = 20; moved <= distance; moved += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + moved, MotionEvent.ACTION_MOVE, x, y + moved, 0));
        }
        // The final event comes one ms after the last move.
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + distance + 1, lastAction, x, y + distance, 0));
    }
}
