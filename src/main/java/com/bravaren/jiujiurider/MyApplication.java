/*
 * Sets up the process-wide services when the app starts: location and vibration access, the map
 * SDK, crash reporting with automatic upgrade checks, analytics, push, sharing configuration, and
 * a record of the main thread. onCreate runs these steps once and stores the instance in a static
 * field, so getInstance and the static getters return null until onCreate has reached them. The
 * push setup sends notifications, custom messages and custom click actions to handlers defined
 * here, while message bodies for the intent service go to MyPushIntentService. backToLogin clears
 * the stored session values and restarts the task at the login screen.
 */
package com.bravaren.jiujiurider;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.garvalio.baseframe.utils.SPHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.bravaren.jiujiurider.activity.LoginActivity;
import com.bravaren.jiujiurider.service.LocationService;
import com.bravaren.jiujiurider.utils.Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * @Description:程序入口
 */
public class MyApplication extends Application {
    private String TAG = "TAG";
    /**
     * Created while the application object is constructed on the main thread, so Runnables posted
     * to it run there, which the Toast in the custom-message callback needs.
     */
    private Handler handler = new Handler();
    /**
     * Assigned only partway through onCreate, so anything that reads it before that point gets
     * null.
     */
    private static MyApplication mInstance;

    public static MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Created at the start of onCreate and kept for the whole process so other code can reach it
     * through getInstance.
     */
    public LocationService locationService;
    public Vibrator mVibrator;
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    @Override
    public void onCreate() {
        super.onCreate();

        /***
         * 初始化定位sdk
         */
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);

        // The map SDK is initialized only when Build.BRAND is not "generic", compared without
        // regard to case.
        if (!("generic".equalsIgnoreCase(Build.BRAND))) {
            SDKInitializer.initialize(getApplicationContext());
        }

        Utils.init(this);

        //初始化JPush
        JPushInterface.init(this);

        // The third argument turns off the SDK's debug mode.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Lets the upgrade module start on its own and look for a newer version without a manual
        // call.
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;

        // Code run by the steps above would still see null from getInstance, because the instance
        // is published only here.
        mInstance = this;
        // Makes BD09LL latitude/longitude the coordinate type that later map calls use.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        /**
         * 设置组件化的Log开关
         * 参数: boolean 默认为false，如需查看LOG设置为true
         */
        UMConfigure.setLogEnabled(true);
        /**
         * 初始化common库
         * 参数1:上下文，不能为空
         * 参数2:【友盟+】 AppKey
         * 参数3:【友盟+】 Channel
         * 参数4:设备类型，必须参数，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子；默认为手机
         * 参数5:Push推送业务的secret
         */
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        // Runs after UMConfigure.init has supplied the app key and push secret that PushAgent
        // works with.
        initUpush();
        /**
         * 设置微信的appId和appKey
         */
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // Records the handler, kernel thread id and Thread object of the thread running onCreate,
        // the main thread, for the static getters at the end of the class.
        mMainHandler = new Handler();
        mMainThreadId = android.os.Process.myTid();
        mMainThread = Thread.currentThread();
        // Runs last, so a reflection failure inside it cannot stop any of the setup above.
        closeAndroidPDialog();
    }

    /**
     * 通过反射控制私有api的访问权限，避免显示“detected problems with API compatibility”的对话框.
     */
    private void closeAndroidPDialog() {

        // Each reflective step has its own try, so if the first fails, for example with
        // ClassNotFoundException, the second still runs; failures only print a stack trace.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Fetches the current ActivityThread through its static currentActivityThread method
            // and sets its mHiddenApiWarningShown field to true, so the platform treats the
            // hidden-API warning dialog as already shown.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Configures the PushAgent singleton in this order: quiet hours with start and end both at
     * 0:00, at most 5 notifications in the tray, sound and light, message and click handlers,
     * registration, the intent service, and the extra phone-maker channels.
     */
    private void initUpush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        /**
         * 设置静音时段 参数1:开始时间hour，值域为[0,23];
         * 参数2:开始时间minute，值域为[0,59]; 参数3:结束时间hour，值域为[0,23];
         * 参数4:结束时间minute，值域为[0,59]; 注意:获取静音开始时间为当天0点
         * 获取静音结束时间为次日0点，与用户选择无关。
         *
         */
        mPushAgent.setNoDisturbMode(0, 0, 0, 0);

        /**
         * 设置通知栏最大显示数
         */
        mPushAgent.setDisplayNotificationNumber(5);
        /**
         * 设置推送声音和呼吸灯
         */
        mPushAgent.setNotificationPlaySound(1);

        // Handles messages the SDK delivers itself: calling super shows the notification, custom
        // messages are tracked and shown as a Toast, and getNotification keeps the default style.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                //调用super，会展示通知，不调用super，则不展示通知。
                super.dealWithNotificationMessage(context, uMessage);
                Log.e("消息推送路径", "走这里了333333");
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Toast needs a looper thread, so the work is posted to the main-thread handler
                // instead of running on whatever thread delivers the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        boolean isClickOrDismissed = true;
                        if (isClickOrDismissed) {
                            //自定义消息的点击统计
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        } else {
                            //自定义消息的忽略统计
                            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
                        }
                        // The custom payload text is shown exactly as it arrives, with no parsing.
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Log.e("消息推送路径", "走这里了444444");
                int builder_id = msg.builder_id;
                return super.getNotification(context, msg);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        /**
         * 自定义行为的回调处理
         */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            // Only clicks whose action is custom reach this override, and they only write a log
            // entry; other click actions keep the handler's inherited behavior.
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Log.e("消息推送路径", "走这里了222222");
            }
        };
        //使用自定义的NotificationHandler
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // The result comes back through this callback: on success the device token is only logged,
        // and on failure both error strings are logged.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "device token: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "register failed: " + s + " " + s1);

            }
        });
        // Message bodies handled by MyPushIntentService.onMessage are delivered through this
        // service class.
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        //小米通道
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        //华为通道
        HuaWeiRegister.register(this);
    }

    /**
     * Ends the session by writing an empty string under each stored login key instead of removing
     * it. Checks that use TextUtils.isEmpty, as MyPushIntentService does on "token", therefore
     * treat the user as logged out. It then opens LoginActivity as the only screen.
     */
    public void backToLogin() {
        SPHelper.setString(MyApplication.this, "token", "");
        SPHelper.setString(MyApplication.this, "rider_no", "");
        SPHelper.setString(MyApplication.this, "nick_name", "");
        SPHelper.setString(MyApplication.this, "income", "");
        SPHelper.setString(MyApplication.this, "point", "");
        SPHelper.setString(MyApplication.this, "head_iamge", "");
        SPHelper.setString(MyApplication.this, "is_check", "");
        SPHelper.setString(MyApplication.this, "earnest_money", "");
        SPHelper.setString(MyApplication.this, "earnest_money_state", "");
        SPHelper.setString(MyApplication.this, "face_recognition_check", "");
        SPHelper.setString(MyApplication.this, "exam_check", "");
        Intent intent = new Intent(MyApplication.this.mInstance, LoginActivity.class);
        //为了防止进入登录页时向上键可以回到之前未退出的页面，需要加上下面的flag
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Used with NEW_TASK, CLEAR_TASK empties the existing task, so back cannot reach screens
        // opened before logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NEW_TASK is needed because the Application context, not an Activity, starts the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.this.mInstance.startActivity(intent);
    }

    //----------全局Handler---------
    private static Handler mMainHandler;
    /**
     * All three main-thread fields are written in onCreate; before that the getters return 0 or
     * null.
     */
    private static int mMainThreadId;
    private static Context mContext;
    private static Thread mMainThread;

    /**
     * Posting to this handler runs work on the main thread once onCreate has set it.
     */
    public static Handler getMainHandler() {
        return mMainHandler;
    }

    public static Context getContext() {
        return mContext;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }
}
