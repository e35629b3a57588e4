package com.alteza.medicalcare.testing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.hospital.schedule.NXDoctorScheduleActivity;
import com.alteza.medicalcare.hospital.schedule.NXDoctorTimePointActivity;
import com.neusoft.niox.hghdc.api.tf.resp.DeptInfo;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.models.NKCCancelRegReq;
import com.telralor.core.net.models.NKCRegPointReq;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The booking screens as the user reaches them, and bookings of the logged-in user made or undone by hand. */
public final class Appointments {

    private Appointments() {
    }

    /** The department's schedule (as its department row opens it). */
    public static NXDoctorScheduleActivity schedule(String hospId, String deptId, String deptName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NXDoctorScheduleActivity.class)
                .putExtra("dept_info", new DeptInfo().setDeptId(deptId).setDeptName(deptName)).putExtra("hosp_id", hospId);
        NXDoctorScheduleActivity schedule = Robolectric.buildActivity(NXDoctorScheduleActivity.class, intent).setup().get();
        ListView list = schedule.findViewById(R.id.lv_doctor_schedule);
        // Every adapter row must be laid out as a child, because timePoints scans the children to
        // find its target.
        Ui.until(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        return schedule;
    }

    /** The time points of the department's target of the name, opened from its schedule. */
    public static NXDoctorTimePointActivity timePoints(String hospId, String deptId, String targetName) {
        NXDoctorScheduleActivity schedule = schedule(hospId, deptId, null);
        ListView list = schedule.findViewById(R.id.lv_doctor_schedule);
        // There is no break, so every row showing the name is clicked. If no row shows it, nothing
        // is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (targetName.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_doctor_name)).getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, 0);
            }
        }
        NXDoctorTimePointActivity points = Ui.next(schedule, NXDoctorTimePointActivity.class);
        ListView pointList = points.findViewById(R.id.lv_doctor_schedule);
        Ui.until(() -> pointList.getAdapter() != null && pointList.getChildCount() > 0);
        return points;
    }

    /** The id of the target's point on the day (1: tomorrow) at the time (HH:mm), as the stand-in names it. */
    public static String point(String targetId, int day, String time) {
        // Calendar.add rolls over months and years, so the 31st plus 1 gives the next month's 1st.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        // Uses the JVM's default zone. For example, targetId "t1", day 1 and "09:30" give "t1-"
        // followed by tomorrow as yyyyMMdd, then "-0930".
        return targetId + "-" + new SimpleDateFormat("yyyyMMdd").format(calendar.getTime()) + "-" + time.replace(":", "");
    }

    /** Books the point for the logged-in user; gives its HIS id. */
    public static String book(String pointId) {
        NKCRegPointReq req = new NKCRegPointReq();
        req.setPointId(pointId);
        // Name and paper come from the cache, so the logged-in user must have both. A user from
        // Backend.newUser has neither.
        req.setUserName(NKCCache.getName());
        req.setPapersNo(NKCCache.getPaperNumber());
        RegPointResp resp = NKCNetImplementation.getNetwork().requestSslServiceSilently(req);
        // Any status other than 0 fails the test here, instead of at a later screen.
        assertEquals(0, resp.getHeader().getStatus());
        return resp.getHisRegId();
    }

    /** Cancels the logged-in user's booking, freeing its point. */
    public static void cancel(String hospId, String hisRegId) {
        NKCCancelRegReq req = new NKCCancelRegReq();
        req.setHospId(hospId);
        req.setHisRegId(hisRegId);
        // The response is not checked.
        NKCNetImplementation.getNetwork().requestSslServiceSilently(req);
    }
}
