/*
 * Simulates JPush broadcasts to the app's receiver and checks the results. A received push with
 * JSON extras is stored under its category and shown by the message list, and a push without
 * extras stores nothing. The home screen then shows the unread badge, and an opened notification
 * starts the splash screen. push() sends the broadcast and runs the main looper so the receiver
 * has finished before any assertion.
 */
package com.alteza.medicalcare.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alteza.medicalcare.NXSplashActivity;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.message.NXMessageListActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCDbManager;
import com.telralor.core.database.models.NKCMessage;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NXJPushReceiverTest {

    /** A push as the JPush client broadcasts it to the app. */
    private static void push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // The category and package are set to the app's own package so the broadcast reaches the
        // app's receiver. The alert text and message id come along as the JPush extras.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "您有一条新消息").putExtra(JPushInterface.EXTRA_MSG_ID, "m1");
        if (extra != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        }
        app.sendBroadcast(intent);
        // Running the main looper delivers the broadcast so the receiver acts before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReceivedPushIsStoredForTheUserAndTheHomeShowsTheBadge() throws Exception {
        Backend.login();
        // The JSON's pushCategoryId of "push" is the key findMessages uses below, and its title is
        // stored while the alert comes from EXTRA_ALERT.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
                "{\"msgId\":\"m1\",\"pushCategoryId\":\"push\",\"title\":\"就诊提醒\",\"msgDate\":\"20240102120000\"}");
        List<NKCMessage> stored = NKCDbManager.getManager().findMessages("push");
        assertEquals(1, stored.size());
        assertEquals("就诊提醒", stored.get(0).getTitle());
        assertEquals("您有一条新消息", stored.get(0).getAlert());
        // a second push of the category is stored too, and the message list shows both
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
                "{\"msgId\":\"m2\",\"pushCategoryId\":\"push\",\"title\":\"缴费提醒\",\"msgDate\":\"20240103120000\"}");
        NXMessageListActivity list = Robolectric.setupActivity(NXMessageListActivity.class);
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_message)).getAdapter().getCount());

        // a push without its data stores nothing
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, null);
        // The count stays at 2 after the push with no data.
        assertEquals(2, NKCDbManager.getManager().findMessages("push").size());

        NXHomeActivity home = Ui.home();
        // The stored pushes are unread, so the home screen is expected to show the unread
        // indicator.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_message_read).getVisibility());
    }

    @Test
    public void anOpenedPushStartsTheApp() {
        // No login is done here, and an opened notification still starts the app.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NXSplashActivity.class.getName(), started.getComponent().getClassName());
    }
}
