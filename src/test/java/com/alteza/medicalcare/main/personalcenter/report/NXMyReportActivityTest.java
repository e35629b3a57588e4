/*
 * Tests the My Reports screen after logging in. Its entries on the home screen and in the personal
 * center open it, and with no cached name the personal-center entry shows the personal-info dialog
 * instead. Each tab is then checked against the backend's data: outpatient rows open lab and
 * imaging details, and a hospital in the in-hospital tab expands into three report types that open
 * lab, fee and discharge screens. A physical-exam row opens its report. The helpers shows, rowText
 * and firstItem read the views these screens build.
 */
package com.alteza.medicalcare.main.personalcenter.report;

import static com.alteza.medicalcare.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

@RunWith(RobolectricTestRunner.class)
public class NXMyReportActivityTest {

    @Before
    public void login() throws Exception {
        Backend.login();
    }

    @Test
    public void theReportEntriesOpenMyReportsOrAskForTheName() throws Exception {
        NXHomeActivity start = Robolectric.setupActivity(NXHomeActivity.class);
        Ui.until(() -> start.findViewById(R.id.ll_my_report) != null);
        // Drops activities the home screen started during setup, so Ui.next sees only the report
        // screen.
        shadowOf(start).clearNextStartedActivities();
        start.findViewById(R.id.ll_my_report).performClick();
        Ui.next(start, NXMyReportActivity.class);

        NXHomeActivity home = Ui.personalCenter();
        home.findViewById(R.id.rl_my_report).performClick();
        Ui.next(home, NXMyReportActivity.class);

        NKCCache.putName("");
        Thread.sleep(400); // xUtils drops a second click within 300 ms
        home.findViewById(R.id.rl_my_report).performClick();
        // With the name emptied, the same row must start nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // the personal-info dialog, asking for the name
        assertEquals(View.VISIBLE, Ui.dialogWith(R.id.ll_name).findViewById(R.id.ll_name).getVisibility());
    }

    /** Whether a text view under the view shows the text. */
    private static boolean shows(View view, String text) {
        // Depth-first search: a TextView, including any subclass, matches on its exact text, a
        // ViewGroup is searched child by child, and any other view gives false.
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
    private static String rowText(ListAdapter adapter, int position, int id) {
        // Asks the adapter for a new row with no convertView and no parent, so rows that are not
        // on screen can be read too.
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    @Test
    public void outpatientRowsOpenTheLisAndPacsDetails() throws Exception {
        NXMyReportActivity reports = Robolectric.setupActivity(NXMyReportActivity.class);
        ListView list = reports.findViewById(R.id.lv_out_patient);
        Ui.until(() -> list.getAdapter() != null);
        // Two outpatient reports: row 0 is the lab report and row 1 the imaging one, as the clicks
        // below expect.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("血常规", rowText(list.getAdapter(), 0, R.id.tv_inspection_item));

        // performItemClick goes through the list's item-click listener, as a tap would.
        shadowOf(list).performItemClick(0);
        Activity lis = Ui.next(reports, NXLisReportDetailActivity.class);
        ListView items = lis.findViewById(R.id.lv_report_detail);
        Ui.until(() -> items.getAdapter() != null);
        assertEquals("张三", text(lis, R.id.tv_name));
        assertEquals(4, items.getAdapter().getCount());
        assertEquals("白细胞计数", rowText(items.getAdapter(), 0, R.id.tv_review_project));
        assertEquals("3.5-9.5", rowText(items.getAdapter(), 0, R.id.tv_reference_scope));

        shadowOf(list).performItemClick(1);
        Activity pacs = Ui.next(reports, NXPacsReportDetailActivity.class);
        Ui.until(() -> text(pacs, R.id.tv_results).equals("心肺未见明显异常"));
        assertEquals("双肺纹理清晰，心影大小形态正常，双膈面光整。", text(pacs, R.id.tv_objective));
    }

    @Test
    public void inHospitalGroupsOpenTheFeeDischargeAndLisScreens() throws Exception {
        NXMyReportActivity reports = Robolectric.setupActivity(NXMyReportActivity.class);
        reports.findViewById(R.id.ll_in_hospital).performClick();
        // The recycler view exists only after the tab switch, so the wait covers both its presence
        // and a single hospital in the backend's answer.
        Ui.until(() -> reports.findViewById(R.id.rcl_hospitalizations) != null
                && ((RecyclerView) reports.findViewById(R.id.rcl_hospitalizations)).getAdapter().getItemCount() == 1);
        RecyclerView list = reports.findViewById(R.id.rcl_hospitalizations);
        // An adapter count of one is not enough, because the row view must also be laid out before
        // it can be clicked.
        Ui.until(() -> list.getChildCount() == 1);
        View hosp = list.getChildAt(0);
        assertEquals("市第一人民医院", ((TextView) hosp.findViewById(R.id.tv_hosp_name)).getText().toString());
        // expand the hospital: its report types, each with its items
        hosp.findViewById(R.id.ll_header).performClick();
        // Expanding can rebind the row, so the view is fetched again from the list instead of
        // reusing hosp.
        Ui.until(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.ll_hospitalization_details).isShown());
        ViewGroup types = list.getChildAt(0).findViewById(R.id.ll_hospitalization_details);
        // Three types, in the order lab, fee and discharge, matching the indices passed to
        // firstItem below.
        assertEquals(3, types.getChildCount());

        firstItem(types, 0).performClick();
        Activity lis = Ui.next(reports, NXLisReportDetailActivity.class);
        Ui.until(() -> text(lis, R.id.tv_name).equals("张三"));
        firstItem(types, 1).performClick();
        Activity fee = Ui.next(reports, NXHospitalizationFeeActivity.class);
        // contains allows other text around the amount.
        Ui.until(() -> text(fee, R.id.tv_total_fee).contains("3268.50"));
        // shows searches the whole fee-detail tree, since the item name may sit at any depth.
        assertTrue(shows(fee.findViewById(R.id.ll_fee_details), "奥美拉唑注射液"));
        firstItem(types, 2).performClick();
        Activity discharge = Ui.next(reports, NXLeaveHospitalRecordActivity.class);
        Ui.until(() -> text(discharge, R.id.tv_bunk).equals("消化内科12床"));
    }

    /** The first item of a report type in an expanded hospital. */
    private static View firstItem(ViewGroup types, int type) {
        // Each type row holds its items in ll_type_items; getChildAt(0) returns null if a type has
        // no items.
        return ((ViewGroup) types.getChildAt(type).findViewById(R.id.ll_type_items)).getChildAt(0);
    }

    @Test
    public void aPhysicalRowOpensItsReport() throws Exception {
        NXMyReportActivity reports = Robolectric.setupActivity(NXMyReportActivity.class);
        reports.findViewById(R.id.ll_physical).performClick();
        // The physical list appears after the tab switch, and its adapter only after the backend
        // answers, so the wait covers both.
        Ui.until(() -> reports.findViewById(R.id.lv_physical) != null
                && ((ListView) reports.findViewById(R.id.lv_physical)).getAdapter() != null);
        ListView list = reports.findViewById(R.id.lv_physical);
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        Activity report = Ui.next(reports, NXPhysicalReportActivity.class);
        Ui.until(() -> text(report, R.id.tv_charge_doc).equals("周红"));
        assertEquals("总体健康，血脂略高，建议低脂饮食、适量运动。", text(report, R.id.tv_instruction));
        assertEquals(1, ((ListView) report.findViewById(R.id.lv_anomaly_item)).getAdapter().getCount());
        assertEquals(2, ((ListView) report.findViewById(R.id.lv_assistant_examination)).getAdapter().getCount());
        ExpandableListView build = report.findViewById(R.id.lv_physical_examination);
        // getChildrenCount(0) counts the items of the first group of each expandable list.
        assertEquals(3, build.getExpandableListAdapter().getChildrenCount(0));
        ExpandableListView checks = report.findViewById(R.id.lv_physical_report);
        assertEquals(2, checks.getExpandableListAdapter().getChildrenCount(0));
    }
}
