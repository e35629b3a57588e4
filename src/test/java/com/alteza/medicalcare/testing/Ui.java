package com.alteza.medicalcare.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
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
        // The deadline is wall-clock time. The condition is checked after each pass, so one that
        // comes true on the last pass still returns instead of timing out.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs whatever the other threads have posted to the main looper so far. It idles
            // before the first check, so a condition that already holds returns without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Pauses 20 ms between passes so the background threads can make progress before
                // the looper runs again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Opens the home screen against the backend stand-in, the permissions it asks for granted as a
     * user would, and waits until its content has come (notice, banners, then the informations).
     */
    public static NXHomeActivity home() throws Exception {
        Backend.start();
        // Granted before the activity is set up, so the screen finds them already granted when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INSTALL_PACKAGES);
        NXHomeActivity home = Robolectric.setupActivity(NXHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // time passes as on a phone while the replies come, so that the list's animations end
        until(() -> {
            // Moves the looper's clock on by 20 ms each pass so that delayed tasks, such as
            // animation frames, also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getAdapter().getItemCount() > 2;
        });
        return home;
    }

    /** The home screen with the tab chosen, once the tab shows the view. */
    public static NXHomeActivity tab(int tab, int view) throws Exception {
        NXHomeActivity home = home();
        home.findViewById(tab).performClick();
        // Null until the tab has put the view into the hierarchy.
        until(() -> home.findViewById(view) != null);
        return home;
    }

    /** Taps the entry as a user does, checks that it starts the screen and starts it. */
    public static <T extends Activity> T open(Activity from, int entry, Class<T> screen) throws Exception {
        tap(from.findViewById(entry));
        return next(from, screen);
    }

    /** Taps the view as a user does: xUtils drops a click within 300 ms of the one before. */
    public static void tap(View view) throws InterruptedException {
        // This is a real sleep, 10 ms past the 300 ms window, rather than looper time.
        Thread.sleep(310);
        view.performClick();
    }

    /** What the screen's text view shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks that the screen started one of the type, and starts that one (created, shown). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the queue, so a second call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dialog on screen that holds a view of the id, or null. */
    public static Dialog dialogWith(int id) {
        // The shown list can still hold dialogs since dismissed, so isShowing narrows it; the
        // first match wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The home screen with its personal center tab open. */
    public static NXHomeActivity personalCenter() throws Exception {
        NXHomeActivity home = tab(R.id.ll_personal_center, R.id.rl_my_account);
        // Drops the intents queued while opening home and the tab, so next() sees only what the
        // test starts.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }
}
