/*
 * Drives NKCNetImplementation under Robolectric through a login, an authenticated user-info
 * request and a request carrying an altered cached token. It checks three things: login fills
 * NKCCache, the cached token lets the next request through, and a refused token ends with status
 * -3, no cached token and a call to the listener's showLogin.
 */
package com.telralor.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alteza.medicalcare.testing.Backend;
import com.neusoft.niox.hghdc.api.tf.resp.GetUserInfoResp;
import com.neusoft.niox.hghdc.api.tf.resp.LoginResp;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.interfaces.NKCAPIErrorListener;
import com.telralor.core.net.models.NKCGetUserInfoReq;
import com.telralor.core.net.models.NKCLoginReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NKCNetImplementationTest {

    /**
     * Set by the anonymous listener's showLogin. It is a field rather than a local because the
     * inner class cannot assign a local variable.
     */
    private boolean loginShown;

    @Test
    public void loginCachesTheTokenAndAStaleTokenAsksForLoginAgain() throws Exception {
        Backend.start();
        NKCNetImplementation network = NKCNetImplementation.getNetwork();
        network.setAPIErrorListener(new NKCAPIErrorListener() {
            @Override
            public void onException(Exception e) {
                // Rethrows any exception reported to the listener as an AssertionError, so it is
                // not silently ignored.
                throw new AssertionError(e);
            }

            @Override
            public void stopPushing() {
            }

            @Override
            public void showLogin() {
                loginShown = true;
            }

            @Override
            public void showHeaderMessage(String message) {
            }
        });

        NKCLoginReq login = new NKCLoginReq();
        login.setUsername(Backend.USER_NAME);
        login.setPassword(Backend.PASSWORD);
        LoginResp loginResp = network.requestSslService(login);
        assertEquals(0, loginResp.getHeader().getStatus());
        assertEquals(loginResp.getToken(), NKCCache.getToken());
        assertEquals("330106198503151238", NKCCache.getPaperNumber());

        GetUserInfoResp info = network.requestSslService(new NKCGetUserInfoReq());
        assertEquals(0, info.getHeader().getStatus());
        assertEquals(Backend.USER_NAME, info.getUserName());

        // Appending a character gives a token that login never issued, so this request should be
        // refused; the assertions below then expect status -3, a cleared token and showLogin
        // called.
        NKCCache.putToken(loginResp.getToken() + "0");
        info = network.requestSslService(new NKCGetUserInfoReq());
        assertEquals(-3, info.getHeader().getStatus());
        assertNull(NKCCache.getToken());
        assertTrue(loginShown);
    }
}
