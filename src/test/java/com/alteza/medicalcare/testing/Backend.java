package com.alteza.medicalcare.testing;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

/**
 * Starts the backend stand-in (stubs/backend, main class backend.Main) as its own process for the
 * tests, unless something already listens on its port, and leaves it running for the JVM's life.
 */
public final class Backend {

    /** The seeded user (stubs/backend/seed.json). */
    public static final String USER_NAME = "zhangsan01";
    public static final String PASSWORD = "zs123456";

    private static final File DIR = new File("target/backend");
    private static Process process;

    private Backend() {
    }

    /** Serves at host:port, the app's R.string.host and R.integer.ssl_port. */
    public static synchronized void start(String host, int port) throws Exception {
        if (listening(host, port)) {
            return;
        }
        DIR.mkdirs();
        // surefire's booter jar carries the test classpath in its manifest
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "backend.Main", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File(DIR, "backend.log")).start();
        final Process started = process;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        for (int i = 0; i < 300 && started.isAlive(); i++) {
            if (listening(host, port)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("the backend stand-in did not start: see " + new File(DIR, "backend.log"));
    }

    /** The latest code the stand-in sent under the key: a phone number, an auth code id, "picture". */
    public static String code(String key) throws Exception {
        Properties codes = new Properties();
        try (InputStream in = new FileInputStream(new File(DIR, "codes.properties"))) {
            codes.load(in);
        }
        return codes.getProperty(key);
    }

    private static boolean listening(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
