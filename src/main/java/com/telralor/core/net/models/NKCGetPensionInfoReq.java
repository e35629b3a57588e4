/*
 * Wraps GetPensionInfoReq for the NKCReqCarrier flow. createHeaderBy stores a header built with
 * the flag false, fetchDataFrom sends the object through getPensionInfo, and getHeaderInside pulls
 * the header from the reply.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetPensionInfoReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetPensionInfoResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCGetPensionInfoReq extends GetPensionInfoReq implements NKCReqCarrier<GetPensionInfoResp, RespHeader> {
    public NKCGetPensionInfoReq() {
        super();
    }

    @Override
    public GetPensionInfoResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // The request object itself is the argument, so the header must already be set to be sent
        // with it.
        return api.getPensionInfo(this);
    }

    @Override
    public void postProcess(GetPensionInfoResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Builds the header with the flag false and stores it through the inherited setter.
        super.setHeader(implementation.createReqHeader(false));
    }

    @Override
    public RespHeader getHeaderInside(GetPensionInfoResp resp) {
        return resp.getHeader();
    }
}
