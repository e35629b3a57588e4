/*
 * Carries GetSignUpProtocolReq through the NKCReqCarrier contract. createHeaderBy sets a header
 * built with the flag false, fetchDataFrom sends the object through getSignUpProtocol, and
 * getHeaderInside returns the header of the response.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetSignUpProtocolReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetSignUpProtocolResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCGetSignUpProtocolReq extends GetSignUpProtocolReq
        implements NKCReqCarrier<GetSignUpProtocolResp, RespHeader> {
    public NKCGetSignUpProtocolReq() {
        super();
    }

    @Override
    public GetSignUpProtocolResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // The object is passed as its own request, so a header set earlier by createHeaderBy is
        // sent with it. A TException reaches the caller.
        return api.getSignUpProtocol(this);
    }

    @Override
    public void postProcess(GetSignUpProtocolResp getSignUpProtocolResp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Builds the header with the flag false and stores it through the inherited setter.
        super.setHeader(implementation.createReqHeader(false));
    }

    @Override
    public RespHeader getHeaderInside(GetSignUpProtocolResp resp) {
        // Gives generic code the reply header without it needing the concrete response type.
        return resp.getHeader();
    }
}
