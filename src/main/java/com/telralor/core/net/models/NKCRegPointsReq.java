/*
 * Lets RegPointsReq run through NKCReqCarrier; the class is final. A header built with the flag
 * false is stored by createHeaderBy, the object is sent to regPoints, and the reply header is
 * returned by getHeaderInside.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.RegPointsReq;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointsResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public final class NKCRegPointsReq extends RegPointsReq implements NKCReqCarrier<RegPointsResp, RespHeader> {
    public NKCRegPointsReq() {
        super();
    }

    @Override
    public RegPointsResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // The object is its own request, so only a header set beforehand is sent with it.
        return api.regPoints(this);
    }

    @Override
    public void postProcess(RegPointsResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Builds the header with the flag false and stores it through the inherited setter.
        super.setHeader(implementation.createReqHeader(false));
    }

    @Override
    public RespHeader getHeaderInside(RegPointsResp resp) {
        return resp.getHeader();
    }
}
