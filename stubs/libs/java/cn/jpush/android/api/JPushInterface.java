// Stand-in for the JPush Android client's JPushInterface (cn.jpush.android.api), which no registry
// serves. Push is a service that can't be had here: this keeps what the app sets (the alias, the
// stopped or resumed state) in the client's own preferences, answers setAlias through its
// callback, and delivers no notification. The action and extra names are the client's public
// values, which the manifest's receiver filters on.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Collections;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static final String TAG = "JPush";
    private static final String PREFERENCES = "cn.jpush.android";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_STOPPED = "stopped";

    private static boolean debug = false;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        // Only logs the state kept here: no push service is started or stopped, unlike the JPush
        // client's init.
        log("init, push " + (preferences(context).getBoolean(KEY_STOPPED, false) ? "stopped" : "running"));
    }

    /**
     * Keeps the alias and answers 0 (set) through the callback, on the calling thread.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        preferences(context).edit().putString(KEY_ALIAS, alias).commit();
        log("alias " + alias);
        if (callback != null) {
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }

    public static void stopPush(Context context) {
        preferences(context).edit().putBoolean(KEY_STOPPED, true).commit();
        log("stopped");
    }

    public static void resumePush(Context context) {
        preferences(context).edit().putBoolean(KEY_STOPPED, false).commit();
        log("resumed");
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        log("opened " + msgId);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
