/*
 * Covers the general-practitioner screen: reaching it from home, the hot-doctor list of three, and
 * the signed-doctor panel that is shown or hidden depending on the cached paper number. A
 * logged-in state is set up before each test, and one test replaces the paper number afterwards.
 * Clicks are checked by reading the intents the screens start, which are then used to build the
 * next screen.
 */
package com.alteza.medicalcare.hospital.doctor;

import static com.alteza.medicalcare.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.main.myaccount.NXWebViewActivity;
import com.alteza.medicalcare.testing.Backend;
import com.alteza.medicalcare.testing.Ui;
import com.telralor.core.database.NKCCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NXFullDoctorActivityTest {

    @Before
    public void logIn() throws Exception {
        Backend.login();
    }

    @Test
    public void showsHotDoctorsAndTheSignedOneFromHome() {
        NXHomeActivity home = Robolectric.setupActivity(NXHomeActivity.class);
        // The general-practitioner entry appears after home fills its layout, so findViewById can
        // return null at first.
        Ui.until(() -> home.findViewById(R.id.ll_general_practitioner) != null);
        home.findViewById(R.id.ll_general_practitioner).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NXFullDoctorActivity.class.getName(), intent.getComponent().getClassName());

        // Builds the screen from the exact intent home started, so whatever extras home put there
        // reach it.
        NXFullDoctorActivity doctors = Robolectric.buildActivity(NXFullDoctorActivity.class, intent).setup().get();
        ListView hot = doctors.findViewById(R.id.list);
        // Both loads are awaited together: the three hot doctors and the signed-doctor panel
        // becoming visible.
        Ui.until(() -> hot.getCount() == 3 && doctors.findViewById(R.id.has).getVisibility() == View.VISIBLE);
        assertEquals("周红", text(doctors, R.id.name));
        assertEquals("2026-01-01~2026-12-31", text(doctors, R.id.value3));
        assertEquals(View.GONE, doctors.findViewById(R.id.no).getVisibility());

        doctors.findViewById(R.id.tv_text_button).performClick();
        Intent page = shadowOf(doctors).getNextStartedActivity();
        assertEquals(NXWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The signing page is opened in the web view with its address under the "url" extra.
        assertEquals("http://localhost:11003/qianyue/index.html", page.getStringExtra("url"));
    }

    @Test
    public void showsTheNoDoctorViewToAPatientWithoutOne() {
        // Caches a different paper number before the screen starts, so it loads for that patient,
        // who is expected to have no signed doctor.
        NKCCache.putPaperNumber("330106199001010011");
        NXFullDoctorActivity doctors = Robolectric.setupActivity(NXFullDoctorActivity.class);
        ListView hot = doctors.findViewById(R.id.list);
        // Waits for the service view to go GONE, which signals that the signed-doctor answer has
        // arrived, before checking the no and has panels.
        Ui.until(() -> hot.getCount() == 3 && doctors.findViewById(R.id.service).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, doctors.findViewById(R.id.no).getVisibility());
        assertEquals(View.GONE, doctors.findViewById(R.id.has).getVisibility());
    }

    @Test
    public void aHotDoctorsProfileLoadsByDoctorCode() {
        NXFullDoctorActivity doctors = Robolectric.setupActivity(NXFullDoctorActivity.class);
        ListView hot = doctors.findViewById(R.id.list);
        Ui.until(() -> hot.getCount() == 3);
        shadowOf(hot).performItemClick(0);
        Intent intent = shadowOf(doctors).getNextStartedActivity();
        // The hot doctor's code is passed under "code", and the profile screen is built from that
        // intent.
        assertEquals("GP001", intent.getStringExtra("code"));

        NXSignDoctorActivity profile = Robolectric.buildActivity(NXSignDoctorActivity.class, intent).setup().get();
        // The name is asserted without waiting, while the specialty text in value2 is awaited, so
        // the specialty loads after setup.
        assertEquals("周红", text(profile, R.id.name));
        Ui.until(() -> "慢性病管理".equals(text(profile, R.id.value2)));
        assertEquals("从事全科医疗工作十二年，擅长高血压、糖尿病管理。", text(profile, R.id.value));
        // The labels are siblings of the value view, at indexes 0 and 2 of its parent.
        ViewGroup box = (ViewGroup) profile.findViewById(R.id.value).getParent();
        assertEquals("简介 擅长", ((TextView) box.getChildAt(0)).getText() + " " + ((TextView) box.getChildAt(2)).getText());
    }
}
