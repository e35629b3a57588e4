/*
 * Lets GetOrganizationsReq run through the NKCReqCarrier flow. The object takes a header from an
 * NKCNetImplementation, is sent as its own argument to getOrganizations, and later reports the
 * header found in the response. It is final and keeps no state beyond the inherited request
 * fields.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetOrganizationsReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetOrganizationsResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public final class NKCGetOrganizationsReq extends GetOrganizationsReq
        implements NKCReqCarrier<GetOrganizationsResp, RespHeader> {
    public NKCGetOrganizationsReq() {
        super();
    }

    @Override
    public GetOrganizationsResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Any header set by createHeaderBy beforehand is sent with the call. A TException is
        // thrown to the caller.
        return api.getOrganizations(this);
    }

    @Override
    public void postProcess(GetOrganizationsResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Builds the header with the flag true.
        super.setHeader(implementation.createReqHeader(true));
    }

    @Override
    public RespHeader getHeaderInside(GetOrganizationsResp resp) {
        return resp.getHeader();
    }
}
