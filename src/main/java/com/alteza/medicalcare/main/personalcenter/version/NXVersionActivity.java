/*
 * Version screen. After view injection it sets the title, fills the version line from a format
 * string with the build's version name, and wires the top back button to close the screen.
 */
package com.alteza.medicalcare.main.personalcenter.version;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteza.medicalcare.BuildConfig;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 版本信息：显示应用的版本名
 */
@ContentView(R.layout.nx_activity_version)
public class NXVersionActivity extends NXBaseActivity {

    @ViewInject(R.id.ll_previous)
    private NKCAutoScaleLinearLayout llPrevious;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_version)
    private TextView tvVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setMobClickPage(R.string.nx_version);
        tvTitle.setText(R.string.nx_version);
        // The version name is compiled in from BuildConfig and inserted into the placeholder of
        // the nx_version_name format string.
        tvVersion.setText(getString(R.string.nx_version_name, BuildConfig.VERSION_NAME));
        llPrevious.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_previous) {
            finish();
        }
    }
}
