/*
 * Adapts RegPointReq to NKCReqCarrier in a final class. The object fills its header from an
 * NKCNetImplementation, passes itself to regPoint, and reports the header from the response.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.RegPointReq;
import com.neusoft.niox.hghdc.api.tf.resp.RegPointResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public final class NKCRegPointReq extends RegPointReq
        implements NKCReqCarrier<RegPointResp, RespHeader>{
    public NKCRegPointReq() {
        super();
    }

    @Override
    public RegPointResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Sends this object together with any header that createHeaderBy stored earlier. A
        // TException is thrown on.
        return api.regPoint(this);
    }

    @Override
    public void postProcess(RegPointResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Asks for the header with the flag true and stores it through the inherited setter.
        super.setHeader(implementation.createReqHeader(true));
    }

    @Override
    public RespHeader getHeaderInside(RegPointResp resp) {
        return resp.getHeader();
    }
}
