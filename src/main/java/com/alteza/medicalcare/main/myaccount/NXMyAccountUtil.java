/*
 * Static helpers for the account screens. Two gates read NKCCache and report whether the caller
 * must stop: no token sends the user to login, and a missing paper number, name or phone number
 * leads to profile completion. Only a complete profile returns false. The class also has a phone
 * format check and a formatter that puts dashes into an eight-character time string.
 */
package com.alteza.medicalcare.main.myaccount;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alteza.medicalcare.base.NXBaseView;
import com.alteza.medicalcare.login.NXLoginActivity;
import com.alteza.medicalcare.main.personalcenter.personalinfo.NXPersonalInfoActivity;
import com.telralor.core.database.NKCCache;

import java.util.regex.Pattern;

public class NXMyAccountUtil
{
    public static void saveMoveInfo()
    {
    }

    /**
     * 判断用户是否
     * <Pre>未登录           跳转到登录页面
     * 未填写基本信息   跳转到完善基本信息页面</Pre>
     *
     * @param context 上下文环境
     * @return true-需要登录或完善信息 false-已登录且信息完整
     */
    public static boolean need2LoginOrCompletePersonalInfo(Context context)
    {
        // Starts true so that both redirect branches report true; only the complete case sets it
        // to false.
        boolean needComplete = true;
        if (TextUtils.isEmpty(NKCCache.getToken()))
        {
            context.startActivity(new Intent(context, NXLoginActivity.class));
        }
        else if (TextUtils.isEmpty(NKCCache.getPaperNumber()) ||
                TextUtils.isEmpty(NKCCache.getName()) ||
                TextUtils.isEmpty(NKCCache.getPhoneNo()))
        {
            context.startActivity(new Intent(context, NXPersonalInfoActivity.class));
        }
        else
        {
            needComplete = false;
        }
        return needComplete;
    }

    /**
     * 验证输入手机的格式是否正确
     * @param phone 手机号
     * @return
     */
    public static boolean isPhoneRight(String phone)
    {
        // Pattern.matches requires the whole string to match, so only exactly 11 characters
        // starting with 1 can pass: "13000000000" passes, while ten or twelve digits fail.
        String pattern = "1[3|4|5|6|7|8|9][0-9]{9}$";
        boolean bool = Pattern.matches(pattern, phone);
        return bool;
    }

    public static String getTime(String time) {
        if (time == null) {
            time = "";
        } else if (time.length() >= 8) {
            StringBuffer sb = new StringBuffer();
            sb.append(time.substring(0, 4));
            sb.append("-");
            sb.append(time.substring(4, 6));
            sb.append("-");
            sb.append(time.substring(6, 8));

            time = sb.toString();
        }
        return time;
    }

    /**
     * 判断用户是否
     * <Pre>未登录           跳转到登录页面
     * 未填写基本信息   弹出完善基本信息对话框</Pre>
     *
     * @param context 上下文环境
     * @return true-需要登录或完善信息 false-已登录且信息完整
     */
    public static boolean check(Context context, NXBaseView baseView)
    {
        boolean needComplete = true;
        if (TextUtils.isEmpty(NKCCache.getToken()))
        {
            context.startActivity(new Intent(context, NXLoginActivity.class));
        }
        else if (TextUtils.isEmpty(NKCCache.getPaperNumber()) ||
                TextUtils.isEmpty(NKCCache.getName()) ||
                TextUtils.isEmpty(NKCCache.getPhoneNo()))
        {
            // Unlike need2LoginOrCompletePersonalInfo, an incomplete profile here shows the dialog
            // on baseView instead of starting NXPersonalInfoActivity.
            baseView.showPersonalInfoDialog(false, 7);
        }
        else
        {
            needComplete = false;
        }
        return needComplete;
    }
}
