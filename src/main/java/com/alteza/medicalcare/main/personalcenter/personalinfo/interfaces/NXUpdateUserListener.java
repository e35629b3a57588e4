/*
 * Declares one callback that receives the UpdateUserResp response.
 */
package com.alteza.medicalcare.main.personalcenter.personalinfo.interfaces;

import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;

/**
 * 保存完UpdateUser后响应
 */

public interface NXUpdateUserListener {
    void onUserUpdated(UpdateUserResp updateUserResp);
}
