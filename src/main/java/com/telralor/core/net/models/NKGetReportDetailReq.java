/*
 * Adapts the Thrift report-detail request to NKCReqCarrier. The header comes from
 * NKCNetImplementation with true passed to createReqHeader, the object sends itself through the
 * client's getReportDetail call, and getHeaderInside returns the header held by the response. The
 * response gets no post-processing.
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

public class NKGetReportDetailReq extends GetReportDetailReq implements NKCReqCarrier<GetReportDetailResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation netImp) {
        super.setHeader(netImp.createReqHeader(true));
    }

    @Override
    public GetReportDetailResp fetchDataFrom(HGHDCApi.Client client) throws TException {
        return client.getReportDetail(this);
    }

    @Override
    public void postProcess(GetReportDetailResp data, Context context) {
    }

    @Override
    public RespHeader getHeaderInside(GetReportDetailResp data) {
        return data.getHeader();
    }

}
