/*
 * Wraps the open-account request so the network layer can send it. createHeaderBy fills the
 * request header from the network's createReqHeader(false). fetchDataFrom passes this object
 * itself to the Thrift client's getOpenAccount call, and getHeaderInside pulls the response header
 * out for inspection. postProcess leaves the response untouched.
 */
package com.alteza.medicalcare.main.myaccount.yxf;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetOpenAccountReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetOpenAccountResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NCKGetOpenAccount extends GetOpenAccountReq implements NKCReqCarrier<GetOpenAccountResp, RespHeader> {
    @Override
    public void createHeaderBy(NKCNetImplementation network) {
        super.setHeader(network.createReqHeader(false));
    }

    @Override
    public GetOpenAccountResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        return api.getOpenAccount(this);
    }

    @Override
    public void postProcess(GetOpenAccountResp getOpenAccountResp, Context context) {

    }

    @Override
    public RespHeader getHeaderInside(GetOpenAccountResp resp) {
        return resp.getHeader();
    }
}
