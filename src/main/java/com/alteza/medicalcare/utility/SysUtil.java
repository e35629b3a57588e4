package com.alteza.medicalcare.utility;

import android.content.Context;
import android.text.TextUtils;

/**
 * The phone's system, for the screens that style the status bar differently on MIUI.
 */
public class SysUtil {

    public static final String SYS_MIUI = "sys_miui";
    private static final String KEY_OS = "phone_os";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    /**
     * "sys_miui" on MIUI, which names its version in a system property; null on other systems.
     */
    public static String getSystem() {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; any
            // failure counts as not MIUI.
            Object name = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, KEY_MIUI_VERSION_NAME);
            // A missing property comes back empty, and empty also counts as not MIUI.
            if (name != null && !TextUtils.isEmpty(name.toString())) {
                return SYS_MIUI;
            }
        } catch (Exception e) {
            System.out.println();
        }
        return null;
    }

    public static void setOS(Context context, String os) {
        SP.put(context, KEY_OS, os);
    }

    /**
     * The name kept by setOS, or null.
     */
    public static String getOS(Context context) {
        return SP.get(context, KEY_OS, (String) null);
    }
}
