/*
 * Turns push message bodies delivered to the app's UmengMessageService into system notifications.
 * onMessage parses the intent's "body" JSON into a UMessage, records a click for it and passes it
 * to showNotifications, which reads msg.text as a PushMessageBean for the title, text, type and
 * sound. buildClickContent chooses the screen a tap opens from the type, the stored work status
 * and whether a token is stored. playSound plays a bundled sound twice, five seconds apart, for
 * types 9 and 10. Any exception on this path is caught in onMessage and logged.
 */
package com.bravaren.jiujiurider;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;
import com.bravaren.jiujiurider.activity.BillActivity;
import com.bravaren.jiujiurider.activity.LoginActivity;
import com.bravaren.jiujiurider.activity.MainActivity;
import com.bravaren.jiujiurider.activity.OrderActivity;
import com.bravaren.jiujiurider.bean.PushMessageBean;
import com.bravaren.jiujiurider.utils.jsckson.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {
    private static final String TAG = MyPushIntentService.class.getName();
    /**
     * Static, so every service instance shares it; each play replaces the previous reference.
     */
    private static Ringtone mRingtone;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onMessage(Context context, Intent intent) {
        Log.e("tag", "收到消息推送了-----------");
        try {
            //取得消息体
            String message = intent.getStringExtra("body");
            // If the body is not valid JSON this throws, and the catch below logs it, so no
            // notification is shown.
            UMessage msg = new UMessage(new JSONObject(message));

            boolean isClickOrDismissed = true;

            if (isClickOrDismissed) {
                //自定义消息的点击统计
                UTrack.getInstance(getApplicationContext())
                        .trackMsgClick(msg);
            } else {
                //自定义消息的忽略统计
                UTrack.getInstance(getApplicationContext())
                        .trackMsgDismissed(msg);
            }

            //这里可以自动获取自定义消息的json数据
            if (!TextUtils.isEmpty(msg.text)) {
                Log.e("推送消息json", "111111" + msg.text);
            }

            // Exceptions thrown inside showNotifications also end in the catch below rather than
            // leaving onMessage.
            showNotifications(context, msg);

        } catch (Exception e) {
            // String.valueOf turns a null exception message into "null", because Log.e needs a
            // non-null message.
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }
    public void showNotifications(Context context, UMessage mUMessage) {
        final PushMessageBean mPushMessageBean = JsonUtil.fromJson(mUMessage.text, new TypeReference<PushMessageBean>() {
        });
        // 获取通知管理器
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 创建通知栏实例
        Notification notification = new NotificationCompat.Builder(context, "rider")
                .setContentTitle(mPushMessageBean.getMsg()) // 设置 title
                .setContentText(mPushMessageBean.getInfo()) // 设置 content
                .setSmallIcon(R.mipmap.app_logo) // 设置 icon
                .setDefaults(Notification.FLAG_AUTO_CANCEL | Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .build();
        // Assigning the field replaces every flag build() set with FLAG_AUTO_CANCEL alone, so a
        // tap dismisses the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // 设置 contentIntent 点击通知之后，通知会消失
        notification.contentIntent = buildClickContent(context,mPushMessageBean);

        // Every push uses id 100, so a newer notification replaces the one already in the tray
        // instead of adding another.
        notificationManager.notify(100, notification);
        playSound(context, mPushMessageBean);
    }

    public PendingIntent buildClickContent(Context context,PushMessageBean mPushMessageBean) {
        Intent intentAct = new Intent();
        // NEW_TASK lets the activity start from a service context through the PendingIntent.
        intentAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int type = mPushMessageBean.getType();
        // Types 7 and 9–13 depend on work status, and type 8 opens bills. Any other type opens
        // the home screen, unless the login check below sends the user to login.
        switch (type) {
            case 7:
                setStatus(intentAct, context);
                break;
            case 8:
                intentAct.setClass(context, BillActivity.class);
                break;
            case 9:
                setStatus(intentAct, context);
                break;
            case 10:
                setStatus(intentAct, context);
                break;
            case 11:
                setStatus(intentAct, context);
                break;
            case 12:
                setStatus(intentAct, context);
                break;
            case 13:
                setStatus(intentAct, context);
                break;
            default:
                intentAct.setClass(context, MainActivity.class);
                break;
        }
        // This check runs after the switch, so an empty stored token overrides any target chosen
        // above. For example, type 8 with no token opens LoginActivity, not BillActivity.
        if (TextUtils.isEmpty(SPHelper.getString(context, "token"))) {
            intentAct.setClass(context, LoginActivity.class);
        }
        // With request code 100 and FLAG_UPDATE_CURRENT, an intent equal to an earlier one updates
        // the existing PendingIntent instead of creating a second one.
        return PendingIntent.getActivity(context, 100, intentAct, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * A non-empty stored "is_working" value sends the tap to OrderActivity and immediately posts a
     * Bundle with refresh=true on the default EventBus. The post happens when the notification is
     * built, not when it is tapped. An empty value sends the tap to MainActivity instead.
     */
    private void setStatus(Intent clickIntent, Context context) {
        if (!TextUtils.isEmpty(SPHelper.getString(context, "is_working"))) {
            clickIntent.setClass(context, OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("refresh", true);
            EventBus.getDefault().post(bundle);
        } else {
            clickIntent.setClass(context, MainActivity.class);
        }
    }

    /**
     * The lock covers the first play, and the delayed replay on its own thread takes it too before
     * it overwrites and plays the shared static mRingtone.
     */
    public synchronized void playSound(Context context, PushMessageBean mPushMessageBean) {

        int type = mPushMessageBean.getType();
        if (type == 9||type == 10) {
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + mPushMessageBean.getSound());
            mRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
            mRingtone.play();
        }

        //因为声音太短，只播放一遍，所以用子线程在5秒后再播放一遍
        new Thread() {
            @Override
            public void run() {
                try {
                    // The replay thread starts for every type but plays only for 9 and 10. It
                    // sleeps before taking the lock, so other plays are not blocked for the 5
                    // seconds, and an interrupt during the sleep skips the replay without any
                    // output.
                    Thread.sleep(5000);
                    synchronized (MyPushIntentService.this) {
                        int type = mPushMessageBean.getType();
                        if (type == 9||type == 10) {
                            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + mPushMessageBean.getSound());
                            mRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
                            mRingtone.play();
                        }
                    }
                } catch (InterruptedException e) {
                }
            }
        }.start();
    }


}
