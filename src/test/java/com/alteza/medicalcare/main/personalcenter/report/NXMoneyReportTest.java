/*
 * Starts NXMoneyReport through its static start method with a report built from the response's
 * chained setters. It checks the four header values and that the cost list shows one row per cost
 * item, in order.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import static com.alteza.medicalcare.testing.Ui.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.testing.Ui;
import com.neusoft.niox.hghdc.api.tf.resp.GetReportDetailResp;
import com.neusoft.niox.hghdc.api.tf.resp.InhospCostDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NXMoneyReportTest {

    @Test
    public void showsTheStayAndOneRowPerCostLine() {
        // A plain Activity is enough as the caller, since Ui.next reads the intent that start
        // sends from it.
        Activity from = Robolectric.setupActivity(Activity.class);
        NXMoneyReport.start(from, new GetReportDetailResp().setHospName("第一医院").setStayInHospTime("5天")
                .setInHospDept("内科").setCostAmount("320.00").setInhospCostDetailDtos(Arrays.asList(
                        new InhospCostDetail().setItem("床位费").setMoney("200.00"),
                        new InhospCostDetail().setItem("化验费").setMoney("120.00"))));
        NXMoneyReport report = Ui.next(from, NXMoneyReport.class);
        assertEquals("第一医院", text(report, R.id.value));
        assertEquals("5天", text(report, R.id.value2));
        assertEquals("内科", text(report, R.id.value3));
        assertEquals("320.00", text(report, R.id.value4));
        ListView lv = report.findViewById(R.id.lv);
        // getChildCount counts laid-out rows, which equals the item count only while every row
        // fits on the screen.
        assertEquals(2, lv.getChildCount());
        // Row 1 shows the second cost item, so the list keeps the given order.
        assertEquals("化验费", ((TextView) lv.getChildAt(1).findViewById(R.id.value)).getText().toString());
    }
}
