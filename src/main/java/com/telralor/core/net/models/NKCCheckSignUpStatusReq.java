/*
 * Lets CheckSignUpStatusReq travel through the shared carrier flow, mapping it onto
 * checkSignUpStatus and returning CheckSignUpStatusResp along with access to its header.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.CheckSignUpStatusReq;
import com.neusoft.niox.hghdc.api.tf.resp.CheckSignUpStatusResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCCheckSignUpStatusReq extends CheckSignUpStatusReq
        implements NKCReqCarrier<CheckSignUpStatusResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Header is requested with false and attached to this instance before it is sent.
        super.setHeader(impl.createReqHeader(false));
    }

    @Override
    public CheckSignUpStatusResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.checkSignUpStatus(this);
    }

    /**
     * Does nothing, so callers get the sign-up status response unchanged.
     */
    @Override
    public void postProcess(CheckSignUpStatusResp reqRespBase, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(CheckSignUpStatusResp checkSignUpStatusResp) {
        // Exposes the response header so the common error path can read the status without knowing
        // this response type.
        return checkSignUpStatusResp.getHeader();
    }
}
