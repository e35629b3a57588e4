/*
 * Adapts GetUserInfoReq to NKCReqCarrier. A header is taken from an NKCNetImplementation and
 * stored on the object, the object is sent to getUserInfo, and the header of the reply is read
 * back for the caller.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetUserInfoReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetUserInfoResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCGetUserInfoReq extends GetUserInfoReq
        implements NKCReqCarrier<GetUserInfoResp, RespHeader> {
    public NKCGetUserInfoReq() {
        super();
    }

    @Override
    public GetUserInfoResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Sends this object, so only a header set before the call goes with it. A TException
        // propagates.
        return api.getUserInfo(this);
    }

    @Override
    public void postProcess(GetUserInfoResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Requests the header with the flag true.
        super.setHeader(implementation.createReqHeader(true));
    }

    @Override
    public RespHeader getHeaderInside(GetUserInfoResp resp) {
        return resp.getHeader();
    }
}
