/*
 * Final adapter sending GetHotDocsReq through getHotDocs in the NKCReqCarrier flow and exposing
 * the response header for error handling.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.GetHotDocsReq;
import com.neusoft.niox.hghdc.api.tf.resp.GetHotDocsResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public final class NKCGetHotDocsReq extends GetHotDocsReq
        implements NKCReqCarrier<GetHotDocsResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Uses createReqHeader(true) and stores the header on this request before the call.
        super.setHeader(impl.createReqHeader(true));
    }

    @Override
    public GetHotDocsResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.getHotDocs(this);
    }

    /**
     * Empty hook, so the returned response is used exactly as the server sent it.
     */
    @Override
    public void postProcess(GetHotDocsResp and, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(GetHotDocsResp getHotDocsResp) {
        return getHotDocsResp.getHeader();
    }
}
