/*
 * Adapts the Thrift fraternity-transfer request to NKCReqCarrier. The header is built by
 * NKCNetImplementation with true passed to createReqHeader, the request object sends itself
 * through the client's transferFraternity call, and getHeaderInside pulls the header back out of
 * the response. The response gets no post-processing.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.TransferFraternityReq;
import com.neusoft.niox.hghdc.api.tf.resp.TransferFraternityResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCTransferFraternityReq extends TransferFraternityReq implements NKCReqCarrier<TransferFraternityResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation netImp) {
        super.setHeader(netImp.createReqHeader(true));
    }

    @Override
    public TransferFraternityResp fetchDataFrom(HGHDCApi.Client client) throws TException {
        return client.transferFraternity(this);
    }

    @Override
    public void postProcess(TransferFraternityResp data, Context context) {
    }

    @Override
    public RespHeader getHeaderInside(TransferFraternityResp data) {
        return data.getHeader();
    }

}
