// Stand-in for the agency's sign-in SOAP service (Centrelink endpoints), run on this machine:
//   java stubs/signin/SignInServer.java [port]        (default 8443; prints "ready" when listening)
// HTTPS with a self-signed certificate that keytool makes at start (the app trusts any certificate
// outside PROD). It answers every path; the operation is the body's first element. It knows one
// customer (CAN 123456789A, password secret1, three secret questions) and one device it issued
// earlier (DEV-0001, PIN 2468); PINs registered while it runs are kept until it stops. Replies carry
// the elements the app's parsers read and a <wsse:Security> block the next call puts in its header.
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SignInServer {
    static final String CAN = "123456789A", PASSWORD = "secret1";
    static final String[][] QUESTIONS = {
        {"Q1", "What was the name of your first pet?", "fluffy"},
        {"Q2", "In which city were you born?", "perth"},
        {"Q3", "What is your mother's maiden name?", "smith"}};
    /** session token -> [CAN, question asked, "verified" once answered] */
    static final Map<String, String[]> sessions = new ConcurrentHashMap<>();
    /** device id -> PIN */
    static final Map<String, String> devices = new ConcurrentHashMap<>(Map.of("DEV-0001", "2468"));

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        File dir = Files.createTempDirectory("signin").toFile();
        File ks = new File(dir, "server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "signin", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
                "-ext", "san=dns:localhost", "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", ks.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .inheritIO().start();
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) { store.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String reply;
            int status = 200;
            try {
                reply = answer(exchange.getRequestBody().readAllBytes());
            } catch (Exception e) {
                status = 500;
                reply = envelope("", "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code>"
                        + "<soap:Reason><soap:Text xml:lang=\"en\">" + esc(String.valueOf(e.getMessage()))
                        + "</soap:Text></soap:Reason></soap:Fault>");
            }
            byte[] bytes = reply.getBytes(StandardCharsets.US_ASCII);
            exchange.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        System.out.println("SignInServer ready on https://localhost:" + port + "/");
    }

    static String answer(byte[] request) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(request));
        Element body = (Element) doc.getElementsByTagNameNS("*", "Body").item(0);
        Element op = firstElement(body);
        switch (op.getLocalName()) {
            case "AuthenticateUserUsingCentrelinkPassword": {
                if (!CAN.equalsIgnoreCase(text(op, "CAN")) || !PASSWORD.equals(text(op, "CentrelinkPassword"))) {
                    return reply(op, "<Result>INCORRECT</Result>");
                }
                String token = newSession(CAN.toUpperCase(), 0);
                return reply(op, "<Result>CORRECT</Result>" + question(0) + "<SessionToken>" + token + "</SessionToken>");
            }
            case "VerifySQA": {
                String[] session = session(text(op, "SessionToken"));
                int asked = Integer.parseInt(session[1]);
                if (!QUESTIONS[asked][0].equals(text(op, "QuestionID"))) throw new IllegalArgumentException("not the question asked");
                if (QUESTIONS[asked][2].equalsIgnoreCase(text(op, "Answer").trim())) {
                    session[2] = "verified";
                    return reply(op, "<Result>CORRECT</Result><SessionToken>" + text(op, "SessionToken") + "</SessionToken>");
                }
                List<String> tried = new ArrayList<>();
                NodeList previous = op.getElementsByTagNameNS("*", "PreviouslyAttemptedQuestionIDs");
                for (int i = 0; i < previous.getLength(); i++) tried.add(previous.item(i).getTextContent().trim());
                tried.add(QUESTIONS[asked][0]);
                int next = asked;
                for (int i = 0; i < QUESTIONS.length; i++) {
                    if (!tried.contains(QUESTIONS[i][0])) { next = i; break; }
                }
                if (tried.size() >= QUESTIONS.length + 1) return reply(op, "<Result>LOCKED</Result>");
                sessions.remove(text(op, "SessionToken"));
                String token = newSession(session[0], next);
                return reply(op, "<Result>INCORRECT</Result>" + question(next) + "<SessionToken>" + token + "</SessionToken>");
            }
            case "RegisterMobilePIN": {
                String[] session = session(text(op, "SessionToken"));
                if (!"verified".equals(session[2])) return reply(op, "<Result>INVALID_SESSION_TOKEN</Result>");
                String pin = text(op, "PIN");
                if (!pin.matches("[0-9]{4}") || pin.chars().distinct().count() == 1) {
                    return reply(op, "<Result>INVALID_NEW_CREDENTIAL</Result>");
                }
                String device = "DEV-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
                devices.put(device, pin);
                session[2] = device;
                return reply(op, "<Result>REGISTERED</Result><DeviceID>" + device + "</DeviceID><SessionToken>"
                        + text(op, "SessionToken") + "</SessionToken>");
            }
            case "AcknowledgeMobileDeviceToken": {
                String[] session = session(text(op, "SessionToken"));
                if (!text(op, "DeviceID").equals(session[2])) return reply(op, "<Result>INVALID_SESSION_TOKEN</Result>");
                sessions.remove(text(op, "SessionToken"));
                return reply(op, "<Result>ACKNOWLEDGED</Result>" + portalToken());
            }
            case "AuthenticateUserUsingMobilePIN": {
                String pin = devices.get(text(op, "DeviceID"));
                if (pin == null) return reply(op, "<Result>INVALID_SESSION_TOKEN</Result>");
                if (!pin.equals(text(op, "PIN"))) return reply(op, "<Result>INCORRECT</Result>");
                return reply(op, "<Result>CORRECT</Result>" + portalToken());
            }
            default:
                throw new IllegalArgumentException("unknown operation " + op.getLocalName());
        }
    }

    static String newSession(String can, int question) {
        String token = "ST-" + UUID.randomUUID();
        sessions.put(token, new String[] {can, Integer.toString(question), ""});
        return token;
    }

    static String[] session(String token) {
        String[] s = sessions.get(token);
        if (s == null) throw new IllegalArgumentException("unknown session token");
        return s;
    }

    static String question(int i) {
        return "<QuestionID>" + QUESTIONS[i][0] + "</QuestionID><QuestionContent>" + esc(QUESTIONS[i][1]) + "</QuestionContent>";
    }

    static String portalToken() {
        return "<PortalSignonToken>PT/" + UUID.randomUUID() + "+1=</PortalSignonToken>";
    }

    static String reply(Element op, String content) {
        String ns = "http://agency.example/soacs/authws/schema/v1.0";
        return envelope(security(), "<v1:" + op.getLocalName() + "Response xmlns:v1=\"" + ns + "\">" + content
                + "</v1:" + op.getLocalName() + "Response>");
    }

    /**
     * The block the next call splices in: its first child follows the start tag directly. Its
     * timestamp carries the time of the reply, which an upload sends as the time it was received.
     */
    static String security() {
        String created = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now());
        return "<wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">"
                + "<saml:Assertion xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\" ID=\"A-" + UUID.randomUUID()
                + "\" Version=\"2.0\"><saml:Issuer>localhost stand-in</saml:Issuer></saml:Assertion>"
                + "<wsu:Timestamp xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">"
                + "<wsu:Created>" + created + "</wsu:Created></wsu:Timestamp></wsse:Security>";
    }

    static String envelope(String header, String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap:Header>" + header + "</soap:Header><soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    static Element firstElement(Element parent) {
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        throw new IllegalArgumentException("empty body");
    }

    static String text(Element op, String name) {
        NodeList list = op.getElementsByTagNameNS("*", name);
        if (list.getLength() == 0) throw new IllegalArgumentException("missing " + name);
        return list.item(list.getLength() - 1).getTextContent();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
    }
}
