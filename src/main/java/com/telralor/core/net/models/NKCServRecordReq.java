/*
 * Adapts the Thrift service-record request to NKCReqCarrier. The header is built by
 * NKCNetImplementation with true passed to createReqHeader, the object sends itself through the
 * client's getServRecord call, and the header is read back from the response.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.ServRecordReq;
import com.neusoft.niox.hghdc.api.tf.resp.ServRecordResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCServRecordReq extends ServRecordReq implements NKCReqCarrier<ServRecordResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation netImp) {
        super.setHeader(netImp.createReqHeader(true));
    }

    @Override
    public ServRecordResp fetchDataFrom(HGHDCApi.Client client) throws TException {
        return client.getServRecord(this);
    }

    /**
     * The response is left untouched; nothing from it is cached.
     */
    @Override
    public void postProcess(ServRecordResp data, Context context) {
    }

    @Override
    public RespHeader getHeaderInside(ServRecordResp data) {
        return data.getHeader();
    }

}
