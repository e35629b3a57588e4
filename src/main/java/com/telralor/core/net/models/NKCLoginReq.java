/*
 * Carries a login through NKCReqCarrier and copies the session and profile fields of the resulting
 * LoginResp into NKCCache. createHeaderBy sets a header built with the flag false, fetchDataFrom
 * sends the object through login, postProcess writes the cache, and getHeaderInside returns the
 * header of the reply.
 */
package com.telralor.core.net.models;

import android.content.Context;
import android.text.TextUtils;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.LoginReq;
import com.neusoft.niox.hghdc.api.tf.resp.LoginResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCLoginReq extends LoginReq implements NKCReqCarrier<LoginResp, RespHeader> {
    public NKCLoginReq() {
        super();
    }

    @Override
    public LoginResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Sends this object as the login request, with any header set earlier by createHeaderBy. A
        // TException goes to the caller and no LoginResp is returned.
        return api.login(this);
    }

    @Override
    public void postProcess(LoginResp resp, Context context) {
        // userId, token and signingKey are written first. If any put throws, none of the fields
        // after it are written.
        String userId = resp.getUserId();
        if(!TextUtils.isEmpty(userId)) {
            NKCCache.putUserId(userId);
        }

        String token = resp.getToken();
        if(!TextUtils.isEmpty(token)) {
            NKCCache.putToken(token);
        }

        // The signing key is cached exactly as the reply gives it.
        String signingKey = resp.getSigningKey();
        if(!TextUtils.isEmpty(signingKey)) {
            NKCCache.putSigningKey(signingKey);
        }

        String userName = resp.getUserName();
        if(!TextUtils.isEmpty(userName)) {
            NKCCache.putUserName(userName);
        }

        String name = resp.getName();
        if(!TextUtils.isEmpty(name)) {
            NKCCache.putName(name);
        }

        String genderCode = resp.getGenderCode();
        if(!TextUtils.isEmpty(genderCode)) {
            NKCCache.putGenderCode(genderCode);
        }

        String gender = resp.getGender();
        if(!TextUtils.isEmpty(gender)) {
            NKCCache.putGender(gender);
        }

        String nationCode = resp.getNationCode();
        if(!TextUtils.isEmpty(nationCode)) {
            NKCCache.putNationCode(nationCode);
        }

        String nation = resp.getNation();
        if(!TextUtils.isEmpty(nation)) {
            NKCCache.putNation(nation);
        }

        String paperType = resp.getPaperType();
        if(!TextUtils.isEmpty(paperType)) {
            NKCCache.putPaperType(paperType);
        }

        String paperName = resp.getPaperName();
        if(!TextUtils.isEmpty(paperName)) {
            NKCCache.putPaperName(paperName);
        }

        String paperNumber = resp.getPaperNumber();
        if(!TextUtils.isEmpty(paperNumber)) {
            NKCCache.putPaperNumber(paperNumber);
        }

        String medCode = resp.getMedCode();
        if(!TextUtils.isEmpty(medCode)) {
            NKCCache.putMedCode(medCode);
        }

        String medName = resp.getMedName();
        if(!TextUtils.isEmpty(medName)) {
            NKCCache.putMedName(medName);
        }

        String medNumber = resp.getMedNumber();
        if(!TextUtils.isEmpty(medNumber)) {
            NKCCache.putMedNumber(medNumber);
        }

        String medInsurCode = resp.getMedInsurCode();
        if(!TextUtils.isEmpty(medInsurCode)) {
            NKCCache.putMedInsurCode(medInsurCode);
        }

        String medInsurName = resp.getMedInsurName();
        if(!TextUtils.isEmpty(medInsurName)) {
            NKCCache.putMedInsurName(medInsurName);
        }

        String medInsurNumber = resp.getMedInsurNumber();
        if(!TextUtils.isEmpty(medInsurNumber)) {
            NKCCache.putMedInsurNumber(medInsurNumber);
        }

        String phoneNo = resp.getPhoneNo();
        if(!TextUtils.isEmpty(phoneNo)) {
            NKCCache.putPhoneNo(phoneNo);
        }

        String email = resp.getEmail();
        if(!TextUtils.isEmpty(email)) {
            NKCCache.putEmail(email);
        }

        String address = resp.getAddress();
        if(!TextUtils.isEmpty(address)) {
            NKCCache.putAddress(address);
        }

        String born = resp.getBorn();
        if(!TextUtils.isEmpty(born)) {
            NKCCache.putBorn(born);
        }

        // The sign-up time from the reply is stored through putSignUpDate, so the cache name
        // differs from the response field name.
        String signUpDate = resp.getSignUpTime();
        if(!TextUtils.isEmpty(signUpDate)) {
            NKCCache.putSignUpDate(signUpDate);
        }

        // Likewise, destroyTime is stored through putDestroyDate. These two date fields are the
        // last writes of the method.
        String destroyDate = resp.getDestroyTime();
        if(!TextUtils.isEmpty(destroyDate)) {
            NKCCache.putDestroyDate(destroyDate);
        }
    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Builds the header with the flag false and stores it through the inherited setter.
        super.setHeader(implementation.createReqHeader(false));
    }

    @Override
    public RespHeader getHeaderInside(LoginResp resp) {
        // Returns the reply header so generic NKCReqCarrier code can check it without knowing
        // LoginResp.
        return resp.getHeader();
    }
}
