/*
 * Final adapter that sends GetDeptReq through getDept within the NKCReqCarrier flow and returns
 * the department response header for error checks.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetDeptReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetDeptResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public final class NKCGetDeptReq extends GetDeptReq
        implements NKCReqCarrier<GetDeptResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Header requested with false and set on this instance before the call.
        super.setHeader(impl.createReqHeader(false));
    }

    @Override
    public GetDeptResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.getDept(this);
    }

    @Override
    public void postProcess(GetDeptResp resp, Context toProcess) {

    }

    /**
     * Returns the header of the department response for the shared error handling.
     */
    @Override
    public RespHeader getHeaderInside(GetDeptResp getDeptResp) {
        return getDeptResp.getHeader();
    }
}
