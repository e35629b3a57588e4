/*
 * Sends Thrift requests over SSL through one shared instance, which callers get with getNetwork
 * after setting it up with attachTo and initialize. For each call, a carrier builds its request
 * header through createReqHeader, runs the call on an HGHDCApi client over a compact-protocol
 * socket, and post-processes the response. The trust store is copied from assets into the cache
 * directory the first time it is missing. requestSslService sends exceptions and response-header
 * statuses to the registered listener; requestSslServiceSilently does neither. The static context
 * and the address, port and listener fields are shared by every call.
 */
package com.telralor.core.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;
import com.neusoft.niox.hghdc.api.tf.base.Device;
import com.neusoft.niox.hghdc.api.tf.base.ReqHeader;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.telralor.core.database.NKCCache;
import com.telralor.core.net.interfaces.NKCAPIErrorListener;
import com.telralor.core.net.interfaces.NKCReqCarrier;
import com.telralor.core.utility.NKCFileUtility;
import com.telralor.core.utility.NKCStringEncrypt;

import java.io.File;
import java.util.UUID;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;

public class NKCNetImplementation {

    /**
     * Passed to getClientSocket as the socket timeout in milliseconds, so 300000 is five minutes.
     */
    private static final int TIMEOUT = 300000;
    @SuppressLint("StaticFieldLeak")
    private static NKCNetImplementation network = new NKCNetImplementation();
    @SuppressLint("StaticFieldLeak")
    private static Context mContext = null;
    private static final String DEFAULT_SIGNING_KEY = "YOUR_DEFAULT_SIGNING_KEY";

    /**
     * Stays null with port 0 until initialize is called; both are read on every request.
     */
    private String serverAddress = null;
    private int serverPortSsl = 0;
    private NKCAPIErrorListener listener = null;

    private NKCNetImplementation() {
    }

    public static synchronized NKCNetImplementation getNetwork() {
        return network;
    }

    public static synchronized void attachTo(Context context) {
        // Keeps the application context rather than the one passed in, so the static field does
        // not hold on to a shorter-lived context.
        mContext = context.getApplicationContext();
    }

    public synchronized void initialize(String serverAddress, int serverPortSsl) {
        this.serverAddress = serverAddress;
        this.serverPortSsl = serverPortSsl;
    }

    public void setAPIErrorListener(NKCAPIErrorListener listener) {
        this.listener = listener;
    }

    public void removeAPIErrorListener(NKCAPIErrorListener listener) {
        // Clears the field only for the listener that is currently registered; passing any other
        // instance leaves it in place.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public ReqHeader createReqHeader(boolean tokenNeeded) {
        ReqHeader reqHeader = new ReqHeader();
        reqHeader.setAppType(1);
        reqHeader.setAppVersion(getAppVersion());
        // The same timestamp and nonce go into both the header and the signature, so they are read
        // once and reused.
        long timestamp = System.currentTimeMillis();
        reqHeader.setTimestamp(timestamp);
        String nonce = getUUID();
        reqHeader.setNonce(nonce);
        // With a token, the user id is always set, but the token and signature are set only when
        // the cached values are non-empty. Without a cached signing key, the header therefore has
        // no signature. Requests that need no token are signed with the built-in default key.
        if (tokenNeeded) {
            reqHeader.setUserId(NKCCache.getUserId());
            String token = NKCCache.getToken();
            if (!TextUtils.isEmpty(token)) {
                reqHeader.setToken(token);
            }
            String signingKey = NKCCache.getSigningKey();
            if (!TextUtils.isEmpty(signingKey)) {
                reqHeader.setSignature(generateSignature(signingKey, timestamp, nonce));
            }
        } else {
            reqHeader.setSignature(generateSignature(DEFAULT_SIGNING_KEY, timestamp, nonce));
        }
        reqHeader.setDevice(createDevice());
        return reqHeader;
    }

    private String getAppVersion() {
        String appVersion;
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            appVersion = "";
        }
        return appVersion;
    }

    private String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    private String generateSignature(String signingKey, long timestamp, String nonce) {
        return NKCStringEncrypt.sha256Hex(signingKey, timestamp, nonce);
    }

    @SuppressLint("HardwareIds")
    private Device createDevice() {
        Device device = new Device();
        device.setOsName("Android");
        device.setDeviceName(Build.MODEL);
        // The device id comes from TelephonyManager; the HardwareIds lint check is suppressed on
        // this method.
        TelephonyManager tManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        device.setDeviceId(tManager.getDeviceId());
        return device;
    }

    public <RESP, HEADER extends RespHeader> RESP requestSslService(NKCReqCarrier<RESP, HEADER> carrier) {
        // The header is built before the socket opens, so its timestamp is taken when the request
        // is prepared.
        carrier.createHeaderBy(this);

        RESP respData = null;
        TSocket socket = null;
        String trustStore = createTrustStore();
        TSSLTransportFactory.TSSLTransportParameters parameters = new TSSLTransportFactory.TSSLTransportParameters();
        // The trust store is opened as a BKS file with the X509 algorithm, using the path from
        // createTrustStore.
        parameters.setTrustStore(trustStore, "111111", "X509", "BKS");

        try {
            socket = TSSLTransportFactory.getClientSocket(serverAddress, serverPortSsl, TIMEOUT, parameters);
            HGHDCApi.Client iService = new HGHDCApi.Client(new TCompactProtocol(socket));
            respData = carrier.fetchDataFrom(iService);
            // Post-processing and status handling run only on a non-null response. Status handling
            // also needs a non-null header.
            if (respData != null) {
                carrier.postProcess(respData, mContext);
                HEADER header = carrier.getHeaderInside(respData);
                if (header != null) {
                    distinguishStatus(header);
                }
            }
        } catch (Exception e) {
            listener.onException(e);
        } finally {
            // The socket is closed in finally whether the call succeeded or threw; if opening it
            // failed, socket stays null and nothing is closed.
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    listener.onException(e);
                }
            }
        }

        return respData;
    }

    /**
     * Follows the same flow as requestSslService, but it never uses the listener and never acts on
     * the header status. Failures only leave the result null.
     */
    public <RESP, HEADER extends RespHeader> RESP requestSslServiceSilently(NKCReqCarrier<RESP, HEADER> carrier) {
        carrier.createHeaderBy(this);

        RESP respData = null;
        TSocket socket = null;
        String trustStore = createTrustStore();
        TSSLTransportFactory.TSSLTransportParameters parameters = new TSSLTransportFactory.TSSLTransportParameters();
        parameters.setTrustStore(trustStore, "111111", "X509", "BKS");

        try {
            socket = TSSLTransportFactory.getClientSocket(serverAddress, serverPortSsl, TIMEOUT, parameters);
            HGHDCApi.Client iService = new HGHDCApi.Client(new TCompactProtocol(socket));
            respData = carrier.fetchDataFrom(iService);
            if (respData != null) {
                carrier.postProcess(respData, mContext);
            }
            /*
             * Unlike requestSslService, the response header status is not dispatched here.
             */
        } catch (Exception e) {
            System.out.println();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    System.out.println();
                }
            }
        }
        return respData;
    }

    private String createTrustStore() {
        File directory = mContext.getCacheDir();
        String filePath = directory.getAbsolutePath() + File.separator + "trustStore.bks";
        File f = new File(filePath);
        // The asset is copied only when the cached file is absent, so later calls reuse it and a
        // deleted cache file is copied again.
        if (!f.exists()) {
            NKCFileUtility.copyAssets(mContext, "keystore/trustStore.bks", f);
        }
        return filePath;
    }

    private void distinguishStatus(RespHeader header) {
        // Statuses 0, 55, 65 and 1005 need no action. Status -3 clears the cache, stops pushing
        // and asks for login. Any other status shows the header message if it is non-empty, so for
        // example status 7 with an empty message shows nothing.
        switch (header.getStatus()) {
            case 0:
            case 55:
            case 65:
            case 1005:
                break;
            case -3:
                NKCCache.clear();
                listener.stopPushing();
                listener.showLogin();
                break;
            default:
                String msg = header.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    listener.showHeaderMessage(msg);
                }
        }
    }
}
