/*
 * Wraps one private SharedPreferences file in typed get and put overloads, chosen by the type of
 * the default value or the value to store. sp lazily opens the file and a single Editor shared by
 * every put. Each put commits synchronously before returning.
 */
package com.alteza.medicalcare.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference 操作工具类
 */
public class SP {
    public static final String NAME_SHAREDPREFERENCES = "SP_NAME_HZ_COMMUNITY";

    // =====================================================================================

    public static String get(Context context, String key, String defValue) {
        SharedPreferences sp = sp(context);
        return sp.getString(key, defValue);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        SharedPreferences sp = sp(context);
        return sp.getBoolean(key, defValue);
    }

    /**
     * The overload follows the literal type: get(c, k, 0) reads an int and get(c, k, 0L) reads a
     * long. Reading a key that was stored as another type throws ClassCastException.
     */
    public static int get(Context context, String key, int defValue) {
        SharedPreferences sp = sp(context);
        return sp.getInt(key, defValue);
    }

    public static float get(Context context, String key, float defValue) {
        SharedPreferences sp = sp(context);
        return sp.getFloat(key, defValue);
    }

    public static long get(Context context, String key, long defValue) {
        SharedPreferences sp = sp(context);
        return sp.getLong(key, defValue);
    }


    // =====================================================================================

    public static void put(Context context, String key, String value) {
        // commit writes on the calling thread, and because the editor is shared, any other pending
        // change on it goes out too.
        ed(context).putString(key, value).commit();
    }

    public static void put(Context context, String key, boolean value) {
        ed(context).putBoolean(key, value).commit();
    }

    public static void put(Context context, String key, int value) {
        ed(context).putInt(key, value).commit();
    }

    public static void put(Context context, String key, float value) {
        ed(context).putFloat(key, value).commit();
    }

    public static void put(Context context, String key, long value) {
        ed(context).putLong(key, value).commit();
    }

    // =====================================================================================

    private volatile static SharedPreferences sp;
    private volatile static SharedPreferences.Editor ed; // 事务

    private SP() {
    }

    @SuppressLint("CommitPrefEdits")
    public static SharedPreferences sp(Context context) {
        SharedPreferences temp = sp;
        SharedPreferences.Editor edit = ed;
        // Reads the volatile fields into locals for the unsynchronized check, then checks again
        // under the lock, so only one thread creates the preferences and the editor.
        if (temp == null || edit == null) { // 避免不必要的同步
            synchronized (SP.class) {
                if (sp == null) { // 在同步中重复判断
                    // Uses the application context, so the cached instance does not keep an
                    // activity alive.
                    sp = context.getApplicationContext().getSharedPreferences(NAME_SHAREDPREFERENCES,
                            Context.MODE_PRIVATE);
                }
                if (ed == null) {
                    ed = sp.edit();
                }
            }
        }
        return sp;
    }


    public static SharedPreferences.Editor ed(Context context) {
        // Calls sp first so that ed is created before it is returned.
        sp(context);
        return ed;
    }
}
