/*
 * Final adapter linking GetHospReq to getHosp, returning GetHospResp and its header for the common
 * error path.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetHospReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetHospResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public final class NKCGetHospReq extends GetHospReq
        implements NKCReqCarrier<GetHospResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Header requested with false, the same flag as the department request, and set on this
        // instance.
        super.setHeader(impl.createReqHeader(false));
    }

    @Override
    public GetHospResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.getHosp(this);
    }

    /**
     * Empty; the hospital response is not changed after fetching.
     */
    @Override
    public void postProcess(GetHospResp and, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(GetHospResp getHospResp) {
        return getHospResp.getHeader();
    }
}
