/*
 * Final adapter sending GetGpsReq through getGps inside the NKCReqCarrier flow and exposing the
 * response header for status checks.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetGpsReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetGpsResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public final class NKCGetGpsReq extends GetGpsReq
        implements NKCReqCarrier<GetGpsResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Header built with true and stored on this request before fetchDataFrom runs.
        super.setHeader(impl.createReqHeader(true));
    }

    @Override
    public GetGpsResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.getGps(this);
    }

    /**
     * Left empty, so the GPS response is returned unchanged.
     */
    @Override
    public void postProcess(GetGpsResp resp, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(GetGpsResp getGpsResp) {
        return getGpsResp.getHeader();
    }
}
