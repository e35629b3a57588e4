/*
 * Adapts GetFraternityRecordsReq to NKCReqCarrier, mapping it to the getFraternityRecords call and
 * returning the records response header for error handling.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetFraternityRecordsReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetFraternityRecordsResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCGetFraternityRecordsReq extends GetFraternityRecordsReq
        implements NKCReqCarrier<GetFraternityRecordsResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Uses createReqHeader(true), like the other fraternity requests.
        super.setHeader(impl.createReqHeader(true));
    }

    @Override
    public GetFraternityRecordsResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        // Sends this instance as the request; Thrift transport or protocol errors propagate as
        // TException.
        return base.getFraternityRecords(this);
    }

    @Override
    public void postProcess(GetFraternityRecordsResp and, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(GetFraternityRecordsResp resp) {
        return resp.getHeader();
    }
}
