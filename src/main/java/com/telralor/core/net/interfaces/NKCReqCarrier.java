package com.telralor.core.net.interfaces;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.telralor.core.net.NKCNetImplementation;

import org.apache.thrift.TException;

/**
 * Wraps one generated request so a shared caller can set its header, invoke the matching API
 * method and read the response header. RESP is the response type and HEADER is the header type it
 * carries.
 */
public interface NKCReqCarrier<RESP, HEADER extends RespHeader> {

    /**
     * set this request's header from the given network implementation
     *
     * @param impl NKCNet implementation
     */
    void createHeaderBy(NKCNetImplementation impl);

    /**
     * call the api method matching this request with this req instance, and return the response instance
     *
     * @param base base hghdc api
     * @return fetched data for this request
     * @throws TException
     */
    RESP fetchDataFrom(HGHDCApi.Client base) throws TException;

    /**
     * hook to deal with the raw response object after it has been fetched.
     *
     * @param and       response from server for this request
     * @param toProcess context
     */
    void postProcess(RESP and, Context toProcess);

    /*
    * For error processing.
    * */
    HEADER getHeaderInside(RESP resp);

}
