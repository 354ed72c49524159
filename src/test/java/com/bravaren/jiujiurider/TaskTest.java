/*
 * Drives the screens for tok7's orders in progress and checks both what they show and what the
 * server holds. Most tests open a screen with open(), which sets order_no and order_type and waits
 * for the address to load. They then tap steps and read server state through flow() (flow_state),
 * inProgress() (the being list) and income(). snap() answers camera requests, confirm() presses a
 * dialog's positive button, and codeSent() and typeCode() handle completion codes. advance() moves
 * an order ahead on the server so a test can start mid-way, and refusedFirstStep and
 * leaveWhileStepIsSent cover a refused first step and a screen closed mid-request.
 */
package com.bravaren.jiujiurider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.bravaren.jiujiurider.activity.BwjTaskActivity;
import com.bravaren.jiujiurider.activity.CheckToolingActivity;
import com.bravaren.jiujiurider.activity.HelpActivity;
import com.bravaren.jiujiurider.activity.HelpPdActivity;
import com.bravaren.jiujiurider.activity.LocationActivity;
import com.bravaren.jiujiurider.activity.OrderActivity;
import com.bravaren.jiujiurider.activity.TaskActivity;
import com.bravaren.jiujiurider.activity.TaskDetailActivity;
import com.bravaren.jiujiurider.fragment.OngoingFragment;
import com.bravaren.jiujiurider.view.CheckCodeDialog;
import com.bravaren.jiujiurider.view.CompleteDialog;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Before;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Carrying out orders in progress: task screens, steps, completion, uniform photo, hand-back, details, navigation. */
public class TaskTest extends AppTest {

    @Override
    protected String[] data() {
        // rider.json plus tasks.json, which hold orders T1Y, T2, T4, T5, T6, T7 and T7C.
        return new String[]{"rider.json", "tasks.json"};
    }

    @Before
    public void riderAtWork() {
        loggedInAs("tok7");
        // Granted up front so the camera and location steps run without permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void ongoingOrdersOpenTheScreenOfTheirType() {
        // A GPS fix at 22.54, 113.95 stamped with the current time, so the simulated location is
        // fresh when OrderActivity starts.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        OrderActivity order = launch(OrderActivity.class);
        // The ongoing fragment may be added after launch, so the wait covers both the fragment and
        // its view.
        await(() -> ongoing(order) != null && ongoing(order).getView() != null);
        ((ViewGroup) order.findViewById(R.id.tabs)).getChildAt(1).performClick();
        RecyclerView rows = ongoing(order).getView().findViewById(R.id.rv_view);
        // Seven orders in progress, one for each entry of the expected map.
        await(() -> rows.getAdapter().getItemCount() == 7);
        // Keyed by order number, so the check does not depend on row order.
        Map<String, String> opened = new HashMap<>();
        for (int i = 0; i < 7; i++) {
            rows.scrollToPosition(i);
            // Lets the list lay out the scrolled row so its view holder exists.
            idle();
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = nextIntent();
            // The short class name is relative to the app package, hence the leading dot in the
            // expected values.
            opened.put(intent.getStringExtra("order_no"), intent.getComponent().getShortClassName());
        }
        // Types 1 and 2 open TaskActivity, 4 HelpPdActivity, 5 and 6 HelpActivity, and 7
        // BwjTaskActivity, matching the types used with open() below.
        Map<String, String> expected = new HashMap<>();
        expected.put("T2", ".activity.TaskActivity");
        expected.put("T1Y", ".activity.TaskActivity");
        expected.put("T4", ".activity.HelpPdActivity");
        expected.put("T5", ".activity.HelpActivity");
        expected.put("T6", ".activity.HelpActivity");
        expected.put("T7", ".activity.BwjTaskActivity");
        expected.put("T7C", ".activity.BwjTaskActivity");
        assertEquals(expected, opened);
    }

    @Test
    public void deliveryStepsRunInOrderWithThePickupPhotoAndComplete() {
        TaskActivity task = open(TaskActivity.class, "T2", 2);
        // Contacting the customer moves flow_state to 1 and starts a dial intent.
        step(task, R.id.contact_user_view, "T2", 1);
        assertEquals(Intent.ACTION_DIAL, nextIntent().getAction());
        step(task, R.id.arrive_view, "T2", 2);
        // The pickup step needs a photo: the tap opens the camera, snap answers it, and only after
        // the upload does flow_state reach 3 with no progress dialog showing.
        tap(task, R.id.take_get_view);
        snap(task);
        await(() -> flow("T2") == 3 && !busy());
        // The pickup photo is stored under "pic".
        assertNotNull(server.orderPhoto("T2", "pic"));
        step(task, R.id.call_get_view, "T2", 4);
        tap(task, R.id.arrive_get_view);
        // The arrival step asks for confirmation before it completes the order.
        confirm();
        await(() -> ShadowDialog.getLatestDialog() instanceof CompleteDialog);
        // With no order completed, income reads 120.00 (see wrongCompletionCodeIsRefused), so
        // completing T2 adds 18.00.
        assertEquals("138.00", income());
        assertFalse(inProgress("T2"));
    }

    @Test
    public void helpScreensWalkTheirStepsToCompletion() {
        HelpActivity help = open(HelpActivity.class, "T6", 6);
        // The same button carries every step; its label names the next one.
        TextView button = help.findViewById(R.id.start_view);
        tap(help, R.id.call_view);
        // The call step sets flow_state to 1 before the button's steps are allowed.
        await(() -> flow("T6") == 1);
        settle();
        // Each tap advances one step, and the loop waits for the next label before tapping again,
        // so no tap overlaps a pending request.
        for (String next : new String[]{"我已到达指定地点", "开始帮忙", "结束帮忙"}) {
            button.performClick();
            await(() -> next.equals(button.getText().toString()));
        }
        // The last tap asks for confirmation, which completes the order.
        button.performClick();
        confirm();
        await(() -> ShadowDialog.getLatestDialog() instanceof CompleteDialog);
        assertFalse(inProgress("T6"));

        HelpPdActivity queue = open(HelpPdActivity.class, "T4", 4);
        TextView queueButton = queue.findViewById(R.id.start_view);
        tap(queue, R.id.call_view);
        await(() -> flow("T4") == 1);
        settle();
        for (String next : new String[]{"已到达排队地点", "开始计时", "结束排队"}) {
            queueButton.performClick();
            await(() -> next.equals(queueButton.getText().toString()));
        }
        // The timer view shows once timing has started.
        assertEquals(View.VISIBLE, queue.findViewById(R.id.show_time_view).getVisibility());
        queueButton.performClick();
        confirm();
        await(() -> ShadowDialog.getLatestDialog() instanceof CompleteDialog);
        // Both help orders completed: 190.00, against 120.00 with none, is 70.00 more.
        assertEquals("190.00", income());
    }

    @Test
    public void sendingStepsTakeTheItemAndReceiptPhotos() {
        // Type 7 takes two photos: one at pickup, stored as "pic", and one at the call_get step,
        // stored as "pic1".
        BwjTaskActivity task = open(BwjTaskActivity.class, "T7", 7);
        step(task, R.id.contact_user_view, "T7", 1);
        step(task, R.id.arrive_view, "T7", 2);
        tap(task, R.id.take_get_view);
        snap(task);
        await(() -> flow("T7") == 3 && !busy());
        tap(task, R.id.call_get_view);
        snap(task);
        await(() -> flow("T7") == 4 && !busy());
        tap(task, R.id.arrive_get_view);
        confirm();
        // Confirming arrival reaches flow 5, but the order stays in progress.
        await(() -> flow("T7") == 5 && !busy());
        assertNotNull(server.orderPhoto("T7", "pic"));
        assertNotNull(server.orderPhoto("T7", "pic1"));
        assertTrue(inProgress("T7"));
    }

    @Test
    public void completionCodeIsSentTypedAndAsksForTheUniformPhoto() {
        BwjTaskActivity task = open(BwjTaskActivity.class, "T7C", 7);
        // Sends the code first, so the server holds one to compare with.
        CheckCodeDialog dialog = codeSent(task, "T7C");
        // The code is read from the server, so the right one is typed.
        typeCode(dialog, server.orderCode("T7C"));
        await(() -> ShadowDialog.getLatestDialog() instanceof CompleteDialog);
        CompleteDialog complete = (CompleteDialog) ShadowDialog.getLatestDialog();
        // Completion is checked only after the dialog's QR image is set.
        await(() -> ((ImageView) complete.findViewById(R.id.qr_code_view)).getDrawable() != null);
        // 135.00 against 120.00 with nothing completed: T7C adds 15.00.
        assertEquals("135.00", income());
        assertFalse(inProgress("T7C"));
        // Closing the completion dialog finishes the task screen and starts CheckToolingActivity
        // with the same order number.
        complete.findViewById(R.id.close_view).performClick();
        assertTrue(task.isFinishing());
        assertEquals("T7C", next(CheckToolingActivity.class).getIntent().getStringExtra("order_no"));
    }

    @Test
    public void uniformPhotoIsTakenAndUploaded() {
        // Opened straight with T7C, without going through completion.
        CheckToolingActivity tooling = launch(CheckToolingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckToolingActivity.class).putExtra("order_no", "T7C"));
        tap(tooling, R.id.click_view);
        await(tooling::isFinishing);
        // The upload is checked through the server's checkOverCode answer for T7C, whose data is
        // "0" afterwards.
        assertEquals("0", server.call("/rider/Order/checkOverCode", "token", "tok7", "order_no", "T7C", "code", "1234").get("data"));
    }

    @Test
    public void orderHandedBackIsWaitingAgain() {
        TaskActivity task = open(TaskActivity.class, "T2", 2);
        // tv_zhuandan with confirmation hands the order back; the server then lists T2 as waiting
        // again.
        tap(task, R.id.tv_zhuandan);
        confirm();
        await(task::isFinishing);
        assertEquals("待接单", show("T2").get("flow"));
    }

    @Test
    public void orderDetailsListTheOrdersFacts() {
        TaskActivity task = open(TaskActivity.class, "T2", 2);
        ((ViewGroup) task.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // The details tab loads asynchronously, so the test waits for the status text.
        await(() -> "服务状态：已接单".equals(text(task, R.id.status_view)));
        assertEquals("帮我送", text(task, R.id.type_view));
        // The first row of the facts list is the order number.
        assertRow(task.findViewById(R.id.listview), "订单编号", "T2");

        HelpPdActivity queue = open(HelpPdActivity.class, "T4", 4);
        // On the queue screen, tv_right opens a separate details screen instead of a tab.
        tap(queue, R.id.tv_right);
        TaskDetailActivity detail = next(TaskDetailActivity.class);
        await(() -> "服务状态：已接单".equals(text(detail, R.id.status_view)));
        assertRow(detail.findViewById(R.id.listview), "订单编号", "T4");
    }

    @Test
    public void navigationHandsTheChosenDestinationToTheMapApp() {
        // The device position is stored as strings under lat and long before the navigation screen
        // opens.
        SPHelper.setString(RuntimeEnvironment.getApplication(), "lat", "22.54");
        SPHelper.setString(RuntimeEnvironment.getApplication(), "long", "113.95");
        BwjTaskActivity task = open(BwjTaskActivity.class, "T7", 7);
        tap(task, R.id.location_view);
        LocationActivity location = next(LocationActivity.class);
        // T7 has a single address, shown in view1.
        assertEquals("大冲 12栋", text(location, R.id.view1));
        tap(location, R.id.sure_view);
        // Confirming opens a dialog of map apps; the first is chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.baidu_view).performClick();
        Intent map = nextIntent();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The destination travels as coordinates plus name in the URI; the URI is passed as the
        // message so a failure shows it in full.
        assertTrue(map.getDataString(), map.getDataString().contains("destination=latlng:22.538,113.949|name:大冲 12栋"));

        TaskActivity delivery = open(TaskActivity.class, "T2", 2);
        tap(delivery, R.id.location_view);
        LocationActivity both = next(LocationActivity.class);
        // T2 has two addresses; location_view2 selects the second one before confirming.
        tap(both, R.id.location_view2);
        tap(both, R.id.sure_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.gaode_view).performClick();
        // The other map app gets the destination name in its dname parameter.
        assertTrue(nextIntent().getDataString().contains("&dname=海岸城 5楼"));
    }

    // ---- rules and refusals

    @Test
    public void stepsOutOfOrderOrBeforeTheReservationAreRefused() {
        TaskActivity task = open(TaskActivity.class, "T2", 2);
        // Each later step is tapped while T2 is still at flow 0. The toast is reset before each
        // tap so every refusal is checked on its own.
        for (int id : new int[]{R.id.arrive_view, R.id.take_get_view, R.id.call_get_view, R.id.code_view}) {
            ShadowToast.reset();
            tap(task, id);
            assertEquals("请按照顺序操作", toast());
        }
        // T1Y is a reserved order; its address line shows the purchase mode, not a street.
        TaskActivity reserved = open(TaskActivity.class, "T1Y", 1);
        assertEquals("就近购买", text(reserved, R.id.address_view));
        tap(reserved, R.id.contact_user_view);
        assertEquals("订单时间还未到，请耐心等待呦～", toast());
        HelpActivity help = open(HelpActivity.class, "T5", 5);
        // The help screen refuses its start before the customer has been called.
        tap(help, R.id.start_view);
        assertEquals("请先致电下单人", toast());
        // No refused tap reached the server: all three orders stay at flow 0.
        assertEquals(0, flow("T2"));
        assertEquals(0, flow("T1Y"));
        assertEquals(0, flow("T5"));
    }

    @Test
    public void wrongCompletionCodeIsRefused() {
        BwjTaskActivity task = open(BwjTaskActivity.class, "T7C", 7);
        CheckCodeDialog dialog = codeSent(task, "T7C");
        typeCode(dialog, wrongCode("T7C"));
        awaitToast("验证码错误");
        assertTrue(inProgress("T7C"));
        // The wrong code changes nothing: the order stays in progress and income stays at 120.00.
        assertEquals("120.00", income());
    }

    @Test
    public void stepTheServerRefusesShowsItsMessage() {
        // Same check for both screens that open with a contact step.
        refusedFirstStep(BwjTaskActivity.class, "T7", 7);
        refusedFirstStep(TaskActivity.class, "T2", 2);

        CheckToolingActivity tooling = launch(CheckToolingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckToolingActivity.class).putExtra("order_no", "T9"));
        tap(tooling, R.id.click_view);
        awaitToast("照片拍摄失败，请重新拍摄");
        assertFalse(tooling.isFinishing());
    }

    @Test
    public void helpScreenMarksThePlaceAndALaterCallSkipsNoStep() {
        // T5 is at step 4 on the server before the screen opens, so the screen must load the step
        // instead of starting over.
        advance("T5", 4);
        deviceAt(22.54, 113.95);
        HelpActivity help = open(HelpActivity.class, "T5", 5);
        // The map centres on the help place (22.548, 113.943), not the device at 22.54, 113.95.
        MapStatus map = ((MapView) help.findViewById(R.id.m_map_view)).getMap().getMapStatus();
        assertEquals(22.548, map.target.latitude, 1e-9);
        assertEquals(113.943, map.target.longitude, 1e-9);
        // The button already offers the last step.
        assertEquals("结束帮忙", text(help, R.id.start_view));
        tap(help, R.id.call_view);
        // The call button still opens the dialer at step 4.
        assertEquals(Intent.ACTION_DIAL, nextIntent().getAction());
        tap(help, R.id.start_view);
        // The last step asks for confirmation through an AlertDialog before completing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        await(() -> ShadowDialog.getLatestDialog() instanceof CompleteDialog);
        assertFalse(inProgress("T5"));
    }

    // ---- helpers

    private <T extends Activity> T open(Class<T> screen, String orderNo, int type) {
        // Every task screen reads both extras, so they are always set together.
        T activity = launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("order_no", orderNo).putExtra("order_type", type));
        // The screen counts as loaded once the address text is non-empty; the null check comes
        // first because the layout may not be set yet.
        await(() -> activity.findViewById(R.id.address_view) != null && !text(activity, R.id.address_view).isEmpty());
        return activity;
    }

    /** Taps a step and waits until the server holds the next state and the screen has its answer. */
    private void step(Activity screen, int id, String orderNo, int flow) {
        tap(screen, id);
        // Both must hold: the server holds the state, and no progress dialog is still showing the
        // request.
        await(() -> flow(orderNo) == flow && !busy());
    }

    private static boolean busy() {
        // Only a ProgressDialog that is still showing counts; no dialog, another kind of dialog or
        // a dismissed one all read as idle.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ProgressDialog && d.isShowing();
    }

    /** Answers the camera the step opened with a photo. */
    private static void snap(Activity screen) {
        // Checks the started intent is a camera capture, then returns an 8×8 bitmap in the "data"
        // extra, the form a capture result takes when no output URI is given.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so callers see its effects.
        idle();
    }

    /** Opens the code dialog of the order's screen and has the code sent to the customer. */
    private CheckCodeDialog codeSent(Activity screen, String orderNo) {
        // The code dialog opens on code_view; its send button asks the server to send a code.
        tap(screen, R.id.code_view);
        CheckCodeDialog dialog = (CheckCodeDialog) ShadowDialog.getLatestDialog();
        TextView send = dialog.findViewById(R.id.send_code_view);
        send.performClick();
        // Done once the server holds a code and the button's label shows it was sent.
        await(() -> server.orderCode(orderNo) != null && send.getText().toString().startsWith("已发送"));
        return dialog;
    }

    /** A four-digit code that is not the one sent for the order. */
    private String wrongCode(String orderNo) {
        // Adds one and wraps at 10000, so 0420 gives 0421 and 9999 gives 0000; %04d keeps leading
        // zeros.
        return String.format("%04d", (Integer.parseInt(server.orderCode(orderNo)) + 1) % 10000);
    }

    private static void typeCode(CheckCodeDialog dialog, String code) {
        ((com.tuo.customview.VerificationCodeView) dialog.findViewById(R.id.vv_code)).getEditText().setText(code);
        // Lets the dialog react to the text it received.
        idle();
    }

    private static void assertRow(ListView list, String key, String value) {
        // Builds row 0 straight from the adapter, so no layout pass is needed.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(key, ((TextView) row.findViewById(R.id.key_view)).getText().toString());
        assertEquals(value, ((TextView) row.findViewById(R.id.value_view)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> show(String orderNo) {
        // The order's facts as the server shows them, such as its flow text.
        return (Map<String, Object>) server.call("/rider/Order/show", "token", "tok7", "order_no", orderNo).get("data");
    }

    @SuppressWarnings("unchecked")
    private int flow(String orderNo) {
        Map<String, Object> info = (Map<String, Object>) server.call("/rider/Order/orderInfo", "token", "tok7", "order_no", orderNo).get("data");
        // flow_state comes back as an Integer and is unboxed to int.
        return (Integer) info.get("flow_state");
    }

    @SuppressWarnings("unchecked")
    private boolean inProgress(String orderNo) {
        // True only if the order number appears in tok7's being list.
        for (Map<String, Object> row : (List<Map<String, Object>>) server.call("/rider/Order/being", "token", "tok7").get("data")) {
            if (orderNo.equals(row.get("order_no"))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private String income() {
        // Income as the server formats it, such as "138.00".
        return (String) ((Map<String, Object>) server.call("/rider/Rider/riderInfo", "token", "tok7").get("data")).get("income");
    }

    private static OngoingFragment ongoing(OrderActivity order) {
        // Null until OrderActivity has added the fragment, so callers wait on it.
        for (Fragment f : order.getSupportFragmentManager().getFragments()) {
            if (f instanceof OngoingFragment) {
                return (OngoingFragment) f;
            }
        }
        return null;
    }

    // ---- a wrong code, leaving mid-request, leaving the dialogs

    @Test
    public void wrongDeliveryCodeLeavesTheOrderAtTheCodeStep() {
        // Five calls move T2 to the code step.
        advance("T2", 5);
        TaskActivity task = open(TaskActivity.class, "T2", 2);
        CheckCodeDialog dialog = codeSent(task, "T2");
        typeCode(dialog, wrongCode("T2"));
        awaitToast("验证码错误");
        // A second tap on code_view keeps the same dialog showing, and no new toast replaces the
        // error.
        tap(task, R.id.code_view);
        assertTrue(dialog.isShowing());
        assertEquals("验证码错误", toast());
    }

    @Test
    public void leavingBeforeTheAnswerArrivesDoesNotCrash() {
        // Each screen is closed while its first step's request is still out.
        leaveWhileStepIsSent(TaskActivity.class, "T2", 2);
        leaveWhileStepIsSent(BwjTaskActivity.class, "T7", 7);

        deviceAt(22.54, 113.95);
        // Built through a controller so the test can destroy it itself.
        ActivityController<OrderActivity> order = Robolectric.buildActivity(OrderActivity.class).setup();
        await(() -> ongoing(order.get()) != null && ongoing(order.get()).getView() != null);
        Bundle refresh = new Bundle();
        refresh.putBoolean("refresh", true);
        EventBus.getDefault().post(refresh); // as a completed order does: the lists reload
        order.pause().stop().destroy(); // their answers arrive after (AppTest waits for them)
    }

    @Test
    public void codeAndCompletionDialogsLeaveOnceOnBack() {
        BwjTaskActivity task = open(BwjTaskActivity.class, "T7C", 7);
        tap(task, R.id.code_view);
        CheckCodeDialog code = (CheckCodeDialog) ShadowDialog.getLatestDialog();
        // Back on the code dialog finishes the task screen and unregisters the dialog from
        // EventBus.
        back(code);
        assertTrue(task.isFinishing());
        assertFalse(EventBus.getDefault().isRegistered(code));

        // Four steps done, so only the arrival step remains on T2.
        advance("T2", 4);
        TaskActivity delivery = open(TaskActivity.class, "T2", 2);
        tap(delivery, R.id.arrive_get_view);
        confirm();
        await(() -> ShadowDialog.getLatestDialog() instanceof CompleteDialog);
        Dialog complete = ShadowDialog.getLatestDialog();
        await(() -> ((ImageView) complete.findViewById(R.id.qr_code_view)).getDrawable() != null);
        back(complete);
        assertTrue(delivery.isFinishing());
        // Exactly one CheckToolingActivity start: a second one from handling Back twice would make
        // the next intent non-null.
        assertEquals(CheckToolingActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertNull(nextIntent());
    }

    /** The first step of an order handed back meanwhile: the server's refusal shows, and the step is undone (the next is out of order). */
    private void refusedFirstStep(Class<? extends Activity> screen, String orderNo, int type) {
        Activity task = open(screen, orderNo, type);
        // The order is handed back on the server while its screen is open, so the next step is
        // refused.
        server.call("/rider/Order/changeRider", "token", "tok7", "order_no", orderNo);
        tap(task, R.id.contact_user_view);
        awaitToast("订单不存在");
        // The refused step left the screen at step 0, so the next step is out of order.
        tap(task, R.id.arrive_view);
        assertEquals("请按照顺序操作", toast());
    }

    /** Moves the order on the server to the given step, as the rider's earlier taps did. */
    private void advance(String orderNo, int flow) {
        // One flowState call per step in turn, so advance("T2", 4) sends 1, 2, 3 and 4, as a
        // rider's taps would.
        for (int i = 1; i <= flow; i++) {
            server.call("/rider/Order/flowState", "token", "tok7", "order_no", orderNo, "flow_state", String.valueOf(i));
        }
    }

    /** Taps the first step and closes the screen before the server's answer is handled. */
    private void leaveWhileStepIsSent(Class<? extends Activity> screen, String orderNo, int type) {
        // Built through a controller so the screen can be destroyed right after the tap.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("order_no", orderNo).putExtra("order_type", type)).setup();
        await(() -> c.get().findViewById(R.id.address_view) != null && !text(c.get(), R.id.address_view).isEmpty());
        c.get().findViewById(R.id.contact_user_view).performClick();
        // The screen is gone before the answer can be handled.
        c.pause().stop().destroy();
        // The server still records step 1, and no progress dialog is left showing.
        await(() -> flow(orderNo) == 1 && !busy());
    }

    /** A press of the Back key: its key-down and key-up. */
    private static void back(Dialog dialog) {
        // Sends both halves of the key press, as a real Back press does, then lets the dialog's
        // handling run.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
