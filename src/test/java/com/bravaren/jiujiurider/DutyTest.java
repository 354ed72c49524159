/*
 * Tests going on and off duty from the home and order screens, location reporting while on duty,
 * and the side menu, against the backend seeded with rider and duty data. Before each test,
 * deviceAt grants permissions and sets a GPS fix. The server's view is read directly through api
 * calls for the sign record and the order list, alongside stored preferences. Going on or off duty
 * is a synthetic right swipe of touch events on the bottom bar. home waits for the app's sign log
 * line, so gestures come only after the start-up answers.
 */
package com.bravaren.jiujiurider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravaren.jiujiurider.activity.AchievementActivity;
import com.bravaren.jiujiurider.activity.FaceRecongnitionActivity;
import com.bravaren.jiujiurider.activity.HonorRollActivity;
import com.bravaren.jiujiurider.activity.IntegralActivity;
import com.bravaren.jiujiurider.activity.LevelActivity;
import com.bravaren.jiujiurider.activity.MainActivity;
import com.bravaren.jiujiurider.activity.OrderActivity;
import com.bravaren.jiujiurider.activity.PersonInfoActivity;
import com.bravaren.jiujiurider.activity.RiderClassActivity;
import com.bravaren.jiujiurider.activity.SettingActivity;
import com.bravaren.jiujiurider.activity.WaletActivity;
import com.bravaren.jiujiurider.activity.YaoQingActivity;
import com.bravaren.jiujiurider.fragment.WaitFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Going on and off duty from the two home screens, what the location does while on duty, and the side menu. */
public class DutyTest extends AppTest {

    @Override
    protected String[] data() {
        return new String[]{"rider.json", "duty.json"};
    }

    @Before
    public void device() {
        // This fix is the position later expected in the stored lat and long preferences.
        deviceAt(22.54, 113.95);
    }

    @Test
    public void swipeGoesOnDutyWhenSignedToday() throws Exception {
        loggedInAs("tok7");
        swipe(home().findViewById(R.id.bottom_view));
        await(() -> "true".equals(sp("is_working")));
        next(OrderActivity.class);
        // is_up in the server's sign record shows that the server also marked the rider on duty.
        assertEquals(1, sign("tok7").getInt("is_up"));
    }

    @Test
    public void withoutTodaysSignTheFaceCheckGoesOnDuty() throws Exception {
        loggedInAs("tok10");
        swipe(home().findViewById(R.id.bottom_view));
        // Nothing is stored here, so the test waits for any started screen, which must then be the
        // face check.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        FaceRecongnitionActivity face = next(FaceRecongnitionActivity.class);
        // Before the face check the server has no sign recorded for today.
        assertEquals(0, sign("tok10").getInt("sign"));
        face.findViewById(R.id.click_view).performClick();
        await(face::isFinishing);
        // After the check button, the face screen shows success and closes itself, the rider is
        // already on duty, and the order screen has been started.
        assertEquals("识别成功", ((TextView) face.findViewById(R.id.status_textview)).getText().toString());
        assertEquals("true", sp("is_working"));
        next(OrderActivity.class);
        JSONObject sign = sign("tok10");
        assertEquals(1, sign.getInt("sign"));
        assertEquals(1, sign.getInt("is_up"));
    }

    @Test
    public void onDutyTheFixReachesTheServerAndFillsTheScreens() {
        loggedInAs("tok8");
        OrderActivity order = launch(OrderActivity.class);
        // Waits until the shop phone is stored and the server puts the rider within 2 km of the
        // nearest waiting order, which shows the fix reached the server.
        await(() -> !sp("shop_phone").isEmpty() && nearestKm() < 2);
        assertEquals("22.54", sp("lat"));
        assertEquals("113.95", sp("long"));
        assertEquals("400-000-0000", sp("shop_phone")); // the host's geocoder gives no region: the server's default number
        ViewPager pager = order.findViewById(R.id.viewpager);
        // The second tab title confirms that the order screen built its pages.
        assertEquals("进行中", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void swipeGoesOffDutyBackToMain() throws Exception {
        loggedInAs("tok8");
        MainActivity main = home();
        // This rider is already on duty, so the home screen starts the order screen by itself.
        OrderActivity order = next(OrderActivity.class);
        swipe(order.findViewById(R.id.bottom_view));
        await(order::isFinishing);
        assertEquals("", sp("is_working"));
        // Going off duty finishes the order screen without starting another one, which leaves the
        // home screen underneath.
        assertNull(nextIntent());
        assertFalse(main.isFinishing());
        assertEquals(0, sign("tok8").getInt("is_up"));
    }

    @Test
    public void backKeyAsksAndOffDutyIsRefusedWhileAnOrderIsInProgress() throws Exception {
        loggedInAs("tok9");
        OrderActivity order = launch(OrderActivity.class);
        // The back key opens a confirmation dialog instead of leaving.
        order.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否要收工？", ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
        dialog.findViewById(R.id.sure_view).performClick();
        // After confirming, the refusal toast appears, the screen stays open, and the server still
        // has the rider on duty.
        awaitToast("当前有进行中的订单，不能收工哦～");
        assertFalse(order.isFinishing());
        assertEquals(1, sign("tok9").getInt("is_up"));
    }

    @Test
    public void sideMenuShowsTheProfileAndOpensEachEntry() {
        loggedInAs("tok7");
        MainActivity main = home();
        // The menu is a Dialog whose profile fields fill in from a server answer, so they are
        // awaited.
        main.findViewById(R.id.my_view).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        await(() -> "手机号码：13800000007".equals(text(menu, R.id.phone_view)));
        assertEquals("小张", text(menu, R.id.nickname_view));
        assertEquals("骑手编号：QS100007", text(menu, R.id.card_view));
        ListView list = menu.findViewById(R.id.listview);
        // The menu rows in order. null marks the row that opens no screen and instead shows the
        // toast that the exam is complete.
        Class<?>[] screens = {WaletActivity.class, YaoQingActivity.class, HonorRollActivity.class, AchievementActivity.class,
                IntegralActivity.class, null, RiderClassActivity.class, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Entry i sits at list position i + 1, so the settings entry is at position 8.
            list.performItemClick(list.getChildAt(i + 1), i + 1, i + 1);
            // nextIntent returns each started Intent only once, so a null here means this row
            // started nothing.
            if (screens[i] == null) {
                assertEquals("您已完成考核", toast());
                assertNull(nextIntent());
            } else {
                assertEquals(screens[i].getName(), nextIntent().getComponent().getClassName());
            }
        }
        menu.findViewById(R.id.head_view).performClick();
        assertEquals(PersonInfoActivity.class.getName(), nextIntent().getComponent().getClassName());
        menu.findViewById(R.id.level_view).performClick();
        assertEquals(LevelActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Closing the menu dismisses the dialog and leaves the home content at scroll 0.
        menu.findViewById(R.id.close_view).performClick();
        assertFalse(menu.isShowing());
        assertEquals(0, main.findViewById(R.id.content_view).getScrollX());
    }

    @Test
    public void sideMenuFromTheOrderScreen() {
        loggedInAs("tok8");
        OrderActivity order = launch(OrderActivity.class);
        order.findViewById(R.id.my_view).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        await(() -> "李四".equals(text(menu, R.id.nickname_view)));
        ListView list = menu.findViewById(R.id.listview);
        // Position 8 is the settings entry, the same position as in the home-screen menu.
        list.performItemClick(list.getChildAt(8), 8, 8);
        assertEquals(SettingActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void offDutyTheClosedOrderScreenStopsLocating() {
        loggedInAs("tok8");
        // Built through a controller so the test can drive the rest of the lifecycle itself.
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class).setup();
        OrderActivity order = screen.get();
        swipe(order.findViewById(R.id.bottom_view));
        await(order::isFinishing);
        screen.pause().stop().destroy();
        // A new fix at another place followed by 10 s of looper time: the stored latitude must
        // still be the old one, so the destroyed screen took no more updates.
        deviceAt(23.13, 113.32);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("22.54", sp("lat"));
    }

    /** MainActivity once its start-up checks are answered (the app logs the sign answer). */
    private MainActivity home() {
        MainActivity main = launch(MainActivity.class);
        await(() -> ShadowLog.getLogsForTag("tag").stream().anyMatch(l -> l.msg.contains("签到接口")));
        return main;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private JSONObject sign(String token) throws JSONException {
        // Reads the server's sign record for a token through api, as another client would, so the
        // app's own state plays no part.
        return api("rider/sign", "token", token).getJSONObject("data");
    }

    /** How far the server puts tok8 from the nearest waiting order, from the position it holds for him. */
    private double nearestKm() {
        try {
            // Takes the distance of the first entry in the waiting list.
            return api("Order/index", "token", "tok8").getJSONObject("data").getJSONArray("list").getJSONObject(0).getDouble("start_distance");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finger's right swipe across the view. */
    private static void swipe(View view) {
        // All three events share one down time, as a single gesture requires. At mid height, x
        // moves 10, then 120, then 300 over 40 ms.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, y, 0));
        // Running the looper lets the app act on the gesture before the test checks anything.
        idle();
    }

    @Test
    public void leavingTheOrderScreenLetsGoOfTheWaitingList() {
        loggedInAs("tok8");
        ActivityController<OrderActivity> order = Robolectric.buildActivity(OrderActivity.class).setup();
        // A one-element array lets the lambda hand the found fragment out.
        WaitFragment[] wait = new WaitFragment[1];
        await(() -> {
            for (Fragment f : order.get().getSupportFragmentManager().getFragments()) {
                // Only a fragment that has its view counts, so the test waits until the waiting
                // list is actually created.
                if (f instanceof WaitFragment && f.getView() != null) {
                    wait[0] = (WaitFragment) f;
                }
            }
            return wait[0] != null;
        });
        order.pause().stop().destroy();
        // Once the screen is destroyed, the waiting-list fragment must no longer be registered
        // with the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(wait[0]));
    }
}
