/*
 * Adapts the Thrift card-unbinding request to NKCReqCarrier. The header comes from
 * NKCNetImplementation with true passed to createReqHeader, the object sends itself through the
 * client's unBindCard call, and the header is read back from the response.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.UnBindCardReq;
import com.neusoft.niox.hghdc.api.tf.resp.UnBindCardResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCUnBindCardReq extends UnBindCardReq implements NKCReqCarrier<UnBindCardResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation netImp) {
        super.setHeader(netImp.createReqHeader(true));
    }

    @Override
    public UnBindCardResp fetchDataFrom(HGHDCApi.Client client) throws TException {
        return client.unBindCard(this);
    }

    @Override
    public void postProcess(UnBindCardResp data, Context context) {
    }

    @Override
    public RespHeader getHeaderInside(UnBindCardResp data) {
        return data.getHeader();
    }

}
