package com.alteza.medicalcare.main.personalcenter.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NXMyReportActivityTest {

    @Before
    public void login() throws Exception {
        Backend.login();
    }

    /** The personal center's report entry, as the user reaches it from the home screen. */
    private static NXHomeActivity personalCenter() {
        NXHomeActivity home = Robolectric.setupActivity(NXHomeActivity.class);
        home.findViewById(R.id.ll_personal_center).performClick();
        Ui.until(() -> home.findViewById(R.id.rl_my_report) != null);
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    @Test
    public void theReportEntryOpensTheThreeTabsOrAsksForTheName() throws Exception {
        NXHomeActivity home = personalCenter();
        home.findViewById(R.id.rl_my_report).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(NXMyReportActivity.class.getName(), started.getComponent().getClassName());

        NKCCache.putName("");
        Thread.sleep(400); // xUtils drops a second click within 300 ms
        home.findViewById(R.id.rl_my_report).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // the personal-info dialog, asking for the name
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_name).getVisibility());
    }

    /** Starts the screen the intent names, as the system would. */
    private static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a text view under the view shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The text of a view in an adapter row. */
    private static String text(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void outpatientRowsOpenTheLisAndPacsDetails() throws Exception {
        NXMyReportActivity reports = Robolectric.setupActivity(NXMyReportActivity.class);
        ListView list = reports.findViewById(R.id.lv_out_patient);
        Ui.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("血常规", text(list.getAdapter(), 0, R.id.tv_inspection_item));

        shadowOf(list).performItemClick(0);
        Activity lis = open(shadowOf(reports).getNextStartedActivity());
        assertEquals(NXLisReportDetailActivity.class, lis.getClass());
        ListView items = lis.findViewById(R.id.lv_report_detail);
        Ui.until(() -> items.getAdapter() != null);
        assertEquals("张三", text(lis, R.id.tv_name));
        assertEquals(4, items.getAdapter().getCount());
        assertEquals("白细胞计数", text(items.getAdapter(), 0, R.id.tv_review_project));
        assertEquals("3.5-9.5", text(items.getAdapter(), 0, R.id.tv_reference_scope));

        shadowOf(list).performItemClick(1);
        Activity pacs = open(shadowOf(reports).getNextStartedActivity());
        assertEquals(NXPacsReportDetailActivity.class, pacs.getClass());
        Ui.until(() -> text(pacs, R.id.tv_results).equals("心肺未见明显异常"));
        assertEquals("双肺纹理清晰，心影大小形态正常，双膈面光整。", text(pacs, R.id.tv_objective));
    }

    @Test
    public void inHospitalGroupsOpenTheFeeDischargeAndLisScreens() throws Exception {
        NXMyReportActivity reports = Robolectric.setupActivity(NXMyReportActivity.class);
        reports.findViewById(R.id.ll_in_hospital).performClick();
        Ui.until(() -> reports.findViewById(R.id.rcl_hospitalizations) != null
                && ((RecyclerView) reports.findViewById(R.id.rcl_hospitalizations)).getAdapter().getItemCount() == 1);
        RecyclerView list = reports.findViewById(R.id.rcl_hospitalizations);
        Ui.until(() -> list.getChildCount() == 1);
        View hosp = list.getChildAt(0);
        assertEquals("市第一人民医院", ((TextView) hosp.findViewById(R.id.tv_hosp_name)).getText().toString());
        // expand the hospital: its report types, each with its items
        hosp.findViewById(R.id.ll_header).performClick();
        Ui.until(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.ll_hospitalization_details).isShown());
        ViewGroup types = list.getChildAt(0).findViewById(R.id.ll_hospitalization_details);
        assertEquals(3, types.getChildCount());

        Object[][] expected = {{NXLisReportDetailActivity.class, R.id.tv_name, "张三"},
                {NXHospitalizationFeeActivity.class, R.id.tv_total_fee, "3268.50"},
                {NXLeaveHospitalRecordActivity.class, R.id.tv_bunk, "消化内科12床"}};
        for (int i = 0; i < 3; i++) {
            ((ViewGroup) types.getChildAt(i).findViewById(R.id.ll_type_items)).getChildAt(0).performClick();
            Activity detail = open(shadowOf(reports).getNextStartedActivity());
            assertEquals(expected[i][0], detail.getClass());
            int id = (Integer) expected[i][1];
            String shown = (String) expected[i][2];
            Ui.until(() -> text(detail, id).contains(shown));
            if (detail instanceof NXHospitalizationFeeActivity) {
                assertTrue(shows(detail.findViewById(R.id.ll_fee_details), "奥美拉唑注射液"));
            }
        }
    }

    @Test
    public void aPhysicalRowOpensItsReport() throws Exception {
        NXMyReportActivity reports = Robolectric.setupActivity(NXMyReportActivity.class);
        reports.findViewById(R.id.ll_physical).performClick();
        Ui.until(() -> reports.findViewById(R.id.lv_physical) != null
                && ((ListView) reports.findViewById(R.id.lv_physical)).getAdapter() != null);
        ListView list = reports.findViewById(R.id.lv_physical);
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        Activity report = open(shadowOf(reports).getNextStartedActivity());
        assertEquals(NXPhysicalReportActivity.class, report.getClass());
        Ui.until(() -> text(report, R.id.tv_charge_doc).equals("周红"));
        assertEquals("总体健康，血脂略高，建议低脂饮食、适量运动。", text(report, R.id.tv_instruction));
        assertEquals(1, ((ListView) report.findViewById(R.id.lv_anomaly_item)).getAdapter().getCount());
        assertEquals(2, ((ListView) report.findViewById(R.id.lv_assistant_examination)).getAdapter().getCount());
        ExpandableListView build = report.findViewById(R.id.lv_physical_examination);
        assertEquals(3, build.getExpandableListAdapter().getChildrenCount(0));
        ExpandableListView checks = report.findViewById(R.id.lv_physical_report);
        assertEquals(2, checks.getExpandableListAdapter().getChildrenCount(0));
    }
}
