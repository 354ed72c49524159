/*
 * Checks how the app starts and logs in against rider.json. The launcher screen sends a rider to
 * the login screen or to home, depending on whether a session is stored. The login tests fill
 * phone and password through type, tap submit and run the looper, then check the stored token and
 * the toasts.
 */
package com.bravaren.jiujiurider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.bravaren.jiujiurider.activity.LoginActivity;
import com.bravaren.jiujiurider.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTest {

    @Override
    protected String[] data() {
        return new String[]{"rider.json"};
    }

    @Test
    public void startsAtLauncherWithLoginScreen() throws Exception {
        // Starts whatever activity the manifest names as the launcher.
        launcher();
        next(LoginActivity.class);
    }

    @Test
    public void launcherOpensHomeWithStoredSession() throws Exception {
        loggedInAs("tok7");
        launcher();
        next(MainActivity.class);
    }

    @Test
    public void registeredRiderLogsIn() {
        LoginActivity login = type("13800000007", "123456");
        // The token is stored only when login succeeds.
        await(() -> !sp("token").isEmpty());
        assertTrue(login.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        type("13800000007", "wrong");
        await(() -> toast() != null);
        assertTrue(toast(), toast().contains("密码"));
        // A refused password leaves no token stored.
        assertEquals("", sp("token"));
    }

    @Test
    public void invalidPhoneIsRefusedOnScreen() {
        type("1380000", "123456");
        // The short phone number is refused on screen before any request, so the toast is read
        // without waiting.
        assertEquals("请输入有效手机号", toast());
    }

    private void launcher() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher's class name from the package manager and starts it with that same
        // intent.
        launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class), launcher);
    }

    private LoginActivity type(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_view)).setText(phone);
        ((EditText) login.findViewById(R.id.password_view)).setText(password);
        login.findViewById(R.id.sure_view).performClick();
        idle();
        return login;
    }
}
