/*
 * Wraps the generated AddServEvaluateReq for the NKCReqCarrier flow: the network implementation
 * builds its header, the HGHDC Thrift client sends it, and the response header is handed back for
 * error checks.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.AddServEvaluateReq;
import com.neusoft.niox.hghdc.api.tf.resp.AddServEvaluateResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCAddServEvaluateReq extends AddServEvaluateReq
        implements NKCReqCarrier<AddServEvaluateResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Passes true to createReqHeader; the header is stored on this object, so it must be set
        // before fetchDataFrom sends this instance.
        super.setHeader(impl.createReqHeader(true));
    }

    @Override
    public AddServEvaluateResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.addServEvaluate(this);
    }

    /**
     * Left empty, so the evaluation response is used exactly as fetched.
     */
    @Override
    public void postProcess(AddServEvaluateResp and, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(AddServEvaluateResp resp) {
        return resp.getHeader();
    }
}
