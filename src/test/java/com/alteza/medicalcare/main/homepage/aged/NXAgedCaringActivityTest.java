package com.alteza.medicalcare.main.homepage.aged;

import android.support.v7.widget.RecyclerView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXAgedCaringActivityTest {

    @Test
    public void listsTheInstitutes() throws Exception {
        Backend.start();
        NXAgedCaringActivity aged = Robolectric.setupActivity(NXAgedCaringActivity.class);
        RecyclerView list = aged.findViewById(R.id.rcl_institutes);
        Ui.until(() -> list.getAdapter().getItemCount() == 4);
    }
}
