package com.alteza.medicalcare.login.listeners;

import com.neusoft.niox.hghdc.api.tf.resp.ChangePwdResp;
import com.neusoft.niox.hghdc.api.tf.resp.CheckSignUpStatusResp;
import com.neusoft.niox.hghdc.api.tf.resp.ReqAuthCodeResp;
import com.neusoft.niox.hghdc.api.tf.resp.SignUpResp;

/**
 * The listener to receive the results of the registration APIs.
 */
public interface NXRegisterResultListener {
    /**
     * Handles the result of getting authentication code.
     *
     * @param resp {@link ReqAuthCodeResp}
     */
    void onAPIResult(ReqAuthCodeResp resp);

    /**
     * Handles the result of signing up.
     *
     * @param resp {@link SignUpResp}
     */
    void onAPIResult(SignUpResp resp);

    /**
     * Handles the result of changing password.
     *
     * @param resp {@link ChangePwdResp}
     */
    void onAPIResult(ChangePwdResp resp);

    /**
     * Handles the result of checking sign up status.
     *
     * @param resp {@link CheckSignUpStatusResp}
     */
    void onAPIResult(CheckSignUpStatusResp resp);
}
