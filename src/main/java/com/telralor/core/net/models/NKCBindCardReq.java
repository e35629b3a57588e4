/*
 * Makes BindCardReq usable by the NKCReqCarrier pipeline, pairing it with the bindCard Thrift call
 * and with BindCardResp for both the result and the header used in error handling.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.BindCardReq;
import com.neusoft.niox.hghdc.api.tf.resp.BindCardResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCBindCardReq extends BindCardReq
        implements NKCReqCarrier<BindCardResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Builds the header with createReqHeader(true) and stores it on this request before it is
        // sent.
        super.setHeader(impl.createReqHeader(true));
    }

    @Override
    public BindCardResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.bindCard(this);
    }

    @Override
    public void postProcess(BindCardResp resp, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(BindCardResp bindCardResp) {
        // Gives the error-processing path the header carried by the bind-card response.
        return bindCardResp.getHeader();
    }
}
