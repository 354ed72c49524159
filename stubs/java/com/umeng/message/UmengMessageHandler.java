package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK's message handler. The stand-in agent delivers no message to it
 * (pushes go to the app's push service), so the default behaviour is empty: no notification of
 * its own (getNotification null means the default style).
 */
public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage message) {
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    public Notification getNotification(Context context, UMessage message) {
        return null;
    }
}
