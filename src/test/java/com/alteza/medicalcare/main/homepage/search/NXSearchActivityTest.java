/*
 * Robolectric tests of NXSearchActivity, opened from the home's right_iv_back button with the
 * backend started but no login. A keyword search fills two hospital slots and two doctor slots.
 * The matching part of each result is coloured with a ForegroundColorSpan. The "more" links open
 * the full hospital and doctor lists. A hospital slot opens its departments, and a doctor slot
 * opens the doctor page.
 */
package com.alteza.medicalcare.main.homepage.search;

import static com.alteza.medicalcare.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.hospital.department.NXDeptListActivity;
import com.alteza.medicalcare.hospital.doctor.NXDoctorActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXSearchActivityTest {

    private NXSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
        home.findViewById(R.id.right_iv_back).performClick();
        // Ui.next builds the search screen from the intent the home just started.
        activity = Ui.next(home, NXSearchActivity.class);
    }

    private void search(String keyWord) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(keyWord);
        // Sending IME_ACTION_SEARCH runs the search the way the keyboard's search key would;
        // setText alone does not.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Where the text view's text is coloured. */
    private String highlighted(int id) {
        Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
        // Only the first ForegroundColorSpan is read. The text must be a Spanned, or the cast
        // fails, and it must hold at least one such span, or the array index throws.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTwoHospitalsHighlightedAndMoreListsAllAndAHospitalOpensItsDepartments() {
        search("中");
        Ui.until(() -> visibility(R.id.hosp2) == View.VISIBLE);
        assertEquals("市中医院", text(activity, R.id.tv_hosp_name));
        assertEquals("湖滨街道社区卫生服务中心", text(activity, R.id.tv_hosp_name2));
        assertEquals("中", highlighted(R.id.tv_hosp_name));
        assertEquals(View.VISIBLE, visibility(R.id.doctor1));
        // This keyword matches only one doctor, so the second doctor slot stays hidden while the
        // first shows.
        assertEquals(View.GONE, visibility(R.id.doctor2));

        activity.findViewById(R.id.tv_hosp_more).performClick();
        NXMoreHospitalActivity more = Ui.next(activity, NXMoreHospitalActivity.class);
        RecyclerView all = more.findViewById(R.id.rv_hospital);
        Ui.until(() -> all.getAdapter() != null);
        // The full list holds three hospitals, while the result screen shows only two.
        assertEquals(3, all.getAdapter().getItemCount());

        activity.findViewById(R.id.hosp1).performClick();
        // Clicking the first hospital slot passes that hospital's id, H002 here, as the "hosp_id"
        // extra to the department list.
        assertEquals("H002", Ui.next(activity, NXDeptListActivity.class).getIntent().getStringExtra("hosp_id"));
    }

    @Test
    public void showsTwoDoctorsHighlightedAndMoreListsAllAndADoctorOpensTheDoctorPage() {
        search("内科");
        Ui.until(() -> visibility(R.id.doctor2) == View.VISIBLE);
        // This keyword matches no hospital, so the whole hospital header hides and the doctors'
        // strong-point text carries the highlight.
        assertEquals(View.GONE, visibility(R.id.ll_hospital_header));
        assertEquals("王建国", text(activity, R.id.tv_doctor_name));
        assertEquals("李秀英", text(activity, R.id.tv_doctor_name2));
        assertEquals("内科", highlighted(R.id.tv_strong_point_content));

        activity.findViewById(R.id.tv_doctor_more).performClick();
        NXMoreDoctorActivity more = Ui.next(activity, NXMoreDoctorActivity.class);
        ListView all = more.findViewById(R.id.lv_doctor);
        Ui.until(() -> all.getAdapter() != null);
        assertEquals(3, all.getAdapter().getCount());
        // performItemClick with a null view still calls the list's item click listener, here for
        // the third of the three doctors.
        all.performItemClick(null, 2, 0);
        assertEquals(NXDoctorActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.doctor1).performClick();
        NXDoctorActivity doctor = Ui.next(activity, NXDoctorActivity.class);
        ListView points = doctor.findViewById(R.id.lv_doctor_schedule);
        // The doctor page fills its schedule after a load, so the schedule adapter is polled
        // before the name and level are checked.
        Ui.until(() -> points.getAdapter() != null && points.getAdapter().getCount() > 0);
        assertEquals("王建国", text(doctor, R.id.tv_doctor_name));
        assertEquals("主任医师", text(doctor, R.id.tv_doctor_level_name));
    }
}
