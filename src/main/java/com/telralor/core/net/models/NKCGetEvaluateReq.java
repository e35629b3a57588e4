/*
 * Adapts GetEvaluateReq to NKCReqCarrier, calling getEvaluate on the HGHDC client and returning
 * GetEvaluateResp with its header available for status checks.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetEvaluateReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetEvaluateResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCGetEvaluateReq extends GetEvaluateReq
        implements NKCReqCarrier<GetEvaluateResp,RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Passes true to createReqHeader, matching the request that adds an evaluation.
        super.setHeader(impl.createReqHeader(true));
    }

    @Override
    public GetEvaluateResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.getEvaluate(this);
    }

    /**
     * No post-processing; the evaluation list response is returned as fetched.
     */
    @Override
    public void postProcess(GetEvaluateResp and, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(GetEvaluateResp getEvaluateResp) {
        return getEvaluateResp.getHeader();
    }
}
