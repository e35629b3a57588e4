package com.alteza.medicalcare.testing;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Waits for what the app does off the main thread (its API calls run on Rx's io scheduler and come
 * back through the main looper), running the main looper meanwhile.
 */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Checks that the screen started one of the type, and starts that one (created, shown). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dialog on screen that holds a view of the id, or null. */
    public static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The home screen with its personal center tab open. */
    public static NXHomeActivity personalCenter() {
        NXHomeActivity home = Robolectric.setupActivity(NXHomeActivity.class);
        home.findViewById(R.id.ll_personal_center).performClick();
        until(() -> home.findViewById(R.id.rl_my_account) != null);
        shadowOf(home).clearNextStartedActivities();
        return home;
    }
}
