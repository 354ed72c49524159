/*
 * Runs the account flows end to end against the backend that AppTest starts on the rider and
 * account data files: registering and resetting a password with SMS codes, changing nickname,
 * phone and passwords, uploading an avatar, and logging out. Each test drives real screens with
 * tap and type and follows started activities with next. Because server answers arrive on the main
 * looper, results are awaited through toasts, stored preferences or button text. Codes are read
 * back from the server with lastCode. The input-check tests read the latest toast at once, without
 * await.
 */
package com.bravaren.jiujiurider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.bravaren.jiujiurider.activity.AccountManagementActivity;
import com.bravaren.jiujiurider.activity.FindPasswordActivity;
import com.bravaren.jiujiurider.activity.LoginActivity;
import com.bravaren.jiujiurider.activity.MainActivity;
import com.bravaren.jiujiurider.activity.PersonInfoActivity;
import com.bravaren.jiujiurider.activity.RegisterActivity;
import com.bravaren.jiujiurider.activity.SettingActivity;
import com.bravaren.jiujiurider.activity.UpdateNickNameActivity;
import com.bravaren.jiujiurider.activity.UpdatePasswordActivity;
import com.bravaren.jiujiurider.activity.UpdatePayPasswordActivity;
import com.bravaren.jiujiurider.activity.UpdatePhoneActivity;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

/** Register, find password, account management (nickname, phone, passwords), avatar, log out. */
public class AccountTest extends AppTest {

    @Override
    protected String[] data() {
        return new String[]{"rider.json", "account.json"};
    }

    @Test
    public void registersWithSmsCodeAndLogsIn() {
        tap(launch(LoginActivity.class), R.id.register_view);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.phone_view, "13900000001");
        tap(register, R.id.get_code_view);
        // awaitCountdown returns only once the button shows the 60-second countdown and is
        // disabled, which marks an accepted code request.
        TextView button = awaitCountdown(register, R.id.get_code_view);
        // Advancing the main looper's clock by the full 60 s runs the countdown to its end, so the
        // button must show the resend text and be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", button.getText().toString());
        assertTrue(button.isEnabled());
        // The code is the one the server recorded for this number, so the test does not depend on
        // how codes are generated.
        type(register, R.id.code_view, server.lastCode("13900000001"));
        type(register, R.id.password_view, "abcde");
        tap(register, R.id.sure_view);
        awaitToast("注册成功，请登录");
        // A successful registration closes the register screen and starts the login screen, which
        // next then launches.
        assertTrue(register.isFinishing());
        login(next(LoginActivity.class), "13900000001", "abcde");
        // A login shows only as a non-empty token in preferences, written after the server
        // answers, so it must be awaited.
        await(() -> !sp("token").isEmpty());
        next(MainActivity.class);
    }

    @Test
    public void findsPasswordWithSmsCode() {
        tap(launch(LoginActivity.class), R.id.findpassword_view);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        type(find, R.id.phone_view, "13800000007");
        tap(find, R.id.get_code_view);
        awaitCountdown(find, R.id.get_code_view);
        type(find, R.id.code_view, server.lastCode("13800000007"));
        type(find, R.id.password_view, "newpass1");
        tap(find, R.id.sure_view);
        // The reset is confirmed by the screen finishing rather than by a toast.
        await(find::isFinishing);
        LoginActivity login = next(LoginActivity.class);
        // The old password must now get the wrong-password toast; only then does the new one have
        // to produce a token.
        login(login, "13800000007", "123456");
        awaitToast("密码错误");
        login(login, "13800000007", "newpass1");
        await(() -> !sp("token").isEmpty());
    }

    @Test
    public void changesNicknameFromSettings() {
        loggedInAs("tok7");
        tap(launch(SettingActivity.class), R.id.manage_view);
        tap(next(AccountManagementActivity.class), R.id.update_nick_name_view);
        UpdateNickNameActivity nick = next(UpdateNickNameActivity.class);
        type(nick, R.id.nickname_view, "飞毛腿");
        tap(nick, R.id.sure_view);
        await(nick::isFinishing);
        // The nickname stored in preferences shows that the change went through.
        assertEquals("飞毛腿", sp("nick_name"));
        // Clearing the stored nickname before the profile opens means the final check passes only
        // if the profile screen loads the name from the server, not from preferences.
        SPHelper.setString(RuntimeEnvironment.getApplication(), "nick_name", "");
        PersonInfoActivity info = launch(PersonInfoActivity.class);
        await(() -> "飞毛腿".equals(((TextView) info.findViewById(R.id.nickname_view)).getText().toString()));
    }

    @Test
    public void changesPhoneWithCodesToBothNumbers() {
        loggedInAs("tok7");
        tap(launch(AccountManagementActivity.class), R.id.update_phone_view);
        UpdatePhoneActivity phone = next(UpdatePhoneActivity.class);
        type(phone, R.id.old_phone_view, "13800000007");
        tap(phone, R.id.get_old_code_view);
        awaitCountdown(phone, R.id.get_old_code_view);
        type(phone, R.id.new_phone_view, "13900000002");
        tap(phone, R.id.get_new_code_view);
        awaitCountdown(phone, R.id.get_new_code_view);
        // Each code field gets the code the server sent to its own number: the old number's code
        // and then the new number's.
        type(phone, R.id.old_code_view, server.lastCode("13800000007"));
        type(phone, R.id.new_code_view, server.lastCode("13900000002"));
        tap(phone, R.id.sure_view);
        await(phone::isFinishing);
        login(next(LoginActivity.class), "13900000002", "123456");
        // Requiring a token that is non-empty and different from the preset one proves that a real
        // login with the new number took place.
        await(() -> !sp("token").isEmpty() && !"tok7".equals(sp("token")));
    }

    @Test
    public void changesPasswordThenLogsInAgain() {
        loggedInAs("tok7");
        tap(launch(AccountManagementActivity.class), R.id.update_password_view);
        UpdatePasswordActivity password = next(UpdatePasswordActivity.class);
        type(password, R.id.old_password_view, "123456");
        type(password, R.id.new_password_view, "654321");
        type(password, R.id.confirm_password_view, "654321");
        tap(password, R.id.sure_view);
        awaitToast("密码修改成功，请重新登录");
        login(next(LoginActivity.class), "13800000007", "654321");
        await(() -> !sp("token").isEmpty() && !"tok7".equals(sp("token")));
    }

    @Test
    public void opensPayPasswordScreenAndLogsOut() {
        loggedInAs("tok7");
        AccountManagementActivity account = launch(AccountManagementActivity.class);
        tap(account, R.id.update_pay_password_view);
        // Only the start of the pay-password screen is checked. The test then taps log out on the
        // account screen it still holds.
        next(UpdatePayPasswordActivity.class);
        tap(account, R.id.logout_view);
        // ShadowAlertDialog returns the confirmation dialog that the logout tap opened, so its own
        // title and confirm views can be read and clicked directly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录？", ((TextView) dialog.findViewById(R.id.title_view)).getText().toString());
        dialog.findViewById(R.id.sure_view).performClick();
        // The token is already empty right after the click, before any looper run.
        assertEquals("", sp("token"));
        Intent intent = nextIntent();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen must start with FLAG_ACTIVITY_CLEAR_TASK, so the task holding the
        // logged-in screens is cleared.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void uploadsPickedAvatar() throws Exception {
        loggedInAs("tok7");
        // Camera and storage permissions are granted up front so the avatar flow does not stop at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonInfoActivity info = launch(PersonInfoActivity.class);
        // Waiting for the nickname from the profile request makes sure that answer has arrived
        // before the avatar tap.
        await(() -> "小张".equals(sp("nick_name")));
        tap(info, R.id.update_head_view);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.choose_photo_view).performClick();
        // Choosing a photo starts a GET_CONTENT picker for a result, and the test answers that
        // request itself.
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File image = new File(info.getFilesDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 16x16 PNG is written to the app's files directory so the app has an actual
            // image file to read and upload.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers RESULT_OK with a file Uri as the picker's answer, as if the user
        // had picked the image.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload counts as done once the stored avatar value points under the server's uploads
        // path.
        await(() -> sp("head_iamge").startsWith("https://app.rider-service.example/uploads/"));
        try (InputStream in = new URL(sp("head_iamge")).openStream()) {
            // Opening that address and reading at least one byte checks that the server actually
            // serves the uploaded file.
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void registerScreenChecksInput() {
        RegisterActivity register = launch(RegisterActivity.class);
        // Ten digits, one short of a mobile number, so both the code button and submit stop at the
        // phone check.
        type(register, R.id.phone_view, "1390000000");
        tap(register, R.id.get_code_view);
        assertEquals("请输入有效手机号", toast());
        tap(register, R.id.sure_view);
        assertEquals("请输入有效手机号", toast());
        type(register, R.id.phone_view, "13900000001");
        tap(register, R.id.sure_view);
        // With a valid number but no code, submit stops at the code check, so the checks run in
        // the order phone, code, password.
        assertEquals("请输入有效验证码", toast());
        type(register, R.id.code_view, "123456");
        type(register, R.id.password_view, "abcd");
        tap(register, R.id.sure_view);
        // Four characters is below the 5-20 length range the register screen asks for.
        assertEquals("请设置长度为5-20的密码", toast());
    }

    @Test
    public void findPasswordScreenChecksInput() {
        FindPasswordActivity find = launch(FindPasswordActivity.class);
        // Eleven digits but starting with 2, so the number fails the mobile-number check.
        type(find, R.id.phone_view, "23800000007");
        tap(find, R.id.get_code_view);
        assertEquals("请输入有效手机号", toast());
        tap(find, R.id.sure_view);
        assertEquals("请输入有效手机号", toast());
        type(find, R.id.phone_view, "13800000007");
        tap(find, R.id.sure_view);
        assertEquals("请输入有效验证码", toast());
        type(find, R.id.code_view, "123456");
        // Thirteen characters is above this screen's 6-12 range, which differs from the 5-20 range
        // of registration.
        type(find, R.id.password_view, "1234567890123");
        tap(find, R.id.sure_view);
        assertEquals("请设置长度为6-12的密码", toast());
    }

    @Test
    public void accountScreensCheckInput() {
        loggedInAs("tok7");
        UpdateNickNameActivity nick = launch(UpdateNickNameActivity.class);
        type(nick, R.id.nickname_view, "小张");
        // The clear button empties the typed nickname, so submit reports a missing nickname.
        tap(nick, R.id.clear_view);
        tap(nick, R.id.sure_view);
        assertEquals("请输入昵称", toast());
        // Seventeen characters, one over the 16-character limit.
        type(nick, R.id.nickname_view, "一二三四五六七八九十一二三四五六七");
        tap(nick, R.id.sure_view);
        assertEquals("请输入16位以内的昵称", toast());

        UpdatePhoneActivity phone = launch(UpdatePhoneActivity.class);
        tap(phone, R.id.get_old_code_view);
        assertEquals("请输入有效旧手机号", toast());
        tap(phone, R.id.get_new_code_view);
        assertEquals("请输入有效新手机号", toast());
        // Each step types one more field, submits, and expects the complaint about the next
        // missing field. The last step gives the new-number code, and by then both number fields
        // hold the same number, so the final complaint is that the two numbers match.
        String[][] steps = {{"", "请输入原始手机号"}, {"13800000007", "请输入原始手机号的验证码"}, {"111111", "请输入新手机号"},
                {"13800000007", "请输入新手机号的验证码"}, {"222222", "原始手机号和新手机号不能相公，请更换"}};
        // The first entry is 0, so the first submit runs with every field empty; the other entries
        // line up with steps.
        int[] fields = {0, R.id.old_phone_view, R.id.old_code_view, R.id.new_phone_view, R.id.new_code_view};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) type(phone, fields[i], steps[i][0]);
            tap(phone, R.id.sure_view);
            assertEquals(steps[i][1], toast());
        }

        UpdatePasswordActivity password = launch(UpdatePasswordActivity.class);
        tap(password, R.id.sure_view);
        assertEquals("请输入原密码", toast());
        type(password, R.id.old_password_view, "123456");
        type(password, R.id.new_password_view, "12345");
        tap(password, R.id.sure_view);
        // Five characters, below the 6-12 range required for the new password.
        assertEquals("请设置长度为6-12的新密码", toast());
        type(password, R.id.new_password_view, "654321");
        // The confirmation differs from the new password only in its last digit.
        type(password, R.id.confirm_password_view, "654320");
        tap(password, R.id.sure_view);
        assertEquals("确认密码和新密码不一致", toast());
    }

    @Test
    public void serverRefusesTakenNumberAndWrongCode() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.phone_view, "13800000007");
        tap(register, R.id.get_code_view);
        // The server refuses a code for an already registered number; no countdown starts, so the
        // button stays enabled.
        awaitToast("该手机号已注册");
        assertTrue(register.findViewById(R.id.get_code_view).isEnabled());
        type(register, R.id.phone_view, "13900000003");
        tap(register, R.id.get_code_view);
        awaitCountdown(register, R.id.get_code_view);
        // The code is altered in its last character, so it cannot match the one the server sent.
        type(register, R.id.code_view, wrong(server.lastCode("13900000003")));
        type(register, R.id.password_view, "abcde");
        tap(register, R.id.sure_view);
        awaitToast("验证码错误");
        // A refused registration leaves the register screen open.
        assertFalse(register.isFinishing());

        loggedInAs("tok7");
        UpdatePhoneActivity phone = launch(UpdatePhoneActivity.class);
        type(phone, R.id.old_phone_view, "13800000007");
        tap(phone, R.id.get_old_code_view);
        type(phone, R.id.new_phone_view, "13800000008");
        awaitCountdown(phone, R.id.get_old_code_view);
        tap(phone, R.id.get_new_code_view);
        awaitCountdown(phone, R.id.get_new_code_view);
        type(phone, R.id.old_code_view, server.lastCode("13800000007"));
        type(phone, R.id.new_code_view, server.lastCode("13800000008"));
        tap(phone, R.id.sure_view);
        // Code requests for both numbers succeed, and only the final submit is refused, because
        // the new number is already registered.
        awaitToast("该手机号已注册");
        assertFalse(phone.isFinishing());
    }

    @Test
    public void serverRefusesWrongOldPassword() {
        loggedInAs("tok7");
        UpdatePasswordActivity password = launch(UpdatePasswordActivity.class);
        type(password, R.id.old_password_view, "111111");
        type(password, R.id.new_password_view, "654321");
        type(password, R.id.confirm_password_view, "654321");
        tap(password, R.id.sure_view);
        // The input passes every local check, so the refusal toast comes from the server's answer
        // on the old password.
        awaitToast("原密码错误");
        assertFalse(password.isFinishing());
    }

    /**
     * Keeps the first five characters and sets the sixth to 1 if the code ends in 0, otherwise to
     * 0. For example, 482910 becomes 482911 and 482917 becomes 482910. The result is always six
     * characters long.
     */
    private static String wrong(String code) {
        return code.endsWith("0") ? code.substring(0, 5) + "1" : code.substring(0, 5) + "0";
    }

    /** Waits for the code request to succeed: the button counts down from 60 s, disabled. */
    private TextView awaitCountdown(Activity screen, int id) {
        TextView button = screen.findViewById(id);
        await(() -> "60秒后重新发送".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
        return button;
    }

    /**
     * Fills in the login screen and submits without waiting, so callers await the token or a toast
     * themselves.
     */
    private void login(LoginActivity login, String phone, String password) {
        type(login, R.id.phone_view, phone);
        type(login, R.id.password_view, password);
        tap(login, R.id.sure_view);
    }
}
