// Stands in for the app's HGHDCApi backend, which can't be had: each method a carrier calls, doing
// the work from what the app sends, on the data of Data. Status 0 is success, 1 a refusal with its
// message, -3 a request that needs the user's token carrying none that login gave.
package backend;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.Page;
import com.neusoft.niox.hghdc.api.tf.base.ReqHeader;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.*;
import com.neusoft.niox.hghdc.api.tf.resp.*;

import org.apache.thrift.TBase;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class Api implements HGHDCApi.Iface {

    /** A refused request: its status and message go into the response header. */
    private static class Refusal extends Exception {
        final int status;

        Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private interface Body<T> {
        void fill(T resp) throws Exception;
    }

    /** A code sent by SMS: for a phone, from a request of a type, maybe for a user. */
    private static class AuthCode {
        String code, phoneNo, type;
    }

    private final Data data;
    /** token -> user id, one per login */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, AuthCode> authCodes = new HashMap<>();
    /** user id -> picture code; fraternity serial no -> SMS code; service id -> evaluation code */
    private final Map<String, String> pictures = new HashMap<>();
    private final Map<String, String> transferCodes = new HashMap<>();
    private final Map<String, String> evaluations = new HashMap<>();
    private int seq = 1000;

    Api(Data data) {
        this.data = data;
    }

    /** Fills resp by body and sets its header (field 1 of every response): 0, or the refusal. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends TBase> T answer(T resp, Body<T> body) {
        RespHeader header = new RespHeader().setStatus(0);
        try {
            body.fill(resp);
        } catch (Refusal r) {
            header.setStatus(r.status).setMsg(r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            header.setStatus(1).setMsg("服务器错误");
        }
        resp.setFieldValue(resp.fieldForId(1), header);
        return resp;
    }

    private static Refusal refuse(String msg) {
        return new Refusal(1, msg);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The logged-in user of the request, or -3. */
    private LoginResp user(ReqHeader header) throws Refusal {
        String userId = header == null || header.getToken() == null ? null : sessions.get(header.getToken());
        if (userId == null) {
            throw new Refusal(-3, "登录已失效，请重新登录");
        }
        return byId(userId);
    }

    private LoginResp byId(String userId) {
        for (LoginResp user : data.users) {
            if (user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** The user by user name (or phone number), or by paper type and number. */
    private LoginResp find(String userName, String paperType, String paperNo) {
        for (LoginResp user : data.users) {
            if (!empty(userName) ? userName.equals(user.getUserName()) || userName.equals(user.getPhoneNo())
                    : !empty(paperNo) && paperNo.equals(user.getPaperNumber()) && (empty(paperType) || paperType.equals(user.getPaperType()))) {
                return user;
            }
        }
        return null;
    }

    private String newId(String prefix) {
        return prefix + (++seq);
    }

    private static <E> List<E> page(List<E> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A web page the app can open with no network: the text as a data URL. */
    private static String page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
        return "data:text/html;charset=utf-8;base64," + Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- accounts

    /** Sends a code to the phone; kept where a test or a person can read it. */
    private String sendCode(String phoneNo, String type) {
        AuthCode authCode = new AuthCode();
        authCode.code = Data.digits(6);
        authCode.phoneNo = phoneNo;
        authCode.type = type;
        String id = UUID.randomUUID().toString().replace("-", "");
        authCodes.put(id, authCode);
        Main.keep(phoneNo, authCode.code);
        Main.keep(id, authCode.code);
        return id;
    }

    /** Checks and uses up the code sent for the id (to the phone, when one is given). */
    private void useCode(String id, String code, String phoneNo) throws Refusal {
        AuthCode authCode = id == null ? null : authCodes.get(id);
        if (authCode == null || !authCode.code.equals(code) || (!empty(phoneNo) && !phoneNo.equals(authCode.phoneNo))) {
            throw refuse("验证码错误");
        }
        authCodes.remove(id);
    }

    @Override
    public synchronized CheckSignUpStatusResp checkSignUpStatus(CheckSignUpStatusReq req) {
        return answer(new CheckSignUpStatusResp(), r -> {
            LoginResp user = "1".equals(req.getType()) ? find(req.getUserName(), null, null)
                    : find(null, req.getPaperType(), req.getPaperNo());
            // 1: not signed up, 2: signed up
            r.setSignUpStatusCode(user == null ? "1" : "2");
        });
    }

    @Override
    public synchronized ReqAuthCodeResp reqAuthCode(ReqAuthCodeReq req) {
        return answer(new ReqAuthCodeResp(), r -> {
            String phoneNo = req.getPhoneNo();
            if ("01".equals(req.getAuthCodeType())) {
                // sign up
                if (find(req.getUserName(), null, null) != null) {
                    throw refuse("用户名已存在");
                }
                if (find(phoneNo, null, null) != null) {
                    throw refuse("该手机号已注册");
                }
            } else {
                // 04: the user's own phone (forgotten password, first login: by that phone when no
                // user name or paper comes); 02: the logged-in user changing the phone, with the password
                boolean byPhone = "04".equals(req.getAuthCodeType()) && empty(req.getUserName()) && empty(req.getPaperNo());
                LoginResp user = find(byPhone ? phoneNo : req.getUserName(), req.getPaperType(), req.getPaperNo());
                if (user == null) {
                    throw refuse("用户不存在");
                }
                if ("04".equals(req.getAuthCodeType()) && !user.getPhoneNo().equals(phoneNo)) {
                    throw refuse("手机号与注册手机号不一致");
                }
                if (!empty(req.getPassword()) && !req.getPassword().equals(user.getPassword())) {
                    throw refuse("密码错误");
                }
                if (empty(phoneNo)) {
                    phoneNo = user.getPhoneNo();
                }
            }
            if (empty(phoneNo) || !phoneNo.matches("[0-9]{11}")) {
                throw refuse("手机号码不正确");
            }
            r.setAuthCodeId(sendCode(phoneNo, req.getAuthCodeType()));
        });
    }

    @Override
    public synchronized CheckAuthCodeResp checkAuthCode(CheckAuthCodeReq req) {
        return answer(new CheckAuthCodeResp(), r -> {
            AuthCode authCode = req.getAuthCodeId() == null ? null : authCodes.get(req.getAuthCodeId());
            if (authCode != null && authCode.code.equals(req.getAuthCode())) {
                r.setCode("1");
            } else {
                r.setCode("0");
                r.setName("验证码错误");
            }
        });
    }

    @Override
    public synchronized SignUpResp signUp(SignUpReq req) {
        return answer(new SignUpResp(), r -> {
            if (empty(req.getUserName()) || empty(req.getPwd())) {
                throw refuse("请输入用户名和密码");
            }
            if (find(req.getUserName(), null, null) != null) {
                throw refuse("用户名已存在");
            }
            useCode(req.getAuthCodeId(), req.getAuthCode(), req.getPhoneNo());
            LoginResp user = new LoginResp();
            user.setUserId(newId("U"));
            user.setUserName(req.getUserName());
            user.setPassword(req.getPwd());
            user.setPhoneNo(req.getPhoneNo());
            user.setSignUpTime(Data.now("yyyyMMdd"));
            user.setUserFlag("0");
            data.users.add(user);
            r.setUserId(user.getUserId());
        });
    }

    @Override
    public synchronized LoginResp login(LoginReq req) {
        return answer(new LoginResp(), r -> {
            LoginResp user = empty(req.getUsername()) ? null : find(req.getUsername(), null, null);
            if (user == null || !user.getPassword().equals(req.getPassword())) {
                throw refuse("用户名或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, user.getUserId());
            LoginResp copy = user.deepCopy();
            copy.setPassword(null);
            copy.setToken(token);
            copy.setSigningKey(UUID.randomUUID().toString().replace("-", ""));
            for (LoginResp._Fields field : LoginResp._Fields.values()) {
                if (field != LoginResp._Fields.HEADER) {
                    r.setFieldValue(field, copy.getFieldValue(field));
                }
            }
        });
    }

    @Override
    public synchronized ChangePwdResp changePwd(ChangePwdReq req) {
        return answer(new ChangePwdResp(), r -> {
            LoginResp user = find(req.getUserName(), req.getPaperType(), req.getPaperNo());
            if (user == null) {
                throw refuse("用户不存在");
            }
            if (empty(req.getPassword())) {
                throw refuse("请输入新密码");
            }
            useCode(req.getAuthCodeId(), req.getAuthCode(), user.getPhoneNo());
            user.setPassword(req.getPassword());
        });
    }

    /** The old password as the app sends it: the MD5 bytes of the password read as UTF-8. */
    private static String appMd5(String password) throws Exception {
        byte[] bytes = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public synchronized UpdateUserResp updateUser(UpdateUserReq req) {
        return answer(new UpdateUserResp(), r -> {
            LoginResp user = user(req.getHeader());
            if (!empty(req.getOldPwd()) && !req.getOldPwd().equals(appMd5(user.getPassword()))) {
                throw refuse("原密码错误");
            }
            if (!empty(req.getAuthCode()) || !empty(req.getAuthCodeId())) {
                useCode(req.getAuthCodeId(), req.getAuthCode(), req.getPhoneNo());
            }
            String paperNo = empty(req.getPaperNo()) ? user.getPaperNumber() : req.getPaperNo();
            if (!empty(req.getPaperNo())) {
                LoginResp other = find(null, req.getPaperType(), req.getPaperNo());
                if (other != null && other != user) {
                    throw refuse("该证件已被其他用户绑定");
                }
            }
            if (!empty(req.getMedCardNo())) {
                Data.Card card = card(req.getMedCardNo());
                if (card == null || !card.idenNo.equals(paperNo)) {
                    throw refuse("卡号与证件号不符");
                }
                user.setMedCode(req.getMedCardCode());
                user.setMedName(req.getMedCardName());
                user.setMedNumber(card.cardNo);
            }
            if (!empty(req.getPaperNo())) {
                user.setPaperType(req.getPaperType());
                user.setPaperName(req.getPaperName());
                user.setPaperNumber(req.getPaperNo());
                if ("01".equals(req.getPaperType()) && paperNo.length() == 18) {
                    boolean male = (paperNo.charAt(16) - '0') % 2 == 1;
                    user.setBorn(paperNo.substring(6, 14));
                    user.setGenderCode(male ? "1" : "2");
                    user.setGender(male ? "男" : "女");
                }
            }
            if (!empty(req.getName())) {
                user.setName(req.getName());
            }
            if (!empty(req.getPhoneNo())) {
                user.setPhoneNo(req.getPhoneNo());
            }
            if (!empty(req.getPwd())) {
                user.setPassword(req.getPwd());
                user.setUserFlag("0");
            }
        });
    }

    @Override
    public synchronized GetUserInfoResp getUserInfo(GetUserInfoReq req) {
        return answer(new GetUserInfoResp(), r -> {
            LoginResp user = user(req.getHeader());
            r.setUserName(user.getUserName());
            r.setPhoneNo(user.getPhoneNo());
            r.setName(user.getName());
            r.setPaperType(user.getPaperType());
            r.setPaperNo(user.getPaperNumber());
        });
    }

    // ---- hospitals

    @Override
    public synchronized GetHospResp getHosp(GetHospReq req) {
        return answer(new GetHospResp(), r -> {
            r.setHosps(new ArrayList<>());
            for (Data.Hosp hosp : data.hospitals) {
                if ((empty(req.getHospName()) || hosp.hospName.contains(req.getHospName()))
                        && (empty(req.getHospTypeCode()) || "1".equals(req.getHospTypeCode()) || req.getHospTypeCode().equals(hosp.typeCode))
                        && (empty(req.getDistrictCode()) || req.getDistrictCode().equals(hosp.districtCode))) {
                    r.addToHosps(hospInfo(hosp));
                }
            }
        });
    }

    private static HospInfo hospInfo(Data.Hosp hosp) {
        return new HospInfo().setHospId(hosp.hospId).setHospName(hosp.hospName)
                .setHospTypeName(hosp.hospTypeName).setHospLevel(hosp.hospLevel);
    }

    private Data.Hosp hosp(String hospId) throws Refusal {
        Data.Hosp hosp = hospId == null ? null : data.hosp(hospId);
        if (hosp == null) {
            throw refuse("未找到该医院");
        }
        return hosp;
    }

    @Override
    public synchronized GetDeptResp getDept(GetDeptReq req) {
        return answer(new GetDeptResp(), r -> {
            r.setDeptInfos(new ArrayList<>());
            for (Data.Dept dept : hosp(req.getHospId()).depts) {
                r.addToDeptInfos(new DeptInfo().setDeptId(dept.deptId).setDeptName(dept.deptName));
            }
        });
    }

    @Override
    public synchronized RegTargetsResp regTargets(RegTargetsReq req) {
        return answer(new RegTargetsResp(), r -> {
            Data.Hosp hosp = hosp(req.getHospId());
            Data.Dept dept = Data.dept(hosp, req.getDeptId());
            if (dept == null) {
                throw refuse("未找到该科室");
            }
            r.setRegTargetDtos(new ArrayList<>());
            addTarget(r, hosp, dept, null, req);
            for (Data.Doctor doctor : hosp.doctors) {
                if (doctor.deptId.equals(dept.deptId)) {
                    addTarget(r, hosp, dept, doctor, req);
                }
            }
        });
    }

    /** The target, when it has points between the dates: full when none of them is free. */
    private void addTarget(RegTargetsResp r, Data.Hosp hosp, Data.Dept dept, Data.Doctor doctor, RegTargetsReq req) {
        String targetId = doctor == null ? dept.deptId : doctor.doctorId;
        String start = empty(req.getStartDate()) ? Data.date(1) : req.getStartDate();
        String end = empty(req.getEndDate()) ? Data.date(7) : req.getEndDate();
        Boolean free = null;
        for (Map.Entry<String, List<RegPointDto>> day : data.points.get(targetId).entrySet()) {
            if (day.getKey().compareTo(start) >= 0 && day.getKey().compareTo(end) <= 0) {
                for (RegPointDto point : day.getValue()) {
                    free = Boolean.TRUE.equals(free) || "0".equals(point.getRegStatus());
                }
            }
        }
        if (free == null) {
            return;
        }
        RegTargetDto dto = new RegTargetDto().setTargetId(targetId).setHospName(hosp.hospName)
                .setDeptName(dept.deptName).setIsFullReg(free ? "0" : "1")
                .setDeptTypeCode(doctor == null ? "2" : "1").setDeptTypeName(doctor == null ? "普通门诊" : "专家门诊");
        if (doctor == null) {
            dto.setTargetType("0").setName(dept.deptName).setDesc(dept.desc);
        } else {
            dto.setTargetType("1").setName(doctor.doctorName).setLevelName(doctor.levelName)
                    .setDesc(doctor.intro).setRemark(doctor.remark);
        }
        r.addToRegTargetDtos(dto);
    }

    @Override
    public synchronized RegPointsResp regPoints(RegPointsReq req) {
        return answer(new RegPointsResp(), r -> {
            Map<String, List<RegPointDto>> days = req.getDoctorId() == null ? null : data.points.get(req.getDoctorId());
            if (days == null) {
                throw refuse("未找到排班");
            }
            r.setRegPoints(new LinkedHashMap<>());
            for (Map.Entry<String, List<RegPointDto>> day : days.entrySet()) {
                List<RegPointDto> copies = new ArrayList<>();
                for (RegPointDto point : day.getValue()) {
                    copies.add(point.deepCopy());
                }
                r.putToRegPoints(day.getKey(), copies);
            }
            if (req.getIsGetDoc() == 1) {
                Data.Hosp hosp = hosp(req.getHospId());
                for (Data.Doctor doctor : hosp.doctors) {
                    if (doctor.doctorId.equals(req.getDoctorId())) {
                        r.setDoctorInfoDto(doctorInfo(hosp, doctor));
                    }
                }
            }
        });
    }

    private static DoctorInfo doctorInfo(Data.Hosp hosp, Data.Doctor doctor) {
        return new DoctorInfo().setOrganizationCode(hosp.hospId).setOrganization(hosp.hospName)
                .setDeptCode(doctor.deptId).setDeptName(Data.dept(hosp, doctor.deptId).deptName)
                .setDoctorId(doctor.doctorId).setDoctorName(doctor.doctorName)
                .setLevelName(doctor.levelName).setIntro(doctor.intro);
    }

    @Override
    public synchronized RegPointResp regPoint(RegPointReq req) {
        return answer(new RegPointResp(), r -> {
            LoginResp user = user(req.getHeader());
            RegPointDto point = req.getPointId() == null ? null : data.point(req.getPointId());
            if (point == null) {
                throw refuse("未找到该号源");
            }
            if (!"0".equals(point.getRegStatus())) {
                throw refuse("该号源已被预约，请选择其他时间");
            }
            if (empty(req.getUserName()) || empty(req.getPapersNo())) {
                throw refuse("请先完善姓名和证件信息");
            }
            Data.Reg reg = data.book(user, point, req.getUserName(), req.getPapersId(), req.getPapersName(),
                    req.getPapersNo(), req.getPhoneNo());
            r.setRegPassword(reg.info.getRegPassword());
            r.setHisRegId(reg.info.getHisRegId());
        });
    }

    @Override
    public synchronized GetMedInfosResp getMedInfos(GetMedInfosReq req) {
        return answer(new GetMedInfosResp(), r -> {
            LoginResp user = user(req.getHeader());
            List<MedInfoDto> mine = new ArrayList<>();
            for (Data.Reg reg : data.regs) {
                if (reg.userId.equals(user.getUserId())) {
                    mine.add(reg.info);
                }
            }
            mine.sort((a, b) -> (b.getMedDate() + b.getMedTime()).compareTo(a.getMedDate() + a.getMedTime()));
            r.setMedInfos(page(mine, number(req.getPageindex(), 1), 10));
            r.setTotalNum(mine.size());
        });
    }

    @Override
    public synchronized CancelRegResp cancelReg(CancelRegReq req) {
        return answer(new CancelRegResp(), r -> {
            LoginResp user = user(req.getHeader());
            for (Data.Reg reg : data.regs) {
                if (reg.userId.equals(user.getUserId()) && reg.info.getHisRegId().equals(req.getHisRegId())
                        && reg.info.getHospId().equals(req.getHospId())) {
                    if (!"1".equals(reg.info.getRegStatus())) {
                        throw refuse("该预约不能取消");
                    }
                    if (!empty(req.getRegPassword()) && !req.getRegPassword().equals(reg.info.getRegPassword())) {
                        throw refuse("取号密码不正确");
                    }
                    reg.info.setRegStatus("3");
                    data.point(reg.pointId).setRegStatus("0");
                    return;
                }
            }
            throw refuse("未找到该预约");
        });
    }

    @Override
    public synchronized AddServEvaluateResp addServEvaluate(AddServEvaluateReq req) {
        return answer(new AddServEvaluateResp(), r -> {
            user(req.getHeader());
            if (empty(req.getServId()) || empty(req.getEvaluateCode())) {
                throw refuse("评价信息不完整");
            }
            if (evaluations.containsKey(req.getServId())) {
                throw refuse("该服务已评价");
            }
            evaluations.put(req.getServId(), req.getEvaluateCode());
            for (Data.Reg reg : data.regs) {
                if (req.getServId().equals(reg.info.getHospId() + reg.info.getHisRegId())) {
                    reg.info.setEvaluate(req.getEvaluateResult());
                }
            }
            r.setEvalResultCode(req.getEvaluateCode());
        });
    }

    @Override
    public synchronized GetEvaluateResp getEvaluate(GetEvaluateReq req) {
        return answer(new GetEvaluateResp(), r -> {
            user(req.getHeader());
            r.setEvaluateCode(req.getServId() == null ? null : evaluations.get(req.getServId()));
        });
    }

    @Override
    public synchronized SearchResp search(SearchReq req) {
        return answer(new SearchResp(), r -> {
            String word = req.getCondition() == null ? "" : req.getCondition().trim();
            r.setHospInfos(new ArrayList<>());
            r.setDoctorInfos(new ArrayList<>());
            if (word.isEmpty()) {
                return;
            }
            for (Data.Hosp hosp : data.hospitals) {
                if (hosp.hospName.contains(word)) {
                    r.addToHospInfos(hospInfo(hosp));
                }
                for (Data.Doctor doctor : hosp.doctors) {
                    DoctorInfo info = doctorInfo(hosp, doctor);
                    if (doctor.doctorName.contains(word) || info.getDeptName().contains(word)) {
                        r.addToDoctorInfos(info);
                    }
                }
            }
        });
    }

    // ---- reports

    @Override
    public synchronized ReportListsResp getReportLists(ReportListsReq req) {
        return answer(new ReportListsResp(), r -> {
            user(req.getHeader());
            r.setOtherReportsDtos(new ArrayList<>());
            r.setInHospReportsDtos(new ArrayList<>());
            // in hospital: by hospital, then by report type
            Map<String, Map<String, List<ReportListDetailsDto>>> inHosp = new LinkedHashMap<>();
            for (Data.Report report : data.reports) {
                if (report.paperNumber.equals(req.getPaperNumber()) && report.kind.equals(req.getReportType())) {
                    if ("2".equals(report.kind)) {
                        inHosp.computeIfAbsent(report.item.getOrganization(), k -> new LinkedHashMap<>())
                                .computeIfAbsent(report.item.getReportType(), k -> new ArrayList<>()).add(report.item);
                    } else {
                        r.addToOtherReportsDtos(report.item);
                    }
                }
            }
            for (Map.Entry<String, Map<String, List<ReportListDetailsDto>>> hosp : inHosp.entrySet()) {
                ReportListDto dto = new ReportListDto().setOrganization(hosp.getKey()).setReportTypeItemDtos(new ArrayList<>());
                for (Map.Entry<String, List<ReportListDetailsDto>> type : hosp.getValue().entrySet()) {
                    dto.addToReportTypeItemDtos(new ReportTypeItemDto(type.getKey(), type.getValue()));
                }
                r.addToInHospReportsDtos(dto);
            }
        });
    }

    @Override
    public synchronized GetReportDetailResp getReportDetail(GetReportDetailReq req) {
        return answer(new GetReportDetailResp(), r -> {
            LoginResp user = user(req.getHeader());
            String paperNumber = empty(req.getPaperNumber()) ? user.getPaperNumber() : req.getPaperNumber();
            for (Data.Report report : data.reports) {
                if (report.item.getReportId().equals(req.getReportId()) && report.paperNumber.equals(paperNumber)) {
                    for (GetReportDetailResp._Fields field : GetReportDetailResp._Fields.values()) {
                        if (field != GetReportDetailResp._Fields.HEADER) {
                            r.setFieldValue(field, report.detail.getFieldValue(field));
                        }
                    }
                    return;
                }
            }
            throw refuse("未找到该报告");
        });
    }

    // ---- account

    private Data.Card card(String cardNo) {
        for (Data.Card card : data.cards) {
            if (card.cardNo.equalsIgnoreCase(cardNo)) {
                return card;
            }
        }
        return null;
    }

    private Data.Insurance insurance(String idenNo) {
        for (Data.Insurance insurance : data.insurances) {
            if (insurance.idenNo.equals(idenNo)) {
                return insurance;
            }
        }
        return null;
    }

    @Override
    public synchronized GetBalanceResp getBalance(GetBalanceReq req) {
        return answer(new GetBalanceResp(), r -> {
            Data.Card card = empty(req.getCarNo()) ? null : card(req.getCarNo());
            if (card != null && card.idenNo.equals(req.getIdenNo())) {
                r.setSmkStatus(0).setBalance(card.balance).setType(card.type);
            } else {
                r.setSmkStatus(-1);
            }
            Data.Insurance insurance = insurance(req.getIdenNo());
            if (insurance != null) {
                r.setHiStatus(0).setAmount(insurance.amount).setCurrentBalance(insurance.currentBalance)
                        .setCurrentPaid(insurance.currentPaid).setHistoryBalance(insurance.historyBalance)
                        .setHisotryPaid(insurance.historyPaid);
            } else {
                r.setHiStatus(-1).setAmount("--");
            }
        });
    }

    @Override
    public synchronized BindCardResp bindCard(BindCardReq req) {
        return answer(new BindCardResp(), r -> {
            LoginResp user = user(req.getHeader());
            Data.Card card = empty(req.getCardNo()) ? null : card(req.getCardNo());
            if (card == null) {
                r.setCode(1).setMsg("未找到该卡");
            } else if (!card.idenNo.equals(user.getPaperNumber())) {
                r.setCode(1).setMsg("该卡与您的证件号不符");
            } else {
                user.setMedNumber(card.cardNo);
                user.setMedCode(card.type == 0 ? "1" : "2");
                user.setMedName(card.type == 0 ? "市民卡" : "实名制健康卡");
                r.setCode(0);
            }
        });
    }

    @Override
    public synchronized UnBindCardResp unBindCard(UnBindCardReq req) {
        return answer(new UnBindCardResp(), r -> {
            LoginResp user = user(req.getHeader());
            if (empty(user.getMedNumber())) {
                r.setCode(1).setMsg("未绑定卡");
            } else {
                user.setMedNumber(null);
                user.setMedCode(null);
                user.setMedName(null);
                r.setCode(0);
            }
        });
    }

    @Override
    public synchronized GetAccountInfoResp getAccountInfo(GetAccountInfoReq req) {
        return answer(new GetAccountInfoResp(), r -> user(req.getHeader()));
    }

    @Override
    public synchronized GetHIRecordsResp getHIRecords(GetHIRecordsReq req) {
        return answer(new GetHIRecordsResp(), r -> {
            user(req.getHeader());
            Data.Insurance insurance = insurance(req.getIdenNo());
            if (insurance == null) {
                throw refuse("未查询到医保信息");
            }
            r.setName(insurance.name).setIdenNo(insurance.idenNo).setGender(insurance.gender)
                    .setIsRetired(insurance.isRetired).setMedType(insurance.medType).setIdenType(insurance.idenType);
            List<HIRecord> records = new ArrayList<>();
            for (HIRecord record : insurance.records) {
                if (between(record.getDate(), req.getYearStart(), req.getYearEnd())) {
                    records.add(record);
                }
            }
            records.sort((a, b) -> b.getDate().compareTo(a.getDate()));
            Page pager = req.getPager() == null ? new Page(1, 20) : req.getPager();
            r.setRecords(page(records, pager.getPageNo(), pager.getPageSize()));
        });
    }

    /** date (with or without dashes) within start and end (yyyyMMdd, either may be missing) */
    private static boolean between(String date, String start, String end) {
        String d = date.replace("-", "");
        return (empty(start) || d.compareTo(start) >= 0) && (empty(end) || d.compareTo(end) <= 0);
    }

    private Data.Fraternity fraternity(String serialNo, String idenNo) throws Refusal {
        for (Data.Fraternity fraternity : data.fraternities) {
            if (!empty(serialNo) ? fraternity.serialNo.equals(serialNo) : fraternity.idenNo.equals(idenNo)) {
                return fraternity;
            }
        }
        throw refuse("未查询到医保账户");
    }

    @Override
    public synchronized GetFraternityInfoResp getFraternityInfo(GetFraternityInfoReq req) {
        return answer(new GetFraternityInfoResp(), r -> {
            user(req.getHeader());
            Data.Fraternity fraternity = fraternity(null, req.getIdenNo());
            r.setSerialNo(fraternity.serialNo).setName(fraternity.name).setIdenNo(fraternity.idenNo)
                    .setBalance(fraternity.balance).setPhoneNo(fraternity.phoneNo);
        });
    }

    @Override
    public synchronized GetFraternityRecordsResp getFraternityRecords(GetFraternityRecordsReq req) {
        return answer(new GetFraternityRecordsResp(), r -> {
            user(req.getHeader());
            List<FraternityRecord> records = new ArrayList<>();
            for (FraternityRecord record : fraternity(null, req.getIdenNo()).records) {
                if (between(record.getDate(), req.getStartDate(), req.getEndDate())) {
                    records.add(record);
                }
            }
            records.sort((a, b) -> b.getDate().compareTo(a.getDate()));
            Page pager = req.getPager() == null ? new Page(1, 20) : req.getPager();
            r.setRecords(page(records, pager.getPageNo(), pager.getPageSize()));
        });
    }

    /** 3x5 dots of each digit, row by row, for the picture code. */
    private static final int[] GLYPHS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    @Override
    public synchronized GetVerifyPicResp getVerifyPic(GetVerifyPicReq req) {
        return answer(new GetVerifyPicResp(), r -> {
            LoginResp user = user(req.getHeader());
            String code = Data.digits(4);
            pictures.put(user.getUserId(), code);
            Main.keep("picture", code);
            int dot = 8;
            BufferedImage image = new BufferedImage(4 * 4 * dot + dot, 7 * dot, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    int c = x / dot - 1, col = c % 4, row = y / dot - 1;
                    boolean on = c >= 0 && c / 4 < 4 && col < 3 && row >= 0 && row < 5
                            && (GLYPHS[code.charAt(c / 4) - '0'] >> (14 - row * 3 - col) & 1) == 1;
                    image.setRGB(x, y, on ? 0x1A4F8B : 0xF0F0F0);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            r.setImgData(png.toByteArray());
        });
    }

    @Override
    public synchronized GetFraternityCodeResp getFraternityCode(GetFraternityCodeReq req) {
        return answer(new GetFraternityCodeResp(), r -> {
            LoginResp user = user(req.getHeader());
            Data.Fraternity fraternity = fraternity(req.getSerialNo(), req.getIdenNo());
            // a resend ("1") needs no new picture code
            if (!"1".equals(req.getSendMessgAgain())) {
                String picture = pictures.remove(user.getUserId());
                if (picture == null || !picture.equals(req.getPicCode())) {
                    r.setResult(1);
                    return;
                }
            }
            String code = Data.digits(6);
            transferCodes.put(fraternity.serialNo, code);
            Main.keep(fraternity.phoneNo, code);
            r.setResult(0);
        });
    }

    @Override
    public synchronized TransferFraternityResp transferFraternity(TransferFraternityReq req) {
        return answer(new TransferFraternityResp(), r -> {
            user(req.getHeader());
            Data.Fraternity from = fraternity(req.getSerialNo(), req.getIdenNo());
            String code = transferCodes.get(from.serialNo);
            if (code == null || !code.equals(req.getVerifyCode())) {
                throw refuse("短信验证码错误");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.getAmount()).setScale(2, RoundingMode.HALF_UP);
            } catch (RuntimeException e) {
                throw refuse("请输入正确的金额");
            }
            BigDecimal balance = new BigDecimal(from.balance);
            if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                throw refuse("划转金额超出账户余额");
            }
            if (empty(req.getTargetIdenNo()) || req.getTargetIdenNo().equals(from.idenNo)) {
                throw refuse("请输入正确的家属身份证号");
            }
            transferCodes.remove(from.serialNo);
            from.balance = balance.subtract(amount).setScale(2).toPlainString();
            String today = Data.now("yyyyMMdd");
            from.records.add(new FraternityRecord(today, "转出", req.getTargetName(), req.getTargetIdenNo(),
                    req.getRelation(), amount.toPlainString()));
            for (Data.Fraternity to : data.fraternities) {
                if (to.idenNo.equals(req.getTargetIdenNo())) {
                    to.balance = new BigDecimal(to.balance).add(amount).setScale(2).toPlainString();
                    to.records.add(new FraternityRecord(today, "转入", from.name, from.idenNo, req.getRelation(),
                            amount.toPlainString()));
                }
            }
        });
    }

    @Override
    public synchronized GetOpenAccountResp getOpenAccount(GetOpenAccountReq req) {
        return answer(new GetOpenAccountResp(), r -> {
            LoginResp user = req.getUserId() == null ? null : byId(req.getUserId());
            if (user == null || !req.getIdCard().equals(user.getPaperNumber()) || !req.getName().equals(user.getName())) {
                r.setErrorCode("1").setValue("身份信息不符，无法开户");
            } else {
                r.setErrorCode("0").setJumpurl("https://localhost/yxf/openAccount");
            }
        });
    }

    // ---- services

    @Override
    public synchronized GetPensionInfoResp getPensionInfo(GetPensionInfoReq req) {
        return answer(new GetPensionInfoResp(), r -> {
            r.setPensionInfoDtos(new ArrayList<>());
            int[] atLeast = {0, 11, 51, 101};
            int beds = number(req.getScBeds(), -1);
            for (PensionInfoDto dto : data.pensions) {
                int left = number(dto.getAgedBeds(), 0);
                if ((empty(req.getAgedType()) || req.getAgedType().equals(dto.getAgedType()))
                        && (empty(req.getAgedName()) || dto.getAgedName().contains(req.getAgedName()))
                        && (empty(req.getAgedArea()) || req.getAgedArea().equals(dto.getAgedArea()))
                        && (empty(req.getAgedNature()) || req.getAgedNature().equals(dto.getAgedNature()))
                        && (beds < 0 || beds > 3 || (beds == 0 ? left <= 10 : left >= atLeast[beds]))) {
                    r.addToPensionInfoDtos(dto);
                }
            }
        });
    }

    private Data.Gp gp(String docCode) {
        for (Data.Gp gp : data.gps) {
            if (gp.docCode.equals(docCode)) {
                return gp;
            }
        }
        return null;
    }

    @Override
    public synchronized MyDocResp getMyDoc(MyDocReq req) {
        return answer(new MyDocResp(), r -> {
            user(req.getHeader());
            r.setMyDocDtos(new ArrayList<>());
            for (Data.Sign sign : data.signs) {
                Data.Gp gp = gp(sign.docCode);
                if (sign.paperNumber.equals(req.getPaperNumber())) {
                    r.addToMyDocDtos(new MyDocDto().setHeaderUrl(gp.pic).setDocName(gp.docName)
                            .setOrganization(gp.organization).setOrganizationCode(gp.organizationCode)
                            .setRemark(gp.remark).setIntro(gp.intro).setDocCode(gp.docCode).setSerId(sign.serId)
                            .setSignType(sign.signType).setSignAnnual(sign.signAnnual).setStartTime(sign.startTime)
                            .setEndTime(sign.endTime).setSignStatus(sign.signStatus));
                }
            }
        });
    }

    @Override
    public synchronized ServRecordResp getServRecord(ServRecordReq req) {
        return answer(new ServRecordResp(), r -> {
            user(req.getHeader());
            r.setSerRecordDtos(new ArrayList<>());
            for (Data.Service service : data.services) {
                if (service.serId.equals(req.getSerId())) {
                    r.addToSerRecordDtos(service.record);
                }
            }
        });
    }

    @Override
    public synchronized GetHotDocsResp getHotDocs(GetHotDocsReq req) {
        return answer(new GetHotDocsResp(), r -> {
            r.setHotDocsDtos(new ArrayList<>());
            for (Data.Gp gp : data.gps) {
                if (gp.hot) {
                    r.addToHotDocsDtos(new HotDocsDto(gp.docName, gp.organization, gp.intro, gp.pic, gp.docCode));
                }
            }
        });
    }

    @Override
    public synchronized GetOrganizationsResp getOrganizations(GetOrganizationsReq req) {
        return answer(new GetOrganizationsResp(), r -> r.setOrganizationDtos(data.organizations));
    }

    /** The organization's code and those of the organizations under it. */
    private List<String> codes(String code) {
        List<String> codes = new ArrayList<>(Collections.singletonList(code));
        for (OrganizationDto org : data.organizations) {
            if (org.getOrganizationCode().equals(code) && org.getOrganizationDtos() != null) {
                for (OrganizationDto sub : org.getOrganizationDtos()) {
                    codes.add(sub.getOrganizationCode());
                }
            }
        }
        return codes;
    }

    @Override
    public synchronized GetGpsResp getGps(GetGpsReq req) {
        return answer(new GetGpsResp(), r -> {
            List<GpDto> found = new ArrayList<>();
            List<String> codes = empty(req.getOrganizationCode()) ? null : codes(req.getOrganizationCode());
            for (Data.Gp gp : data.gps) {
                if (empty(req.getDocCode()) ? codes == null || codes.contains(gp.organizationCode)
                        : gp.docCode.equals(req.getDocCode())) {
                    found.add(new GpDto(gp.docName, gp.docLevelName, gp.organization, gp.remark, gp.pic, gp.intro));
                }
            }
            r.setGpDtos(page(found, number(req.getPageindex(), 1), 20));
            r.setTotalNum(found.size());
        });
    }

    // ---- content

    @Override
    public synchronized BackendManagementResp backendManagement(BackendManagementReq req) {
        return answer(new BackendManagementResp(), r -> {
            // 1 banners, 2 informations, 3 the app's version, 4 the notice
            switch (req.getRequirement() == null ? "" : req.getRequirement()) {
                case "1":
                    // a banner's seeded link is its page's text; one without opens nothing
                    r.setBannerDtos(new ArrayList<>());
                    for (BannerDto dto : data.banners) {
                        r.getBannerDtos().add(dto.deepCopy().setLink(empty(dto.getLink()) ? "" : page(dto.getTitle(), dto.getLink())));
                    }
                    break;
                case "2":
                    r.setInfomationDtos(new ArrayList<>());
                    for (InfomationDto dto : data.informations) {
                        r.getInfomationDtos().add(dto.deepCopy().setLink(page(dto.getTitle(), dto.getBody())));
                    }
                    break;
                case "3":
                    r.setAppVersionDto(data.appVersion);
                    break;
                case "4":
                    r.setNoticeDto(new NoticeDto(data.notice.getTitle(), page(data.notice.getTitle(), data.notice.getBody())));
                    break;
                default:
                    throw refuse("未知的请求类型");
            }
        });
    }

    @Override
    public synchronized GetInfomationsResp getInfomations(GetInfomationsReq req) {
        return answer(new GetInfomationsResp(), r -> { });
    }

    @Override
    public synchronized FeedbackResp feedback(FeedbackReq req) {
        return answer(new FeedbackResp(), r -> {
            LoginResp user = user(req.getHeader());
            if (empty(req.getContent())) {
                throw refuse("请输入意见内容");
            }
            data.feedbacks.add(Data.now("yyyyMMddHHmmss") + " " + user.getUserId() + " " + req.getContent());
            System.out.println("backend: feedback from " + user.getUserName() + ": " + req.getContent());
        });
    }

    @Override
    public synchronized PullMsgsResp pullMsgs(PullMsgsReq req) {
        return answer(new PullMsgsResp(), r -> user(req.getHeader()));
    }

    @Override
    public synchronized GetSignUpProtocolResp getSignUpProtocol(GetSignUpProtocolReq req) {
        return answer(new GetSignUpProtocolResp(), r -> r.setUrl(page("用户注册协议", data.protocol)));
    }
}
