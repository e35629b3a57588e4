/*
 * Message screen backed by one list, messages, which is loaded once from the local database and
 * shared by the adapter, the click handler and the edit mode. Outside edit mode, a tap marks the
 * message read in the database and opens its link in the web screen. In edit mode, a tap toggles
 * the message's selection flag instead. setEditing switches modes and clears selections on exit;
 * deleteSelected removes checked messages from the database and the list.
 */
package com.alteza.medicalcare.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.main.homepage.NXHomeFragment;
import com.alteza.medicalcare.main.myaccount.NXWebViewActivity;
import com.alteza.medicalcare.main.myaccount.adapter.LA;
import com.alteza.medicalcare.main.myaccount.adapter.LAI;
import com.alteza.medicalcare.main.myaccount.adapter.VH;
import com.telralor.core.database.NKCDbManager;
import com.telralor.core.database.models.NKCMessage;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 消息列表：当前用户收到的推送消息，新的在前。点击标为已读并打开链接；编辑时勾选后删除。
 * 返回结果BACK_MESSAGE，首页据此刷新未读标记。
 */
@ContentView(R.layout.nx_activity_message_list)
public class NXMessageListActivity extends NXBaseActivity {

    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_edit)
    private TextView tvEdit;
    @ViewInject(R.id.lv_message)
    private ListView lvMessage;
    @ViewInject(R.id.tv_delete)
    private TextView tvDelete;

    /**
     * The same list instance the adapter displays, so changing it and then calling
     * notifyDataSetChanged is how the screen refreshes.
     */
    private final List<NKCMessage> messages = new ArrayList<>();
    private LA<NKCMessage> adapter;
    /**
     * Read by the row builder and the click handler; change it only through setEditing so the
     * button text and delete bar stay in step.
     */
    private boolean isEditing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    private void init() {
        setMobClickPage(R.string.nx_message_list);
        tvTitle.setText(R.string.nx_message_list);
        llPrevious.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // The home screen refreshes its unread mark on this result, however the list is left.
        setResult(BACK_MESSAGE);
        try {
            // A failed query is only logged and leaves the list empty, which brings up the no-data
            // background.
            messages.addAll(NKCDbManager.getManager().findMessages());
        } catch (DbException e) {
            e.printStackTrace();
        }
        adapter = new LA<>(new LAI<NKCMessage>() {
            @Override
            public View getView(VH holder, List<NKCMessage> list, NKCMessage message, Context context,
                                int position, View convertView, LayoutInflater inflater, ViewGroup parent) {
                CheckBox cbSelected = holder.get(R.id.cb_selected);
                // The checkbox is visible only in edit mode. Its checked state is set from the
                // message on every bind, so recycled rows never keep a stale tick.
                cbSelected.setVisibility(isEditing ? View.VISIBLE : View.GONE);
                cbSelected.setChecked(message.isSelected());
                // INVISIBLE, rather than GONE, keeps the unread dot's space in read rows.
                holder.get(R.id.iv_unread).setVisibility(message.isRead() ? View.INVISIBLE : View.VISIBLE);
                ((TextView) holder.get(R.id.tv_message_title)).setText(message.getTitle());
                ((TextView) holder.get(R.id.tv_message_content)).setText(
                        TextUtils.isEmpty(message.getMessage()) ? message.getAlert() : message.getMessage());
                ((TextView) holder.get(R.id.tv_message_date)).setText(message.getMsgDate());
                return convertView;
            }
        }, messages, this, R.layout.nx_item_message);
        lvMessage.setAdapter(adapter);
        setNoDataBackgroundView(lvMessage, getString(R.string.nx_message_empty));
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes messages directly, the same list the adapter shows.
                NKCMessage message = messages.get(position);
                if (isEditing) {
                    // Only the in-memory flag changes here; nothing is written to the database
                    // until delete.
                    message.setSelected(!message.isSelected());
                    adapter.notifyDataSetChanged();
                    return;
                }
                try {
                    // A failure is only logged; the link below still opens.
                    NKCDbManager.getManager().readMessage(message);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Redraws the rows so the unread dot reflects the message's current state.
                adapter.notifyDataSetChanged();
                // Messages without a link are only marked read.
                if (!TextUtils.isEmpty(message.getLinkUrl())) {
                    startActivity(new Intent(NXMessageListActivity.this, NXWebViewActivity.class)
                            .putExtra(URL, message.getLinkUrl())
                            .putExtra(NXHomeFragment.INFORMATION_TITLE_NAME, message.getTitle()));
                }
            }
        });
        // Must run after the adapter is created, because setEditing calls notifyDataSetChanged on
        // it; it also sets the edit button text and hides the delete button.
        setEditing(false);
    }

    private void setEditing(boolean editing) {
        isEditing = editing;
        tvEdit.setText(editing ? R.string.nx_message_done : R.string.nx_message_edit);
        tvDelete.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Leaving edit mode clears every selection, so the next edit session starts with nothing
        // checked.
        if (!editing) {
            for (NKCMessage message : messages) {
                message.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the selected messages from the database and the list.
     */
    private void deleteSelected() {
        // Deleted messages are collected first and removed after the loop, because removing from
        // messages while iterating it would throw ConcurrentModificationException.
        List<NKCMessage> deleted = new ArrayList<>();
        for (NKCMessage message : messages) {
            if (message.isSelected()) {
                try {
                    NKCDbManager.getManager().deleteMessage(message);
                    // Added only after the database delete succeeds, so a message whose delete
                    // fails stays in the list.
                    deleted.add(message);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        messages.removeAll(deleted);
        // Ends edit mode, which clears leftover selections and redraws the shortened list.
        setEditing(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_previous:
                finish();
                break;
            case R.id.tv_edit:
                setEditing(!isEditing);
                break;
            case R.id.tv_delete:
                deleteSelected();
                break;
            default:
                break;
        }
    }
}
