package com.alteza.medicalcare.testing;

import android.app.Application;

import com.alteza.medicalcare.R;
import com.telralor.core.net.NKCNetImplementation;
import com.telralor.core.net.interfaces.NKCAPIErrorListener;
import com.telralor.core.net.models.NKCLoginReq;
import com.telralor.core.net.models.NKCReqAuthCodeReq;
import com.telralor.core.net.models.NKCSignUpReq;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;
import java.util.Random;

/**
 * Starts the backend stand-in (stubs/backend, main class backend.Main) as its own process for the
 * tests, unless something already listens on its port, and leaves it running for the JVM's life.
 */
public final class Backend {

    /** The seeded user (stubs/backend/seed.json). */
    public static final String USER_NAME = "zhangsan01";
    /**
     * A test that changes this password must set it back, because the backend keeps its data while
     * it runs.
     */
    public static final String PASSWORD = "zs123456";

    private static final File DIR = new File("target/backend");
    /**
     * One generator is shared by every call in the JVM.
     */
    private static final Random RANDOM = new Random();

    private Backend() {
    }

    /**
     * Starts the stand-in for the running app at its R.string.host and R.integer.ssl_port, or at
     * the port given by -Dbackend.port (so that runs side by side don't share one), and points the
     * app's network at it.
     */
    public static void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String host = app.getString(R.string.host);
        // Integer.getInteger falls back to the resource value when the property is unset or not a
        // number.
        int port = Integer.getInteger("backend.port", app.getResources().getInteger(R.integer.ssl_port));
        start(host, port);
        // Runs on every call, even when the backend was already up, so the network always points
        // at this host and port.
        NKCNetImplementation.getNetwork().initialize(host, port);
    }

    /**
     * Logs the seeded user in as the login screen does (NKCLoginReq through the network), so that
     * NKCCache holds the session and profile.
     */
    public static void login() throws Exception {
        login(USER_NAME, PASSWORD);
    }

    /** Logs the user in as login() does the seeded one. */
    public static void login(String userName, String password) throws Exception {
        start();
        NKCNetImplementation network = NKCNetImplementation.getNetwork();
        // Any exception during login fails the test at once. The other callbacks do nothing.
        NKCAPIErrorListener failing = new NKCAPIErrorListener() {
            @Override
            public void onException(Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void stopPushing() {
            }

            @Override
            public void showLogin() {
            }

            @Override
            public void showHeaderMessage(String message) {
            }
        };
        network.setAPIErrorListener(failing);
        NKCLoginReq login = new NKCLoginReq();
        login.setUsername(userName);
        login.setPassword(password);
        // A status other than 0 means the login was refused.
        if (network.requestSslService(login).getHeader().getStatus() != 0) {
            throw new AssertionError(userName + " could not log in");
        }
        network.removeAPIErrorListener(failing);
    }

    /** A phone number that no seeded user has, most likely no other test's either. */
    public static String newPhoneNo() {
        // nextInt gives 0 to 99999999, and %08d pads it to eight digits. For example, 5 gives
        // 13900000005, so the number always has 11 digits.
        return String.format("139%08d", RANDOM.nextInt(100000000));
    }

    /**
     * Signs a new user up as the sign-up screen does (a phone of its own, no name or paper yet),
     * and logs it in: its data is its own, whatever other tests do. Gives its phone number; its
     * user name is "u" and the number, its password PASSWORD.
     */
    public static String newUser() throws Exception {
        start();
        NKCNetImplementation network = NKCNetImplementation.getNetwork();
        String phoneNo = newPhoneNo();
        NKCReqAuthCodeReq code = new NKCReqAuthCodeReq();
        code.setAuthCodeType("01");
        code.setUserName("u" + phoneNo);
        code.setPhoneNo(phoneNo);
        NKCSignUpReq signUp = new NKCSignUpReq();
        // The auth code id comes back from the code request, while the code itself is read from
        // the file the backend writes.
        signUp.setAuthCodeId(network.requestSslServiceSilently(code).getAuthCodeId());
        // Read after the code request has returned, so the file already holds this number's code.
        signUp.setAuthCode(code(phoneNo));
        signUp.setUserName("u" + phoneNo);
        signUp.setPwd(PASSWORD);
        signUp.setPhoneNo(phoneNo);
        if (network.requestSslServiceSilently(signUp).getHeader().getStatus() != 0) {
            throw new AssertionError(phoneNo + " could not sign up");
        }
        login("u" + phoneNo, PASSWORD);
        return phoneNo;
    }

    /** Serves at host:port. */
    public static synchronized void start(String host, int port) throws Exception {
        // A backend already listening there, even one from another JVM, is reused and not
        // replaced.
        if (listening(host, port)) {
            return;
        }
        // The log file's directory must exist before start(), or redirecting the output fails.
        DIR.mkdirs();
        // surefire's booter jar carries the test classpath in its manifest
        Process started = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "backend.Main", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File(DIR, "backend.log")).start();
        // The process is destroyed when the JVM exits, not at the end of a test.
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        // Up to 300 tries, each a connect of at most 200 ms and a 100 ms sleep: 30 to 90 s in all.
        // The loop ends early if the process exits.
        for (int i = 0; i < 300 && started.isAlive(); i++) {
            if (listening(host, port)) {
                return;
            }
            Thread.sleep(100);
        }
        // Reached when the process exited or the tries ran out. The log holds its output and
        // errors together.
        throw new IllegalStateException("the backend stand-in did not start: see " + new File(DIR, "backend.log"));
    }

    /** The latest code the stand-in sent under the key: a phone number, an auth code id, "picture". */
    public static String code(String key) throws Exception {
        Properties codes = new Properties();
        // Throws if the backend has not written the file yet.
        try (InputStream in = new FileInputStream(new File(DIR, "codes.properties"))) {
            codes.load(in);
        }
        // Null when no code is stored under the key.
        return codes.getProperty(key);
    }

    private static boolean listening(String host, int port) {
        // Any failure, whether refused or timed out after 200 ms, counts as not listening.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
