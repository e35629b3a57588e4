/*
 * Adapts ChangePwdReq to NKCReqCarrier so generic network code can send a password change through
 * changePwd without knowing this request type.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.ChangePwdReq;
import com.neusoft.niox.hghdc.api.tf.resp.ChangePwdResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCChangePwdReq extends ChangePwdReq
        implements NKCReqCarrier<ChangePwdResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Requests the header with false; because the header lives on this object, this must run
        // before fetchDataFrom or the call goes out without it.
        super.setHeader(impl.createReqHeader(false));
    }

    @Override
    public ChangePwdResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.changePwd(this);
    }

    /**
     * Empty hook; nothing is read from the response or the Context.
     */
    @Override
    public void postProcess(ChangePwdResp resp, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(ChangePwdResp changePwdResp) {
        return changePwdResp.getHeader();
    }
}
