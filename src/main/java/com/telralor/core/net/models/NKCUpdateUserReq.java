/*
 * Adapts the Thrift user-update request to NKCReqCarrier. The header comes from
 * NKCNetImplementation with true passed to createReqHeader, the object sends itself through the
 * client's updateUser call, and the header is read back from the response.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.UpdateUserReq;
import com.neusoft.niox.hghdc.api.tf.resp.UpdateUserResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCUpdateUserReq extends UpdateUserReq implements NKCReqCarrier<UpdateUserResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation netImp) {
        super.setHeader(netImp.createReqHeader(true));
    }

    @Override
    public UpdateUserResp fetchDataFrom(HGHDCApi.Client client) throws TException {
        return client.updateUser(this);
    }

    @Override
    public void postProcess(UpdateUserResp data, Context context) {
    }

    @Override
    public RespHeader getHeaderInside(UpdateUserResp data) {
        return data.getHeader();
    }

}
