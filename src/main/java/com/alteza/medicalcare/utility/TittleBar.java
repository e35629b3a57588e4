package com.alteza.medicalcare.utility;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar flags for the translucent title bar, and MIUI's own dark mode.
 */
public class TittleBar {

    /**
     * Turns the translucent status bar on or off (API 19 and up).
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        // Below API 19 the call changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            if (on) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Dark status bar text on MIUI before its switch to the platform flag: MIUI's window takes an
     * extra flag for it. Elsewhere the window has no such method and nothing changes.
     */
    public static void setStatusBarDarkModeMIUI_OLD(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            // The class exists only on MIUI; elsewhere forName throws and the catch leaves the
            // window as it is.
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkMode = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            // The second argument is darkMode in both cases, so on and off name the same bit; only
            // the first argument differs.
            window.getClass().getMethod("setExtraFlags", int.class, int.class)
                    .invoke(window, dark ? darkMode : 0, darkMode);
        } catch (Exception e) {
            System.out.println();
        }
    }
}
