/*
 * Wraps the Thrift search request so a shared network layer can drive it through the NKCReqCarrier
 * steps: build a header from NKCNetImplementation, send this object with the client's search call,
 * then read the header back out of the response.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.SearchReq;
import com.neusoft.niox.hghdc.api.tf.resp.SearchResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCSearchReq extends SearchReq implements NKCReqCarrier<SearchResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation netImp) {
        // Passes false to createReqHeader, where several sibling requests pass true.
        super.setHeader(netImp.createReqHeader(false));
    }

    @Override
    public SearchResp fetchDataFrom(HGHDCApi.Client client) throws TException {
        return client.search(this);
    }

    @Override
    public void postProcess(SearchResp data, Context context) {
    }

    @Override
    public RespHeader getHeaderInside(SearchResp data) {
        return data.getHeader();
    }

}
