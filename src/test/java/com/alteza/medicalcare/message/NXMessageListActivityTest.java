/*
 * Seeds two messages for one user straight into the database, opens the message list, and checks
 * the newest-first order, that opening a message marks it read, and that edit-mode deletion
 * removes the selected row from both the list and the database.
 */
package com.alteza.medicalcare.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.alteza.medicalcare.R;
import com.telralor.core.database.NKCCache;
import com.telralor.core.database.NKCDbManager;
import com.telralor.core.database.models.NKCMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXMessageListActivityTest {

    /**
     * Each message is tagged with user u1, which matches the cached user id the test sets, so the
     * list shows messages for that user.
     */
    private static NKCMessage message(String id, String title, String date) {
        NKCMessage message = new NKCMessage();
        message.setMsgId(id);
        message.setTitle(title);
        message.setMsgDate(date);
        message.setUserId("u1");
        return message;
    }

    @Test
    public void showsStoredMessagesNewestFirstAndDeletesTheSelected() throws Exception {
        NKCCache.putUserId("u1");
        NKCDbManager db = NKCDbManager.getManager();
        // The dates are yyyyMMddHHmmss strings, and "newer" has the later date, so it should sort
        // to position 0.
        db.saveMessage(message("1", "older", "20240101120000"));
        db.saveMessage(message("2", "newer", "20240102120000"));

        NXMessageListActivity activity = Robolectric.setupActivity(NXMessageListActivity.class);
        ListView list = activity.findViewById(R.id.lv_message);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("newer", ((NKCMessage) list.getAdapter().getItem(0)).getTitle());

        // Opening a message marks it read.
        shadowOf(list).performItemClick(0);
        // Both messages start unread, so opening one leaves an unread count of 1.
        assertEquals(1, db.getUnreadCount());

        // Edit, select the older one, delete.
        activity.findViewById(R.id.tv_edit).performClick();
        // In edit mode a click selects the row instead of opening it. Row 1 is "older" because the
        // list is newest first.
        shadowOf(list).performItemClick(1);
        activity.findViewById(R.id.tv_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, db.findMessages().size());
        assertEquals("newer", db.findMessages().get(0).getTitle());
        // 0x100 is the result code the list is expected to set after a deletion.
        assertEquals(0x100, shadowOf(activity).getResultCode());
    }
}
