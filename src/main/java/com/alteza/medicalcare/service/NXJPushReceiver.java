/*
 * Handles broadcasts from the JPush SDK. For a received notification it saves the extra JSON and
 * alert text as a message record, then sends a plain broadcast and an ordered broadcast so other
 * parts of the app can react. For an opened notification it reports the open back to JPush and
 * launches the splash screen.
 */
package com.alteza.medicalcare.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alteza.medicalcare.NXSplashActivity;
import com.telralor.core.database.NKCDbManager;
import com.telralor.core.database.models.NKCMessage;

/**
 * 极光推送广播接收器
 */
public class NXJPushReceiver extends BroadcastReceiver {

    /**
     * Action of the plain broadcast sent after every received notification, whether or not a
     * message record was saved.
     */
    public static final String ACTION = "NOTIFACATION_RECIEVE_ACTION";

    @Override
    public void onReceive(Context ctx, Intent intent) {

        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // 读取推送过来的数据
            String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
            // 保存消息到数据库
            saveMsgDb(json, alert, ctx);
            // 发送有序广播
            sendReceiver(ctx);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            JPushInterface.reportNotificationOpened(ctx, bundle.getString(JPushInterface.EXTRA_MSG_ID));
            Intent resultIntent = new Intent(ctx, NXSplashActivity.class);
            // The receiver context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required for
            // startActivity to start the splash screen.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(resultIntent);
        }
    }

    private void saveMsgDb(String json, String title, Context ctx) {
        try {
            // A notification with no extra JSON gets no database record, but the broadcast below
            // is still sent.
            if (json != null) {
                NKCDbManager dbManager = NKCDbManager.getManager();
                NKCMessage msg = new NKCMessage(json);
                msg.setAlert(title);
                dbManager.saveMessage(msg);
            }
        } catch (Exception e) {
            System.out.println();
        }
        // Sent outside the try block, so listeners are told even when building or saving the
        // message throws.
        Intent intent = new Intent(ACTION);
        ctx.sendBroadcast(intent);
    }

    private void sendReceiver(Context ctx) {
        Intent intent = new Intent();
        intent.setAction("com.neusoft.message.con");
        // Ordered broadcast with no receiver permission; receivers get it one at a time by
        // priority.
        ctx.sendOrderedBroadcast(intent, null);
    }
}
