/*
 * Carries a CancelRegReq through the shared request flow: header from the network implementation,
 * the cancelReg Thrift call, then the response header for error processing. The class is final, so
 * this mapping cannot be overridden.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.CancelRegReq;
import com.neusoft.niox.hghdc.api.tf.resp.CancelRegResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public final class NKCCancelRegReq extends CancelRegReq
        implements NKCReqCarrier<CancelRegResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Passes true to createReqHeader, the same choice as the bind-card and evaluation
        // requests.
        super.setHeader(impl.createReqHeader(true));
    }

    @Override
    public CancelRegResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.cancelReg(this);
    }

    /**
     * No post-processing; the cancel response is used as fetched.
     */
    @Override
    public void postProcess(CancelRegResp resp, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(CancelRegResp cancelRegResp) {
        return cancelRegResp.getHeader();
    }
}
