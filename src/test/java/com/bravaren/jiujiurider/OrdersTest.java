/*
 * Exercises an on-duty rider's waiting-order list under Robolectric, with data from the fixture
 * names that data() returns. Before each test, onDuty places the device, logs in as tok8 and
 * launches OrderActivity. It then waits until the list shows ten rows and driving_license reads
 * "2", and keeps the list in the list field. Tests read rows through row(), compare screen text
 * and started intents, and check server state through api calls. pull() drives a pull-to-refresh
 * by hand with touch events and then ends the spinner animation itself.
 */
package com.bravaren.jiujiurider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.bravaren.jiujiurider.activity.BWMOrderActivity;
import com.bravaren.jiujiurider.activity.BWPDOrderActivity;
import com.bravaren.jiujiurider.activity.BWSQOrderActivity;
import com.bravaren.jiujiurider.activity.HelpPdActivity;
import com.bravaren.jiujiurider.activity.OrderActivity;
import com.bravaren.jiujiurider.activity.TaskActivity;
import com.bravaren.jiujiurider.activity.WnbDriverOrderActivity;
import com.bravaren.jiujiurider.adapter.CommonRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

/** Waiting orders of a rider on duty (tok8, without a driving licence): the list, the details screens, grabbing. */
public class OrdersTest extends AppTest {
    /**
     * Set by onDuty before every test; row() and the tests reach adapter counts and view holders
     * through it.
     */
    private RecyclerView list;

    @Override
    protected String[] data() {
        // rider.json plus duty.json; TaskTest pairs rider.json with tasks.json instead.
        return new String[]{"rider.json", "duty.json"};
    }

    @Before
    public void onDuty() {
        // The position is set before launch, because the per-row distances asserted below (1.37km
        // for row 0) depend on where the device is.
        deviceAt(22.54, 113.95);
        loggedInAs("tok8");
        OrderActivity order = launch(OrderActivity.class);
        // The view is looked up only once it exists, so the next line never stores null.
        await(() -> order.findViewById(R.id.rv_view) != null);
        list = order.findViewById(R.id.rv_view);
        // Both conditions must hold before any test runs, so no test starts on a partly filled
        // list or an unset licence value.
        await(() -> list.getAdapter().getItemCount() == 10 && "2".equals(sp("driving_license")));
    }

    @Test
    public void waitingOrdersNearestFirstWithPullAndLoadMore() throws Exception {
        // Row 0 is the nearest waiting order and row 9 the last of the first ten.
        assertEquals("科技园北区", text(row(0), R.id.start_address_view));
        assertEquals("1.37km", text(row(0), R.id.start_distance_view));
        assertEquals("东门步行街", text(row(9), R.id.start_address_view));
        // Scrolling to row 9 reached the end of the list, so more rows load: ten plus two makes
        // twelve.
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("珠江新城", text(row(10), R.id.start_address_view));
        assertEquals("天河城", text(row(11), R.id.start_address_view));
        // Showing the last row asked for page 3: its answer ends any spinner, so the pull waits for it.
        await(() -> !(Boolean) field(CommonRecyclerViewAdapter.class, "isLoading", list.getAdapter()));
        // Another rider takes DD1010 on the server, so the refreshed list must come from the
        // server and not the cached rows.
        api("Order/enroll", "token", "tok9", "order_no", "DD1010");
        // Scrolls back to the top, where a downward drag refreshes instead of scrolling the list.
        row(0);
        pull((ViewGroup) list.getParent());
        // Ten again, not twelve, shows the refresh replaced the rows instead of appending, and the
        // first address changed.
        await(() -> list.getAdapter().getItemCount() == 10 && "南山区人民医院".equals(text(row(0), R.id.start_address_view)));
    }

    @Test
    public void rowsOpenTheirDetailsByTypeWithTheMapPreview() {
        // Expected screen for rows 0 to 9, chosen by each order's type: rows 2 and 3 open
        // BWMOrderActivity, and row 5 opens the driver screen.
        Class<?>[] screens = {BWPDOrderActivity.class, BWPDOrderActivity.class, BWMOrderActivity.class, BWMOrderActivity.class,
                BWPDOrderActivity.class, WnbDriverOrderActivity.class, BWSQOrderActivity.class, BWPDOrderActivity.class,
                BWSQOrderActivity.class, BWSQOrderActivity.class};
        // Each row's intent is kept so the screens can be launched later with the extras the row
        // put in.
        Intent[] opened = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            row(i).performClick();
            opened[i] = nextIntent();
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        // Row 2 is DD1001 with order_type 1; a missing extra would read as the default 0.
        assertEquals("DD1001", opened[2].getStringExtra("order_no"));
        assertEquals(1, opened[2].getIntExtra("order_type", 0));
        // a route between the two addresses: BWM, BWSQ, the driver's screen
        for (int i : new int[]{2, 6, 5}) {
            // asSubclass checks the Class<?> at runtime so launch receives an Activity type.
            Activity details = launch(screens[i].asSubclass(Activity.class), opened[i]);
            // The screen counts as ready once its distance text carries the prefix.
            await(() -> text(details, R.id.distance_view).startsWith("订单距离"));
        }
        // one place: BWPD centres its marker there
        BWPDOrderActivity queue = launch(BWPDOrderActivity.class, opened[1]);
        // Waiting on the duration text keeps the price and map checks from reading an unloaded
        // screen.
        await(() -> "1小时30分钟".equals(text(queue, R.id.cost_time_view)));
        assertEquals("¥40.00", text(queue, R.id.price_view));
        // The exact 1e-9 tolerance means the map targets the order's place (22.533, 113.938), not
        // the device's 22.54, 113.95.
        MapStatus map = ((MapView) queue.findViewById(R.id.m_map_view)).getMap().getMapStatus();
        assertEquals(22.533, map.target.latitude, 1e-9);
        assertEquals(113.938, map.target.longitude, 1e-9);
    }

    @Test
    public void grabFromTheDetailsOpensTheTaskScreen() throws Exception {
        // Row 2 is DD1001, which opens BWMOrderActivity, as the previous test shows.
        row(2).performClick();
        BWMOrderActivity details = next(BWMOrderActivity.class);
        // Waiting on the price text means the details have loaded before the grab button is
        // pressed.
        await(() -> "¥18.00".equals(text(details, R.id.price_view)));
        details.findViewById(R.id.sure_view).performClick();
        // A successful grab first finishes the details screen; assertTask then finds the task
        // screen's intent.
        await(details::isFinishing);
        assertTask(TaskActivity.class, "DD1001");
        // tok8's in-progress list is read from the server, so the grab must be recorded there and
        // not only shown on screen.
        assertTrue(being().contains("DD1001"));
    }

    @Test
    public void grabFromTheListOpensTheTaskScreen() throws Exception {
        // The row's own button grabs DD1005 without opening its details.
        row(1).findViewById(R.id.sure_view).performClick();
        // The grab answers asynchronously, so the test waits for any started activity before
        // checking which one it is.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTask(HelpPdActivity.class, "DD1005");
        assertTrue(being().contains("DD1005"));
        // The grabbed order leaves the waiting list, so a different order now fills row 1.
        await(() -> "海岸城购物中心".equals(text(row(1), R.id.start_address_view)));
    }

    @Test
    public void grabsRefusedWithoutLicenceOrWhenAnotherRiderWasFaster() throws Exception {
        // Row 5 is the driver order; tok8 has no licence (the "2" awaited in onDuty). The toast is
        // read without waiting, so this refusal comes before any answer arrives.
        row(5).findViewById(R.id.sure_view).performClick();
        assertEquals("没有驾照不能接代驾的单哦～", toast());
        // Cleared so the next check sees only the toast from the details screen.
        ShadowToast.reset();
        row(5).performClick();
        WnbDriverOrderActivity driver = next(WnbDriverOrderActivity.class);
        await(() -> "¥88.00".equals(text(driver, R.id.price_view)));
        driver.findViewById(R.id.sure_view).performClick();
        assertEquals("没有驾照不能接代驾的单哦～", toast());
        // The server refuses DD1007 with the same message, so the rule is kept on both sides.
        assertEquals("没有驾照不能接代驾的单哦～", api("Order/enroll", "token", "tok8", "order_no", "DD1007").getString("msg"));

        row(8).performClick();
        // Row 8's details intent (DD1003) is kept for opening after the order is gone.
        Intent taken = nextIntent();
        // tok9 takes DD1003 first, so tok8's grab below is late.
        api("Order/enroll", "token", "tok9", "order_no", "DD1003");
        row(8).findViewById(R.id.sure_view).performClick();
        awaitToast("手慢了，该订单已被抢走");
        // After the refusal the list reloads, and row 8 holds another order.
        await(() -> "东门步行街".equals(text(row(8), R.id.start_address_view)));
        // Opening details of an order already taken shows a toast instead.
        launch(BWSQOrderActivity.class, taken);
        awaitToast("该订单已被其他骑手接单");
        assertFalse(being().contains("DD1003"));
    }

    /**
     * Compares the next started intent's class and order_no with the expected ones.
     */
    private void assertTask(Class<?> screen, String orderNo) {
        Intent task = nextIntent();
        assertEquals(screen.getName(), task.getComponent().getClassName());
        assertEquals(orderNo, task.getStringExtra("order_no"));
    }

    private String being() throws Exception {
        // Returned as JSON text, so tests check for an order number with contains.
        return api("Order/being", "token", "tok8").getJSONArray("data").toString();
    }

    /** The list's row at the position, scrolled into view as the rider would. */
    private View row(int position) {
        list.scrollToPosition(position);
        // Fifty milliseconds of main-looper time lets the RecyclerView lay out the scrolled rows,
        // so a view holder exists for the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // Works for both activities and row views, since each offers findViewById.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A finger pulling the list down from its top. Robolectric runs the spinner's animation but does not tell the
     * view that it ended, as Android's drawing does (View.onAnimationEnd); the pull waits for that.
     */
    private static void pull(ViewGroup view) throws Exception {
        // All events share the down time t, and event times grow with y, so the gesture is a 640
        // ms drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Fifteen moves, y = 40, 80 … 600, follow the down at y = 20, so the finger travels 580 px
        // downward.
        for (int y = 40; y <= 600; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 640, MotionEvent.ACTION_UP, 100, 600, 0));
        // One second of looper time lets the refresh start and the spinner's animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // onAnimationEnd is protected in View, so it is reached by reflection.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Only children other than the RecyclerView get the call, which reaches the spinner and
        // leaves the list alone.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (!(view.getChildAt(i) instanceof RecyclerView)) {
                animationEnd.invoke(view.getChildAt(i));
            }
        }
    }
}
