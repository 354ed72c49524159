package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's agent: it registers with no push service (register answers
 * that it failed) and delivers nothing itself. A push reaches the app the way the SDK hands it
 * on: the host starts the app's push service with the message JSON in the intent's "body" extra
 * (see UmengMessageService).
 */
public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service in this build");
    }

    /** Display settings, handlers and the service class are taken and unused: nothing is delivered through the agent. */
    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }
}
