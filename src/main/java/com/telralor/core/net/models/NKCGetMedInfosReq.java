/*
 * Adapts GetMedInfosReq to NKCReqCarrier. The request fills its own header from an
 * NKCNetImplementation, sends itself through getMedInfos and exposes the header of the reply. The
 * class is final, so none of these steps can be overridden.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetMedInfosReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetMedInfosResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public final class NKCGetMedInfosReq
        extends GetMedInfosReq
        implements NKCReqCarrier<GetMedInfosResp, RespHeader> {
    public NKCGetMedInfosReq() {
        super();
    }

    @Override
    public GetMedInfosResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Sends this same object, so only a header set before this call is sent with it.
        return api.getMedInfos(this);
    }

    @Override
    public void postProcess(GetMedInfosResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Asks for the header with the flag true.
        super.setHeader(implementation.createReqHeader(true));
    }

    @Override
    public RespHeader getHeaderInside(GetMedInfosResp resp) {
        // Lets code typed only on NKCReqCarrier read the reply header without knowing
        // GetMedInfosResp.
        return resp.getHeader();
    }
}
