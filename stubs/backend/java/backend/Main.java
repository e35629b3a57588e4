// Stands in for the app's HGHDCApi backend, which can't be had: serves HGHDCApi on localhost over
// SSL as NKCNetImplementation reaches it (libthrift's SSL socket, TCompactProtocol, not framed),
// with the key pair in stubs/backend/server.p12 and the data seeded from stubs/backend/seed.json.
// Run from the project's folder; the first argument is the port (9443, R.integer.ssl_port).
package backend;

import com.neusoft.niox.hghdc.api.tf.HGHDCApi;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TServerSocket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Paths;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;

public class Main {

    /** The codes sent (SMS codes by phone number and by code id, the picture code as "picture"). */
    static final File CODES = new File("target/backend/codes.properties");
    private static final Properties codes = new Properties();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9443;
        Api api = new Api(Data.load(Paths.get("stubs/backend/seed.json")));
        TSSLTransportFactory.TSSLTransportParameters parameters = new TSSLTransportFactory.TSSLTransportParameters();
        parameters.setKeyStore("stubs/backend/server.p12", "111111", KeyManagerFactory.getDefaultAlgorithm(), "PKCS12");
        TServerSocket socket = TSSLTransportFactory.getServerSocket(port, 0, InetAddress.getByName("localhost"), parameters);
        TThreadPoolServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket)
                .processor(new HGHDCApi.Processor<>(api)).protocolFactory(new TCompactProtocol.Factory()));
        System.out.println("backend: HGHDCApi on localhost:" + port + ", codes in " + CODES);
        server.serve();
    }

    /** A code sent: printed, and kept in target/backend/codes.properties under the key. */
    static synchronized void keep(String key, String code) {
        System.out.println("backend: code for " + key + ": " + code);
        codes.setProperty(key, code);
        CODES.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(CODES)) {
            codes.store(out, "codes sent by the backend stand-in");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
