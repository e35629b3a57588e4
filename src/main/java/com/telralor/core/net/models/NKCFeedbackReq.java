/*
 * Wraps FeedbackReq for the NKCReqCarrier pipeline, sending it through the feedback Thrift method
 * and returning FeedbackResp, whose header is exposed for error handling.
 */
package com.telralor.core.net.models;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.req.FeedbackReq;
import com.neusoft.niox.hghdc.api.tf.resp.FeedbackResp;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCReqCarrier;

import org.apache.thrift.TException;

public class NKCFeedbackReq extends FeedbackReq
        implements NKCReqCarrier<FeedbackResp, RespHeader> {

    @Override
    public void createHeaderBy(NKCNetImplementation impl) {
        // Header created with true (the extra parentheses do not change the value) and attached to
        // this request.
        super.setHeader(impl.createReqHeader((true)));
    }

    @Override
    public FeedbackResp fetchDataFrom(HGHDCApi.Client base) throws TException {
        return base.feedback(this);
    }

    /**
     * Empty, so the feedback response is not altered after it arrives.
     */
    @Override
    public void postProcess(FeedbackResp and, Context toProcess) {

    }

    @Override
    public RespHeader getHeaderInside(FeedbackResp feedbackResp) {
        return feedbackResp.getHeader();
    }
}
