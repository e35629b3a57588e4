/*
 * Lets ReqAuthCodeReq run through the NKCReqCarrier contract. createHeaderBy stores a header built
 * with the flag false, fetchDataFrom passes the object to reqAuthCode, and getHeaderInside reads
 * the header of the response.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.ReqAuthCodeReq;
import com.neusoft.niox.hghdc.api.tf.resp.ReqAuthCodeResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCReqAuthCodeReq extends ReqAuthCodeReq
        implements NKCReqCarrier<ReqAuthCodeResp, RespHeader> {
    public NKCReqAuthCodeReq() {
        super();
    }

    @Override
    public ReqAuthCodeResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Sends this same object, so only a header set before the call goes with it. A TException
        // reaches the caller.
        return api.reqAuthCode(this);
    }

    @Override
    public void postProcess(ReqAuthCodeResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Builds the header with the flag false and stores it through the inherited setter.
        super.setHeader(implementation.createReqHeader(false));
    }

    @Override
    public RespHeader getHeaderInside(ReqAuthCodeResp resp) {
        return resp.getHeader();
    }
}
