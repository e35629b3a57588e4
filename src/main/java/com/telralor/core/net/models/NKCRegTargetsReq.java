/*
 * Adapts RegTargetsReq to NKCReqCarrier in a final class. The object stores a header from an
 * NKCNetImplementation, is passed as its own argument to regTargets, and then exposes the header
 * of the reply.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.RegTargetsReq;
import com.neusoft.niox.hghdc.api.tf.resp.RegTargetsResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public final class NKCRegTargetsReq extends RegTargetsReq implements NKCReqCarrier<RegTargetsResp, RespHeader> {
    public NKCRegTargetsReq() {
        super();
    }

    @Override
    public RegTargetsResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Sends this object together with any header set earlier by createHeaderBy. A TException
        // reaches the caller.
        return api.regTargets(this);
    }

    @Override
    public void postProcess(RegTargetsResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Uses the flag false for the header.
        super.setHeader(implementation.createReqHeader(false));
    }

    @Override
    public RespHeader getHeaderInside(RegTargetsResp resp) {
        return resp.getHeader();
    }
}
