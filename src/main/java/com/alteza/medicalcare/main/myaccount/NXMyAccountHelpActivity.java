/*
 * Help center screen: onCreate registers nx_help_center through setMobClickPage, then injects the
 * views and sets the title, and the back control finishes the activity.
 */
package com.alteza.medicalcare.main.myaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 帮助中心
 */
@ContentView(R.layout.nx_activity_my_account_help)
public class NXMyAccountHelpActivity extends NXBaseActivity
{
    @ViewInject(R.id.tv_title)
    private TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_help_center);
        initViews();
    }

    private void initViews()
    {
        // Must run before the title is set, since injection is what assigns the title field.
        x.view().inject(this);
        title.setText(R.string.nx_help_center);
    }

    @Event(R.id.ll_previous)
    private void back(View view)
    {
        finish();
    }
}
