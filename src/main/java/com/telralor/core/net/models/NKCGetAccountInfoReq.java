/*
 * Adapts GetAccountInfoReq to the carrier interface: header from the network implementation,
 * remote call through getAccountInfo, and the response header returned for the error path.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetAccountInfoReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetAccountInfoResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCGetAccountInfoReq extends GetAccountInfoReq
        implements NKCReqCarrier<GetAccountInfoResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Uses createReqHeader(true); the header must be on this object before fetchDataFrom
        // passes it to the client.
        super.setHeader(impl.createReqHeader(true));
    }

    @Override
    public GetAccountInfoResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        // Passes this instance as the request, so fields set by the caller are sent as they are.
        return base.getAccountInfo(this);
    }

    @Override
    public void postProcess(GetAccountInfoResp resp, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(GetAccountInfoResp getAccountInfoResp) {
        return getAccountInfoResp.getHeader();
    }
}
