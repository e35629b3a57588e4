/*
 * Calls NKCLoginReq.postProcess directly with a hand-built LoginResp and checks what it writes to
 * NKCCache. Fields the response carries replace the cached ones, while an empty name and an unset
 * phone number must leave the values cached beforehand.
 */
package com.telralor.core.net.models;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.neusoft.niox.hghdc.api.tf.resp.LoginResp;
import com.telralor.core.database.NKCCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NKCLoginReqTest {

    @Test
    public void cachesTheLoginAndKeepsEarlierValuesTheResponseLacks() {
        Context context = RuntimeEnvironment.getApplication();
        NKCCache.putName("Earlier Name");
        NKCCache.putPhoneNo("13800000000");

        // The empty name and the missing phone number are the cases the last two assertions test
        // against the values put into the cache above.
        LoginResp resp = new LoginResp().setUserId("u1").setToken("t1").setSigningKey("k1")
                .setPaperNumber("330106198503151238").setSignUpTime("20170101").setName("");
        new NKCLoginReq().postProcess(resp, context);

        assertEquals("u1", NKCCache.getUserId());
        assertEquals("t1", NKCCache.getToken());
        assertEquals("k1", NKCCache.getSigningKey());
        assertEquals("330106198503151238", NKCCache.getPaperNumber());
        assertEquals("20170101", NKCCache.getSignUpDate());
        assertEquals("Earlier Name", NKCCache.getName());
        assertEquals("13800000000", NKCCache.getPhoneNo());
    }
}
