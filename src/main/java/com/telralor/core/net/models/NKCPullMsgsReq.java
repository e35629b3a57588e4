/*
 * Wraps PullMsgsReq for the NKCReqCarrier flow. createHeaderBy stores a header built with the flag
 * true, fetchDataFrom sends the object through pullMsgs, and getHeaderInside reads the header of
 * the reply.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.PullMsgsReq;
import com.neusoft.niox.hghdc.api.tf.resp.PullMsgsResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCPullMsgsReq extends PullMsgsReq implements NKCReqCarrier<PullMsgsResp, RespHeader> {
    public NKCPullMsgsReq() {
        super();
    }

    @Override
    public PullMsgsResp fetchDataFrom(HGHDCApi.Client api) throws TException {
        // The request object itself is the argument, so its current header is sent with it. A
        // TException propagates.
        return api.pullMsgs(this);
    }

    @Override
    public void postProcess(PullMsgsResp resp, Context context) {

    }

    @Override
    public void createHeaderBy(NKCNetImplementation implementation) {
        super.setHeader(implementation.createReqHeader(true));
    }

    @Override
    public RespHeader getHeaderInside(PullMsgsResp resp) {
        // Lets code typed only on NKCReqCarrier read the header of a PullMsgsResp.
        return resp.getHeader();
    }
}
