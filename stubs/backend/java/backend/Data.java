// Stands in for the app's HGHDCApi backend, which can't be had: its data, held in memory and seeded
// from stubs/backend/seed.json. Items the app reads are the API's own structs; the rest is kept here.
package backend;

import com.google.gson.Gson;
import com.neusoft.niox.hghdc.api.tf.resp.AppVersionDto;
import com.neusoft.niox.hghdc.api.tf.resp.BannerDto;
import com.neusoft.niox.hghdc.api.tf.resp.FraternityRecord;
import com.neusoft.niox.hghdc.api.tf.resp.GetReportDetailResp;
import com.neusoft.niox.hghdc.api.tf.resp.HIRecord;
import com.neusoft.niox.hghdc.api.tf.resp.InfomationDto;
import com.neusoft.niox.hghdc.api.tf.resp.LoginResp;
import com.neusoft.niox.hghdc.api.tf.resp.MedInfoDto;
import com.neusoft.niox.hghdc.api.tf.resp.OrganizationDto;
import com.neusoft.niox.hghdc.api.tf.resp.PensionInfoDto;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointDto;
import com.neusoft.niox.hghdc.api.tf.resp.ReportListDetailsDto;
import com.neusoft.niox.hghdc.api.tf.resp.ServRecordDto;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Data {

    /** Hospital: typeCode "3" city hospital, "5" community service centre. */
    static class Hosp {
        String hospId, hospName, hospTypeName, hospLevel, typeCode, districtCode;
        List<Dept> depts;
        List<Doctor> doctors;
    }

    /** A department; its own clinic is a target of type "0", open every day of the week. */
    static class Dept {
        String deptId, deptName, desc, fee;
    }

    /** A doctor, a target of type "1", seeing patients on the given days (1 is tomorrow). */
    static class Doctor {
        String doctorId, doctorName, deptId, levelName, intro, remark, fee;
        List<Integer> days;
    }

    /** A seeded booking: on a point of the week (day >= 1) or already past. */
    static class Booking {
        String userId, targetId, time, regStatus;
        int day;
    }

    /** One booking made by a user, on a point of the week or (seeded) in the past. */
    static class Reg {
        String userId, pointId;
        MedInfoDto info;
    }

    /** A report: kind "1" outpatient, "2" in hospital, "3" physical. */
    static class Report {
        String paperNumber, kind;
        ReportListDetailsDto item;
        GetReportDetailResp detail;
    }

    /** A card: type 0 citizen card, 1 health card. */
    static class Card {
        String cardNo, idenNo, balance;
        int type;
    }

    static class Insurance {
        String idenNo, name, gender, isRetired, medType, idenType, amount;
        String currentBalance, currentPaid, historyBalance, historyPaid;
        List<HIRecord> records;
    }

    static class Fraternity {
        String serialNo, idenNo, name, balance, phoneNo;
        List<FraternityRecord> records;
    }

    /** A family doctor. */
    static class Gp {
        String docCode, docName, docLevelName, organization, organizationCode, remark, intro, pic;
        boolean hot;
    }

    /** A family doctor signed by a patient. */
    static class Sign {
        String paperNumber, docCode, serId, signType, signAnnual, startTime, endTime, signStatus;
    }

    static class Service {
        String serId;
        ServRecordDto record;
    }

    List<LoginResp> users;
    List<Hosp> hospitals;
    List<Booking> bookings;
    List<Report> reports;
    List<Card> cards;
    List<Insurance> insurances;
    List<Fraternity> fraternities;
    List<PensionInfoDto> pensions;
    List<Gp> gps;
    List<OrganizationDto> organizations;
    List<Sign> signs;
    List<Service> services;
    List<BannerDto> banners;
    /** the notice: its title and text */
    InfomationDto notice;
    List<InfomationDto> informations;
    AppVersionDto appVersion;
    String protocol;

    /** The week's points of each target (doctor id or department id), by date (yyyyMMdd). */
    final transient Map<String, Map<String, List<RegPointDto>>> points = new TreeMap<>();
    final transient List<Reg> regs = new ArrayList<>();
    final transient List<String> feedbacks = new ArrayList<>();

    private static final String[] TIMES = {"08:00", "08:30", "09:00", "09:30", "10:00", "14:00", "14:30", "15:00"};

    static Data load(Path file) throws Exception {
        Data data;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        for (Hosp hosp : data.hospitals) {
            for (Dept dept : hosp.depts) {
                for (int day = 1; day <= 7; day++) {
                    data.addPoints(hosp, dept, null, day);
                }
            }
            for (Doctor doctor : hosp.doctors) {
                for (int day : doctor.days) {
                    data.addPoints(hosp, dept(hosp, doctor.deptId), doctor, day);
                }
            }
        }
        for (Booking booking : data.bookings) {
            data.seed(booking);
        }
        return data;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** n random digits: codes, passwords. */
    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String date(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static Dept dept(Hosp hosp, String deptId) {
        for (Dept dept : hosp.depts) {
            if (dept.deptId.equals(deptId)) {
                return dept;
            }
        }
        return null;
    }

    Hosp hosp(String hospId) {
        for (Hosp hosp : hospitals) {
            if (hosp.hospId.equals(hospId)) {
                return hosp;
            }
        }
        return null;
    }

    RegPointDto point(String pointId) {
        for (Map<String, List<RegPointDto>> days : points.values()) {
            for (List<RegPointDto> list : days.values()) {
                for (RegPointDto point : list) {
                    if (point.getPointId().equals(pointId)) {
                        return point;
                    }
                }
            }
        }
        return null;
    }

    private void addPoints(Hosp hosp, Dept dept, Doctor doctor, int day) {
        String targetId = doctor == null ? dept.deptId : doctor.doctorId;
        String date = date(day);
        List<RegPointDto> list = new ArrayList<>();
        for (int i = 0; i < TIMES.length; i++) {
            RegPointDto point = new RegPointDto();
            point.setPointId(targetId + "-" + date + "-" + TIMES[i].replace(":", ""));
            point.setScheduleDate(date);
            point.setScheduleTime(TIMES[i].compareTo("12:00") < 0 ? "上午" : "下午");
            point.setRegId(String.valueOf(i + 1));
            point.setRegNo(String.valueOf(i + 1));
            point.setRegTime(TIMES[i]);
            point.setRegFee(doctor == null ? dept.fee : doctor.fee);
            point.setRegStatus("0");
            point.setRegLevelCode(doctor == null ? "2" : "1");
            point.setRegLevelName(doctor == null ? "普通门诊" : "专家门诊");
            point.setHospId(hosp.hospId);
            point.setHospName(hosp.hospName);
            point.setDeptId(dept.deptId);
            point.setDeptName(dept.deptName);
            point.setDoctorId(targetId);
            point.setDoctorName(doctor == null ? null : doctor.doctorName);
            list.add(point);
        }
        points.computeIfAbsent(targetId, k -> new TreeMap<>()).put(date, list);
    }

    /** Books a point of the week, or records a past visit to the target. */
    private void seed(Booking booking) {
        LoginResp user = null;
        for (LoginResp u : users) {
            if (u.getUserId().equals(booking.userId)) {
                user = u;
            }
        }
        RegPointDto point = null;
        if (booking.day >= 1) {
            point = point(booking.targetId + "-" + date(booking.day) + "-" + booking.time.replace(":", ""));
        } else {
            // a past visit: the target's point of the week at that time, moved to its date
            for (RegPointDto p : points.get(booking.targetId).values().iterator().next()) {
                if (p.getRegTime().equals(booking.time)) {
                    point = p.deepCopy().setScheduleDate(date(booking.day));
                }
            }
        }
        Reg reg = book(user, point, user.getName(), user.getPaperType(), user.getPaperName(),
                user.getPaperNumber(), user.getPhoneNo());
        reg.info.setRegStatus(booking.regStatus);
    }

    /** Books the point for the patient: the point is taken, the booking gets its password and HIS id. */
    Reg book(LoginResp user, RegPointDto point, String patientName, String papersId, String papersName,
             String papersNo, String phoneNo) {
        point.setRegStatus("1");
        MedInfoDto info = new MedInfoDto();
        info.setMedDate(point.getScheduleDate());
        info.setMedTime(point.getRegTime());
        info.setFee(point.getRegFee());
        info.setHospId(point.getHospId());
        info.setHospName(point.getHospName());
        info.setDeptId(point.getDeptId());
        info.setDeptName(point.getDeptName());
        info.setDoctorId(point.getDoctorId());
        info.setDoctorName(point.getDoctorName());
        info.setRegId(point.getRegId());
        info.setRegStatus("1");
        info.setRegPassword(digits(6));
        info.setHisRegId(String.format("HIS%08d", regs.size() + 1));
        info.setPatientName(patientName);
        info.setPapersId(papersId);
        info.setPapersName(papersName);
        info.setPaperNumber(papersNo);
        info.setPhoneNo(phoneNo);
        Reg reg = new Reg();
        reg.userId = user.getUserId();
        reg.pointId = point.getPointId();
        reg.info = info;
        regs.add(reg);
        return reg;
    }
}
