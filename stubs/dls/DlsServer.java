// Stand-in for the agency's document service (DLS): answers a SOAP insertDocument over HTTPS.
// A request whose <image> holds a base64 PDF gets a dms_ref; anything else gets a SOAP fault.
// Run: java stubs/dls/DlsServer.java [port]   (default 8444, https://localhost:8444/)
// The keystore is made with keytool on start, in a temp folder.
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DlsServer {
    private static final Pattern IMAGE = Pattern.compile("<image>\\s*([^<]*)</image>", Pattern.DOTALL);
    private static final AtomicInteger COUNTER = new AtomicInteger(1000);

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8444;
        char[] password = "changeit".toCharArray();
        File dir = Files.createTempDirectory("dls").toFile();
        File keystore = new File(dir, "dls.p12");
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "dls", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                "-keystore", keystore.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply = hasPdfImage(request) ? success("DMS-" + COUNTER.incrementAndGet()) : fault();
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
            exchange.sendResponseHeaders(body.length > 0 && reply.contains("Fault") ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("DLS stand-in on https://localhost:" + port + "/");
    }

    static boolean hasPdfImage(String request) {
        if (!request.contains("insertDocument")) {
            return false;
        }
        Matcher m = IMAGE.matcher(request);
        if (!m.find()) {
            return false;
        }
        try {
            byte[] pdf = Base64.getMimeDecoder().decode(m.group(1).trim());
            return pdf.length > 4 && new String(pdf, 0, 5, StandardCharsets.US_ASCII).equals("%PDF-");
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static String success(String dmsRef) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>"
                + "<v1:insertDocumentResponse xmlns:v1=\"http://records.agency.example/v1\">"
                + "<dms_ref>" + dmsRef + "</dms_ref></v1:insertDocumentResponse>"
                + "</soap:Body></soap:Envelope>";
    }

    static String fault() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>"
                + "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code>"
                + "<soap:Reason><soap:Text xml:lang=\"en\">The request carries no PDF image.</soap:Text></soap:Reason>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
    }
}
