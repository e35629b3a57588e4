/*
 * Adapts BackendManagementReq to NKCReqCarrier, tying this request type to the backendManagement
 * call and exposing its response header for error processing.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.BackendManagementReq;
import com.neusoft.niox.hghdc.api.tf.resp.BackendManagementResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCBackendManagementReq extends BackendManagementReq
        implements NKCReqCarrier<BackendManagementResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Asks createReqHeader for a header with false; the header is kept on this instance and
        // sent with it.
        super.setHeader(impl.createReqHeader(false));
    }

    @Override
    public BackendManagementResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        // Sends this object itself, so caller-set fields and the header from createHeaderBy travel
        // in one Thrift call; transport or protocol failures surface as TException.
        return base.backendManagement(this);
    }

    @Override
    public void postProcess(BackendManagementResp and, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(BackendManagementResp backendManagementResp) {
        return backendManagementResp.getHeader();
    }
}
