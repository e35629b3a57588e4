/*
 * Sends a GetFraternityCodeReq through the carrier flow: the header is set from the network
 * implementation, getFraternityCode performs the call, and the response header feeds error
 * processing.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetFraternityCodeReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetFraternityCodeResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCGetFraternityCodeReq extends GetFraternityCodeReq
        implements NKCReqCarrier<GetFraternityCodeResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Header built with true; the doubled parentheses leave the argument unchanged.
        super.setHeader(impl.createReqHeader((true)));
    }

    @Override
    public GetFraternityCodeResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.getFraternityCode(this);
    }

    /**
     * Empty, so nothing is done with the response or Context here.
     */
    @Override
    public void postProcess(GetFraternityCodeResp and, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(GetFraternityCodeResp resp) {
        return resp.getHeader();
    }
}
