/*
 * Adapts MyDocReq to NKCReqCarrier. The object takes a header from an NKCNetImplementation, is
 * sent as its own argument to getMyDoc, and later yields the header of the MyDocResp.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.MyDocReq;
import com.neusoft.niox.hghdc.api.tf.resp.MyDocResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCMyDocReq extends MyDocReq
        implements NKCReqCarrier<MyDocResp, RespHeader>{
    public NKCMyDocReq() {
        super();
    }

    @Override
    public MyDocResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // Only a header set before this call by createHeaderBy is sent. A TException reaches the
        // caller.
        return api.getMyDoc(this);
    }

    @Override
    public void postProcess(MyDocResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        // Builds the header with the flag true.
        super.setHeader(implementation.createReqHeader(true));
    }

    @Override
    public RespHeader getHeaderInside(MyDocResp resp) {
        return resp.getHeader();
    }
}
