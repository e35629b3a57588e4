/*
 * Adapts the Thrift sign-up request to NKCReqCarrier. It sets a header built by
 * NKCNetImplementation with false passed to createReqHeader, sends itself through the client's
 * signUp call and returns the response header on request. Unlike the other request wrappers shown,
 * its postProcess step writes to the local cache.
 */
package com.telralor.core.net.models;

import android.content.Context;
import android.text.TextUtils;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.SignUpReq;
import com.neusoft.niox.hghdc.api.tf.resp.SignUpResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCSignUpReq extends SignUpReq implements NKCReqCarrier<SignUpResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation netImp) {
        super.setHeader(netImp.createReqHeader(false));
    }

    @Override
    public SignUpResp fetchDataFrom(HGHDCApi.Client client) throws TException {
        return client.signUp(this);
    }

    @Override
    public void postProcess(SignUpResp data, Context context) {
        // 数据处理
        String userId = data.getUserId();
        // A null or empty user id is skipped, so any id already cached is left in place.
        if (!TextUtils.isEmpty(userId)) {
            NKCCache.putUserId(userId);
        }
    }

    @Override
    public RespHeader getHeaderInside(SignUpResp data) {
        return data.getHeader();
    }

}
