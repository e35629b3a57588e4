/*
 * Holds one identity paper's type code, display name and number, and sorts how complete that input
 * is. getPaperStatus places the three fields into one of four status codes and records a matching
 * error message. That message is then read through getErrorMessage, so the status must be computed
 * first. isValid accepts any passport, but an identity paper only when its number passes
 * NXIdentityUtility.verifyIdentity.
 */
package com.alteza.medicalcare.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import com.alteza.medicalcare.R;
import com.alteza.medicalcare.utility.NXIdentityUtility;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.xutils.x;

/**
 * 证件信息类
 * <p>
 * 该类封装一个证件类型，可简单地判断是否已选证件。
 */
@SuppressWarnings("WeakerAccess")
public class NXPaper {

    /**
     * 无任何输入
     */
    public static final int PAPER_STATUS_EMPTY = 0b11;

    /**
     * 无证件类型
     */
    public static final int PAPER_STATUS_NUMBER_WITHOUT_TYPE = 0b1001;

    /**
     * 无证件号码
     */
    public static final int PAPER_STATUS_TYPE_WITHOUT_NUMBER = 0b11011;

    /**
     * 证件选择完全
     */
    public static final int PAPER_STATUS_COMPLETE = 0b1010001;

    /**
     * Source-retained, so it only limits paperType arguments to the two type constants for lint;
     * nothing is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PAPER_TYPE_IDENTITY, PAPER_TYPE_PASSPORT})
    private @interface PaperType {
    }

    public static final String PAPER_TYPE_IDENTITY = "01";

    public static final String PAPER_TYPE_PASSPORT = "03";

    /**
     * Likewise limits paperName arguments to the two name constants at build time only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PAPER_NAME_IDENTITY, PAPER_NAME_PASSPORT})
    private @interface PaperName {
    }

    public static final String PAPER_NAME_IDENTITY = "身份证";

    public static final String PAPER_NAME_PASSPORT = "护照";

    /**
     * Type and name are set separately; nothing here keeps them matching each other.
     */
    private String paperType = null;
    private String paperName = null;
    private String paperNumber = null;

    /**
     * Written by getPaperStatus and null whenever the last status was empty or complete.
     */
    private String errorMessage = null;

    /**
     * 设置证件类型
     *
     * @param paperType 证件类型
     */
    public void setPaperType(@NonNull @PaperType String paperType) {
        this.paperType = paperType;
    }

    /**
     * 获取证件类型
     *
     * @return 证件类型
     */
    public String getPaperType() {
        return paperType;
    }

    /**
     * 设置与证件类型对应的中文描述。
     *
     * @param paperName 与证件类型对应的中文描述
     */
    public void setPaperName(@NonNull @PaperName String paperName) {
        this.paperName = paperName;
    }

    /**
     * 获取与证件类型对应的中文描述
     *
     * @return 与证件类型对应的中文描述
     */
    public String getPaperName() {
        return paperName;
    }

    /**
     * 设置证件号码
     *
     * @param paperNumber 证件号码
     */
    public void setPaperNumber(String paperNumber) {
        this.paperNumber = paperNumber;
    }

    /**
     * 获取证件号码
     *
     * @return 证件号码
     */
    public String getPaperNumber() {
        return paperNumber;
    }

    /**
     * 效验证件输入状态
     *
     * @return 效验结果，有四类：
     * <ol>
     * <li>PAPER_STATUS_EMPTY: 没有任何证件信息；</li>
     * <li>PAPER_STATUS_NUMBER_WITHOUT_TYPE: 没有证件类型；</li>
     * <li>PAPER_STATUS_TYPE_WITHOUT_NUMBER: 没有证件号码；</li>
     * <li>PAPER_STATUS_COMPLETE: 证件选择完全；</li>
     * </ol>
     */
    public int getPaperStatus() {
        int status;
        // Type and name count only together, so either one missing means no type: type "01" with
        // an empty name and no number gives PAPER_STATUS_EMPTY, and type plus name with no number
        // gives PAPER_STATUS_TYPE_WITHOUT_NUMBER.
        if ((TextUtils.isEmpty(paperType) || TextUtils.isEmpty(paperName)) && TextUtils.isEmpty(paperNumber)) {
            errorMessage = null;
            status = PAPER_STATUS_EMPTY;
        } else if (TextUtils.isEmpty(paperNumber)) {
            // The message comes from the application context held by xUtils, so no caller context
            // is needed.
            final Context context = x.app();
            errorMessage = context.getString(R.string.nx_input_paper_no);
            status = PAPER_STATUS_TYPE_WITHOUT_NUMBER;
        } else if (TextUtils.isEmpty(paperType) || TextUtils.isEmpty(paperName)) {
            final Context context = x.app();
            errorMessage = context.getString(R.string.nx_paper_type_empty);
            status = PAPER_STATUS_NUMBER_WITHOUT_TYPE;
        } else {
            errorMessage = null;
            status = PAPER_STATUS_COMPLETE;
        }
        return status;
    }

    public boolean isValid() {
        // && binds tighter than ||, so a passport is valid with any number, even null, an identity
        // paper also needs a verified number, and any other type is invalid.
        return PAPER_TYPE_PASSPORT.equals(paperType) || PAPER_TYPE_IDENTITY.equals(paperType) && NXIdentityUtility.verifyIdentity(paperNumber);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

}
