/*
 * Adapts GetInfomationsReq to the NKCReqCarrier contract. createHeaderBy fills the inherited
 * header, fetchDataFrom sends the object itself through getInfomations, and getHeaderInside reads
 * the header of the reply.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetInfomationsReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetInfomationsResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCGetInformationsReq extends GetInfomationsReq
        implements NKCReqCarrier<GetInfomationsResp, RespHeader> {
    public NKCGetInformationsReq() {
        super();
    }

    @Override
    public GetInfomationsResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // The object is its own request argument, so a header set earlier by createHeaderBy is
        // sent with it. A TException is passed on to the caller.
        return api.getInfomations(this);
    }

    @Override
    public void postProcess(GetInfomationsResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Requests a header with the flag false and stores it through the inherited setter.
        super.setHeader(implementation.createReqHeader(false));
    }

    @Override
    public RespHeader getHeaderInside(GetInfomationsResp resp) {
        return resp.getHeader();
    }
}
