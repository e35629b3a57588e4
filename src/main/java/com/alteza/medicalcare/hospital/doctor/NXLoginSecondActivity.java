/*
 * Opens the second login screen: it shows the nx_activity_login_second layout and sets its
 * analytics page name; init does nothing more.
 */
package com.alteza.medicalcare.hospital.doctor;

import android.os.Bundle;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.nx_activity_login_second)
public class NXLoginSecondActivity extends NXBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMobClickPage(R.string.nx_login_second_page);
        x.view().inject(this);
        init();
    }

    private void init() {

    }
}
