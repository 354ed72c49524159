/*
 * Takes riders at different onboarding stages, each picked by a token in onboarding.json, through
 * the gate that MainActivity applies. gate signs in, opens home and waits for the gate's toast,
 * then returns the step screen it started, or checks that only permission requests were started.
 * fillProfile drives RiderInfoActivity one field at a time. pickArea and chooseArea wait for the
 * screen's city-loading thread and then drive the NumberPicker dialog. photo answers the camera
 * and gallery intents with a made-up bitmap. tapLater clears AppUtils.lastClickTime by reflection
 * so that debounced buttons take the tap.
 */
package com.bravaren.jiujiurider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravaren.jiujiurider.activity.AssessmentOfActivity;
import com.bravaren.jiujiurider.activity.MainActivity;
import com.bravaren.jiujiurider.activity.OnLinePayActivity;
import com.bravaren.jiujiurider.activity.RiderFaceActivity;
import com.bravaren.jiujiurider.activity.RiderInfoActivity;
import com.bravaren.jiujiurider.activity.WaletActivity;
import com.bravaren.jiujiurider.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The onboarding steps: the gate on MainActivity, the profile, face collection, the deposit, the exam. */
public class OnboardingTest extends AppTest {

    @Override
    protected String[] data() {
        // cities.json feeds the province, city and area picker.
        return new String[]{"rider.json", "onboarding.json", "cities.json"};
    }

    @Test
    public void gateStopsUnderReviewAndAsksForPermissionsAndALogin() {
        // These three riders are each stopped by the gate with a message and no step screen.
        gate("tok26", "您的退保申请正在审核中，请耐心等待或联系客服咨询详情", null);
        gate("tok22", "请开启相机和读写权限，否则会影响接单", null);
        gate("nobody", "登录已失效，请重新登录", null);
    }

    /** Turning the device recreates the home screen: the old one lets go of its event subscription and its speech engine. */
    @Test
    public void recreatedHomeScreenReleasesEventsAndSpeech() {
        loggedInAs("tok26");
        // Built through a controller, so the test can recreate the activity and reach both
        // instances.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity old = home.get();
        // The speech engine is read from a private field before recreation replaces the activity.
        TextToSpeech speech = (TextToSpeech) field(MainActivity.class, "textToSpeech", old);
        home.recreate();
        awaitToast("您的退保申请正在审核中，请耐心等待或联系客服咨询详情");
        assertTrue(!EventBus.getDefault().isRegistered(old) && EventBus.getDefault().isRegistered(home.get()));
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void newRiderSubmitsProfileWhichGoesUnderReview() {
        grantCameraAndStorage();
        RiderInfoActivity info = gate("tok21", "请完善骑手资料，否则会影响您接单", RiderInfoActivity.class);
        // Fills every field without checking messages along the way.
        fillProfile(info, false);
        tap(info, R.id.sure_view);
        awaitToast("提交成功，请耐心等待审核");
        next(RiderFaceActivity.class);
        // Once the profile is submitted, the gate reports that it is under review.
        gate("tok21", "骑手资料审核中，请耐心等待或联系客服咨询详情", null);
    }

    /** A profile the server turns back (an address of blanks) keeps its photos for the corrected resubmission. */
    @Test
    public void rejectedProfileIsResubmittedWithItsPhotos() {
        grantCameraAndStorage();
        loggedInAs("tok21");
        RiderInfoActivity info = launch(RiderInfoActivity.class);
        fillProfile(info, false);
        // The blank address passes the on-screen checks, and the server's refusal comes back as a
        // toast.
        type(info, R.id.address_view, "  ");
        tap(info, R.id.sure_view);
        awaitToast("请完善骑手资料");
        // Only the address is corrected; the photos are not chosen again before resubmitting.
        type(info, R.id.address_view, "南山区科技园");
        tap(info, R.id.sure_view);
        awaitToast("提交成功，请耐心等待审核");
        next(RiderFaceActivity.class);
    }

    /** On a second visit the area waits for this screen's own cities; a province without cities is chosen whole. */
    @Test
    public void areaPickerOnASecondVisitAndAProvinceWithoutCities() {
        loggedInAs("tok21");
        pickArea(launch(RiderInfoActivity.class));
        // Tapped as soon as the screen is made, before its own cities can have arrived.
        ActivityController<RiderInfoActivity> second = Robolectric.buildActivity(RiderInfoActivity.class).create();
        RiderInfoActivity again = second.get();
        tap(again, R.id.area_view);
        assertEquals("数据加载中，请耐心等待", toast());
        // Brings the screen the rest of the way up before picking.
        second.start().resume().visible();
        // Province item 2 has no cities, so picking it fills the area with the province name
        // alone.
        chooseArea(again, 0, 2);
        assertEquals("澳门特别行政区", text(again, R.id.area_view));
    }

    /** Each empty field stops the submission with its message; a refunded rider resubmitting is sent to the deposit. */
    @Test
    public void profileFormNamesEachMissingFieldInTurn() {
        RiderInfoActivity info = gate("tok25", "请完善骑手资料，否则会影响您接单", RiderInfoActivity.class);
        // With checks on, each empty field's message is asserted before that field is filled.
        fillProfile(info, true);
        tap(info, R.id.sure_view);
        awaitToast("提交成功，请耐心等待审核");
        // This refunded rider is sent to the deposit after submitting.
        next(OnLinePayActivity.class);
    }

    @Test
    public void faceCaptureIsUploadedAndGateMovesOnToDeposit() {
        grantCameraAndStorage();
        RiderFaceActivity face = gate("tok22", "请完成面部采集，否则会影响您接单", RiderFaceActivity.class);
        tap(face, R.id.click_view);
        // The face capture is uploaded, and the gate's next message asks for the deposit.
        awaitToast("请缴纳保证金，否则会影响接单");
        assertEquals("采集成功", text(face, R.id.status_textview));
        next(OnLinePayActivity.class);
        // The same rider, on reopening home, is now stopped at the deposit step.
        gate("tok22", "您还未缴纳保证金，否则会影响接单", OnLinePayActivity.class);
    }

    @Test
    public void depositShowsAmountAndStaysUnpaidWhenAlipayDoesNotPay() {
        OnLinePayActivity pay = gate("tok23", "您还未缴纳保证金，否则会影响接单", OnLinePayActivity.class);
        // The deposit amount is loaded from the server, so it is awaited.
        await(() -> "200元".equals(text(pay, R.id.price_view)));
        assertEquals("¥200", text(pay, R.id.wait_price_view));
        tapPay(pay);
        // The Alipay SDK does not complete a payment here, so the screen reports a cancelled
        // payment.
        awaitToast("支付取消");
        tap(pay, R.id.weixin_pay_base_view);
        tapPay(pay);
        // With no WeChat client installed, paying by WeChat is refused at once.
        assertEquals("请安装微信客户端", toast());
        // The rider is still unpaid, so the gate keeps asking for the deposit.
        gate("tok23", "您还未缴纳保证金，否则会影响接单", OnLinePayActivity.class);
    }

    @Test
    public void paidRiderIsRefusedASecondDeposit() {
        // Installing the package com.tencent.mm means the pay tap is not refused for a missing
        // client, so the server's answer can come through.
        installWeChat();
        loggedInAs("tok7");
        WaletActivity wallet = launch(WaletActivity.class);
        tap(wallet, R.id.go_to_pay_view);
        tapPay(next(OnLinePayActivity.class));
        awaitToast("您已缴纳保证金");
    }

    @Test
    public void failedExamShowsAnswersAndARetryThenAPassMovesGateOn() {
        AssessmentOfActivity exam = gate("tok24", "请完成考核，否则会影响您接单", AssessmentOfActivity.class);
        RecyclerView questions = exam.findViewById(R.id.rv_view);
        await(() -> questions.getAdapter().getItemCount() == 5);
        choose(questions, 0, R.id.base_a_view);
        tapLater(exam, R.id.sure_view);
        // Only one of the five questions is answered, so submission is refused on screen.
        assertEquals("请完成所有试题", toast());
        for (int i = 1; i < 5; i++) {
            choose(questions, i, R.id.base_a_view);
        }
        tapLater(exam, R.id.sure_view);
        // With every answer A, one is right, against the 4 needed to pass.
        awaitToast("考核未通过：答对1题，需答对4题");
        assertEquals(View.VISIBLE, exam.findViewById(R.id.fail_view).getVisibility());
        assertEquals("继续考核", text(exam, R.id.sure_view));
        TextView answer = row(questions, 1).findViewById(R.id.correct_answer_view);
        assertEquals(View.VISIBLE, answer.getVisibility());
        // After a failure each question shows its correct answer; question 1's is B.
        assertEquals("正确答案：B", answer.getText().toString());

        tapLater(exam, R.id.sure_view);
        // Tapping retry resets the button to submit.
        assertEquals("提交", text(exam, R.id.sure_view));
        // Per question: A, B, B, B, C, which scores 5 of 5.
        int[] right = {R.id.base_a_view, R.id.base_b_view, R.id.base_b_view, R.id.base_b_view, R.id.base_c_view};
        for (int i = 0; i < 5; i++) {
            choose(questions, i, right[i]);
        }
        tapLater(exam, R.id.sure_view);
        awaitToast("考核通过，答对5题");
        assertTrue(exam.isFinishing());
        // After the exam the gate moves on to asking for camera and storage permissions.
        gate("tok24", "请开启相机和读写权限，否则无法进行人脸识别，影响您接单", null);
    }

    /** Opens MainActivity as the rider: the gate shows its message and starts the step's screen, or none. */
    private <T extends Activity> T gate(String token, String message, Class<T> step) {
        loggedInAs(token);
        launch(MainActivity.class);
        awaitToast(message);
        if (step != null) {
            return next(step);
        }
        // Drains every intent started after the toast; each one must be a permission request.
        for (Intent started; (started = nextIntent()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
        return null;
    }

    /** Fills the form one field at a time; with check, each tap on submit first names the field still missing. */
    private void fillProfile(RiderInfoActivity a, boolean check) {
        // The LinkedHashMap keeps insertion order, which is the order the form checks its fields.
        // With check on, the first tap, made with nothing filled, must show the name message.
        Map<String, Runnable> fields = new LinkedHashMap<>();
        fields.put("请输入姓名", () -> ((EditText) a.findViewById(R.id.name_view)).setText("周八"));
        fields.put("请选择性别", () -> tap(a, R.id.boy_view));
        fields.put("请选择所属区域", () -> pickArea(a));
        fields.put("请输入格式正确的身份证号", () -> ((EditText) a.findViewById(R.id.card_view)).setText("440305199001011234"));
        fields.put("请输入现居地", () -> ((EditText) a.findViewById(R.id.address_view)).setText("南山区科技园"));
        fields.put("请选择有无驾照", () -> tap(a, R.id.no_view));
        fields.put("请填写紧急联系人手机号码", () -> ((EditText) a.findViewById(R.id.second_contact_view)).setText("13900000000"));
        fields.put("请上传个人形象照片", () -> photo(a, R.id.imageview0, R.id.take_picture_view));
        fields.put("请上传手持身份证照片", () -> photo(a, R.id.imageview1, R.id.choose_photo_view));
        fields.put("请上传身份证正面照片", () -> photo(a, R.id.imageview2, R.id.choose_photo_view));
        fields.put("请上传身份证反面照片", () -> photo(a, R.id.imageview3, R.id.choose_photo_view));
        for (Map.Entry<String, Runnable> field : fields.entrySet()) {
            if (check) {
                tap(a, R.id.sure_view);
                assertEquals(field.getKey(), toast());
            }
            field.getValue().run();
        }
    }

    /** Once the screen has read the server's cities, chooses 广东省 / 深圳市 / 福田区 in the picker. */
    private void pickArea(RiderInfoActivity a) {
        chooseArea(a, 2, 1);
        assertEquals("广东省深圳市福田区", text(a, R.id.area_view));
    }

    /** Once the screen has read the server's cities, turns one wheel of the picker (0 province, 1 city, 2 area) to the item and confirms. */
    private void chooseArea(RiderInfoActivity a, int wheel, int item) {
        // The screen sets its thread field when it starts loading cities, so this waits for that
        // before joining.
        await(() -> field(RiderInfoActivity.class, "thread", a) != null);
        try {
            ((Thread) field(RiderInfoActivity.class, "thread", a)).join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs the posted result of the loading thread so that the picker has the cities.
        idle();
        tap(a, R.id.area_view);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Lists the dialog's views depth first, so the pickers come in layout order.
        List<View> views = all(picker);
        ((NumberPicker) views.stream().filter(v -> v instanceof NumberPicker).skip(wheel).findFirst().get()).setValue(item);
        // The confirm button is found by its text, since it has no id used here.
        views.stream().filter(v -> v instanceof TextView && "确定".equals(((TextView) v).getText().toString())).findFirst().get().performClick();
    }

    /** Taps the photo slot and takes a picture or picks one from the gallery. */
    private void photo(RiderInfoActivity a, int slot, int source) {
        tap(a, slot);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(source).performClick();
        Intent asked = nextIntent();
        // A 40 × 30 ARGB bitmap stands in for the picture. A camera result carries it as the
        // "data" extra.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Intent result = new Intent();
        if (source == R.id.take_picture_view) {
            assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            result.putExtra("data", picture);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
            // A gallery result is a JPEG at quality 90 in the cache, named by slot, so each slot
            // gets its own file.
            File file = new File(a.getCacheDir(), "gallery" + slot + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            result.setData(Uri.fromFile(file));
        }
        // Delivers the result to the screen as if the camera or gallery had returned it.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, result);
    }

    /** A user's tap on pay, well after the last one. */
    private void tapPay(OnLinePayActivity pay) {
        tapLater(pay, R.id.sure_view);
    }

    /** A user's tap well after the last one: the pay and exam buttons ignore a tap within 800 ms of the last (kept across tests). */
    private void tapLater(Activity screen, int id) {
        try {
            Field last = AppUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // lastClickTime is static, so setLong takes null for the object.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        tap(screen, id);
    }

    private void choose(RecyclerView questions, int position, int option) {
        row(questions, position).findViewById(option).performClick();
    }

    private View row(RecyclerView questions, int position) {
        questions.scrollToPosition(position);
        // Scrolls, then measures and lays out at the current size, so the row gets a view holder.
        // Without the layout, findViewHolderForAdapterPosition would return null.
        questions.measure(View.MeasureSpec.makeMeasureSpec(questions.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(questions.getHeight(), View.MeasureSpec.EXACTLY));
        questions.layout(questions.getLeft(), questions.getTop(), questions.getRight(), questions.getBottom());
        return questions.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        // Pre-order, depth first: each view comes before its children.
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }
}
