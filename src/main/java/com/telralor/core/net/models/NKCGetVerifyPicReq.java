/*
 * Lets GetVerifyPicReq run through NKCReqCarrier. The object stores a header from an
 * NKCNetImplementation, is passed as its own argument to getVerifyPic, and then reports the header
 * of the response.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetVerifyPicReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetVerifyPicResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCGetVerifyPicReq extends GetVerifyPicReq
        implements NKCReqCarrier<GetVerifyPicResp, RespHeader> {
    public NKCGetVerifyPicReq() {
        super();
    }

    @Override
    public GetVerifyPicResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Any header stored earlier by createHeaderBy is sent with this object. A TException is
        // thrown on to the caller.
        return api.getVerifyPic(this);
    }

    @Override
    public void postProcess(GetVerifyPicResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Builds the header with the flag true.
        super.setHeader(implementation.createReqHeader(true));
    }

    @Override
    public RespHeader getHeaderInside(GetVerifyPicResp resp) {
        // Returns the reply header for code typed only on NKCReqCarrier.
        return resp.getHeader();
    }
}
