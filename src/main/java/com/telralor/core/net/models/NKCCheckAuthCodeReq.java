/*
 * Bridges CheckAuthCodeReq into the NKCReqCarrier flow: the network implementation supplies the
 * header, checkAuthCode makes the remote call, and the response header is returned for status
 * checking.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.CheckAuthCodeReq;
import com.neusoft.niox.hghdc.api.tf.resp.CheckAuthCodeResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCCheckAuthCodeReq extends CheckAuthCodeReq
        implements NKCReqCarrier<CheckAuthCodeResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Built with createReqHeader(false), matching the password-change and sign-up status
        // requests.
        super.setHeader(impl.createReqHeader(false));
    }

    @Override
    public CheckAuthCodeResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        // Synchronous Thrift call on the given client; any Thrift failure propagates to the caller
        // as TException.
        return base.checkAuthCode(this);
    }

    @Override
    public void postProcess(CheckAuthCodeResp resp, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(CheckAuthCodeResp checkAuthCodeResp) {
        return checkAuthCodeResp.getHeader();
    }
}
