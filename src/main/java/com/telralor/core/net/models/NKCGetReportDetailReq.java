/*
 * Adapts GetReportDetailReq to NKCReqCarrier. The request fills its own header from an
 * NKCNetImplementation, passes itself to getReportDetail and exposes the reply header to generic
 * callers. Apart from the inherited request fields, no state is kept.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetReportDetailReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetReportDetailResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCGetReportDetailReq extends GetReportDetailReq
        implements NKCReqCarrier<GetReportDetailResp, RespHeader> {
    public NKCGetReportDetailReq() {
        super();
    }

    @Override
    public GetReportDetailResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Sends this object unchanged, with whatever header createHeaderBy stored. A TException
        // goes to the caller.
        return api.getReportDetail(this);
    }

    @Override
    public void postProcess(GetReportDetailResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Uses the flag true for the header.
        super.setHeader(implementation.createReqHeader(true));
    }

    @Override
    public RespHeader getHeaderInside(GetReportDetailResp resp) {
        return resp.getHeader();
    }
}
