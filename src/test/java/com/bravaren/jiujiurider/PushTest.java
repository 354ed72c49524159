/*
 * Feeds push messages into MyPushIntentService and checks the notification it posts and the screen
 * a tap on it opens. push() wraps a message JSON with a type as the "text" of the "body" JSON,
 * starts the service and waits for notification id 100. tap() sends the notification's content
 * intent and reports the class of the next started activity. The expected screen depends on the
 * message type, the is_working flag and whether a token is stored.
 */
package com.bravaren.jiujiurider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bravaren.jiujiurider.activity.BillActivity;
import com.bravaren.jiujiurider.activity.LoginActivity;
import com.bravaren.jiujiurider.activity.MainActivity;
import com.bravaren.jiujiurider.activity.OrderActivity;
import com.garvalio.baseframe.utils.SPHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push as the push SDK hands it on: the host starts MyPushIntentService with the message JSON in "body". */
public class PushTest extends AppTest {
    /**
     * Used both to clear notifications and to look up id 100 through its shadow.
     */
    private final NotificationManager notifications =
            (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void orderPushWhileOnDutyOpensOrders() throws Exception {
        loggedInAs("tok7");
        // Stores the rider as on duty before the order push (type 7) arrives.
        SPHelper.setString(RuntimeEnvironment.getApplication(), "is_working", "true");
        Notification notification = push(7);
        assertEquals("新消息", shadowOf(notification).getContentTitle().toString());
        assertEquals("您有一条新消息", shadowOf(notification).getContentText().toString());
        assertEquals(OrderActivity.class.getName(), tap(notification));
    }

    @Test
    public void tapOpensHomeOffDutyBillForIncomeAndLoginWithoutSession() throws Exception {
        loggedInAs("tok7");
        // Without is_working stored, type 11 opens the home screen and type 8 the bill screen.
        assertEquals(MainActivity.class.getName(), tap(push(11)));
        assertEquals(BillActivity.class.getName(), tap(push(8)));
        // An empty token counts as no session, so the same type 7 now leads to login.
        loggedInAs("");
        assertEquals(LoginActivity.class.getName(), tap(push(7)));
    }

    private Notification push(int type) throws Exception {
        // Cleared first, so the wait below sees this push's notification and not one left under
        // the same id 100.
        notifications.cancelAll();
        // The message is a string nested inside the body JSON, so it is encoded twice.
        String text = new JSONObject().put("msg", "新消息").put("info", "您有一条新消息").put("type", type).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPushIntentService.class)
                .putExtra("body", new JSONObject().put("text", text).toString());
        // startCommand with no flags and start id 1 hands the intent to the service.
        Robolectric.buildService(MyPushIntentService.class, intent).create().startCommand(0, 1);
        await(() -> shadowOf(notifications).getNotification(100) != null);
        return shadowOf(notifications).getNotification(100);
    }

    /** Taps the notification; returns the class of the screen it started. */
    private String tap(Notification notification) throws Exception {
        // Sending the PendingIntent stands in for a tap; the started screen is then read from the
        // next intent.
        notification.contentIntent.send();
        return nextIntent().getComponent().getClassName();
    }
}
