/*
 * Shared constants for screens and the base fragment: extra keys, request and result codes, and
 * the required-field flags that NXBaseFragment combines and tests.
 */
package com.alteza.medicalcare.base;

public interface NXKernelConstant {

    String DEPT_INFO = "dept_info";
    String DOCTOR_INFO = "doctor";

    int LOGIN_FAILED = 0xa9;

    int CHECK_INFO_REQUEST_CODE = 0x40;

    /**
     * 登陆页面可能会触发登陆成功事件，也可能会触发登陆失败事件，也可能会触发用户放弃登陆事件。当出现登陆失败或
     * 用户放弃登陆时，收到回调值{@link NXKernelConstant#LOGIN_FAILED}，当登陆成功时收到回调值
     * {@link NXKernelConstant#LOGIN_SUCCEEDED}。<b>该值为登陆成功时的回调值。</b>
     */
    int LOGIN_SUCCEEDED = 0xd;

    /**
     * 登陆请求时的请求标识。
     */
    int REQUEST_LOGIN = 0x53f0;

    String USER_NAME = "user_name";
    String PHONE_NO = "phone_no";

    /**
     * 对于所有需要存储个人信息的地方，都需要声明该类变量，以便于数据交换。需要同时
     * 存储三个值，分别为：{证件类型、证件名称、证件号码}。这三个值可能来自于缓存，
     * 也可能来自于用户的录入。对于后面的应用而言，三个值都需要一致，否则认为不存在该证件。
     */
    String PARE_NO = "pare_no";
    String PARE_ID = "pare_id";
    String PARE_NAME = "pare_name";
    String ORGANIZATION_CODE = "organizationCode";

    /**
     * Each flag is a separate bit, so masks combine with | and are tested with &; NONE_REQUIRED
     * means no field blocks saving.
     */
    int NONE_REQUIRED = 0x0;
    int PHONE_NO_REQUIRED = 0x1;
    int NAME_REQUIRED = 0x2;
    int PAPER_NO_REQUIRED = 0x4;
    int CARD_NO_REQUIRED = 0x8;

    String REPORT_ID = "reportId";
    String REPORT_TYPE = "reportType";
    String TARGET_DTO = "target_dto";
    String URL = "url";
    String TARGET_TYPE = "target_type";

    String MESSAGE = "message";
    String MESSAGE_TITLE = "message_title";
    String MESSAGE_ALERT = "message_alert";
    String MESSAGE_DATE = "message_date";
    int BACK_MESSAGE = 0x100;
    int BACK_APPOINTMENT_CHANGE = 0x80;

    String LIS_OR_PACS = "lisOrPacs";

    int BACK_PERSON_INFO = 0x100;
    String MESSAGE_PIC = "message_pic";

    String HIS_REG_ID = "his_reg_id";
    String FROM = "from";

    String REG_POINT_DTO = "reg_point_dto";
    String REG_PWD = "reg_pwd";

}
