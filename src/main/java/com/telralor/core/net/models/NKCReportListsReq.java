/*
 * Adapts ReportListsReq to NKCReqCarrier. The object takes a header from an NKCNetImplementation,
 * sends itself through getReportLists, and yields the header of the reply to generic callers.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.ReportListsReq;
import com.neusoft.niox.hghdc.api.tf.resp.ReportListsResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCReportListsReq extends ReportListsReq
        implements NKCReqCarrier<ReportListsResp, RespHeader> {
    public NKCReportListsReq() {
        super();
    }

    @Override
    public ReportListsResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Any header set earlier by createHeaderBy is sent with this object. A TException
        // propagates to the caller.
        return api.getReportLists(this);
    }

    @Override
    public void postProcess(ReportListsResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Requests the header with the flag true.
        super.setHeader(implementation.createReqHeader(true));
    }

    @Override
    public RespHeader getHeaderInside(ReportListsResp resp) {
        return resp.getHeader();
    }
}
