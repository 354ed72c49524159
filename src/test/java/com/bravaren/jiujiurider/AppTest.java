package com.bravaren.jiujiurider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.bravaren.jiujiurider.base.BaseActivity;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Runs the app against the backend replacement, started for each test on the seed plus the test's data files
 * (src/test/resources/data).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    /** Names of the test's own data files, loaded after the seed. */
    protected String[] data() {
        return new String[0];
    }

    @Before
    public void startServer() throws Exception {
        String[] names = data();
        Path[] files = new Path[names.length + 1];
        files[0] = BackendServer.SEED;
        for (int i = 0; i < names.length; i++) {
            files[i + 1] = Paths.get("src/test/resources/data", names[i]);
        }
        server = new BackendServer(files);
        server.start();
    }

    /**
     * Lets the requests still in flight answer within this test: an answer left over would run in the next one.
     * The app's requests carry the session and the rider's data, so none may go over plain HTTP.
     */
    @After
    public void stopServer() {
        settle();
        server.stop();
        assertEquals("requests over plain HTTP", Collections.emptyList(), server.plainRequests());
    }

    /** Waits until the requests that have reached the backend are answered and the app has handled every answer. */
    protected void settle() {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) ((AsyncHttpClient) field(BaseActivity.class, "sClient", null)).getThreadPool();
        await(() -> requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Stores the session of a rider of the test data, as a login does. */
    protected void loggedInAs(String token) {
        SPHelper.setString(RuntimeEnvironment.getApplication(), "token", token);
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the app started last, launched as Android would; fails if it is not of the given class. */
    protected <T extends Activity> T next(Class<T> screen) {
        Intent intent = nextIntent();
        assertTrue("no screen started", intent != null);
        assertTrue("started " + intent.getComponent(), screen.getName().equals(intent.getComponent().getClassName()));
        return launch(screen, intent);
    }

    /** The last Intent the app started an activity with, or null; each is returned once. */
    protected Intent nextIntent() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (requests to the backend answer on it), at most 20 s. */
    protected void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    /** Waits until the app shows the toast with the given text. */
    protected void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** The text of the latest toast (the app's toasts are BaseToast views), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_view_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String sp(String key) {
        return SPHelper.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** Runs what the test's last taps queued (ButterKnife re-enables its click bindings with a post) before the looper is reset. */
    @After
    public void settleLooper() {
        idle();
    }

    /** Grants the app's device permissions and gives the device a GPS fix there (the location stand-in reads it). */
    protected static void deviceAt(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** The server's answer to a request as another client sends it (path below /rider/). */
    protected JSONObject api(String path, String... fields) {
        try {
            return new JSONObject(new Gson().toJson(server.call("/rider/" + path, fields)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap on a view; the looper runs after it, as a frame passes before a user's next tap (ButterKnife's click guard). */
    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The value of a field the type declares, however private. */
    protected static Object field(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
