/*
 * Stand-in for the office-locator servers the app reads (run: java stubs/offices/Server.java).
 *
 * HTTP  on localhost:8081 (offices files):
 *   /offices/version.plist  plist whose <key>Version</key> is the offices data version (2)
 *   /offices/links.plist    plist with the troubleshooting and contact links
 *   /offices/offices.csv    the offices, one per line, 10 comma-separated fields:
 *                           name, id, line2, line1, suburb, state, postcode, hours (";"-separated),
 *                           longitude, latitude
 *   /help/...               plain pages the links point at
 * HTTPS on localhost:8445 (organisations search; self-signed key made with keytool at start):
 *   /orgsearch?latitude=..&longitude=..&page=..  or  /organisations?lat=..&lng=..&page=..
 *                           (GET or POST)  JSON with organisations placed
 *                           around the point asked for, one of them blocked.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
    static final int VERSION = 2;

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8445;

        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
        http.createContext("/offices/version.plist", ex -> send(ex, 200, "application/xml", plist(
                "<key>Version</key>\n\t<string>" + VERSION + "</string>")));
        http.createContext("/offices/links.plist", ex -> send(ex, 200, "application/xml", plist(
                "<key>troubleshooting</key>\n\t<string>http://localhost:" + httpPort + "/help/troubleshooting</string>\n"
                        + "\t<key>contact</key>\n\t<string>http://localhost:" + httpPort + "/help/contact</string>")));
        http.createContext("/offices/offices.csv", ex -> send(ex, 200, "text/csv", OFFICES));
        http.createContext("/help/", ex -> send(ex, 200, "text/html",
                "<html><body><h1>" + ex.getRequestURI().getPath().substring(6) + "</h1></body></html>"));
        http.start();

        HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/orgsearch", Server::orgSearch);
        https.createContext("/organisations", Server::orgSearch);
        https.start();
        System.out.println("Offices stand-in: http://localhost:" + httpPort + "/offices/ and https://localhost:" + httpsPort + "/orgsearch");
    }

    static String plist(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\">\n<dict>\n\t" + body + "\n</dict>\n</plist>\n";
    }

    static final String OFFICES =
            "Sydney City Service Centre,101,Level 2,1 Example Street,Sydney,NSW,2000,Mon-Fri 8:30am-4:30pm;Sat closed,151.2093,-33.8688\n"
            + "Parramatta Service Centre,102,,10 Sample Road,Parramatta,NSW,2150,Mon-Fri 8:30am-4:30pm,151.0011,-33.8150\n"
            + "Bondi Junction Service Centre,103,Shop 5,20 Oxford Street,Bondi Junction,NSW,2022,Mon-Fri 9am-4pm,151.2500,-33.8915\n"
            + "Melbourne Service Centre,104,,100 Collins Street,Melbourne,VIC,3000,Mon-Fri 8:30am-4:30pm,144.9631,-37.8136\n"
            + "Brisbane Service Centre,105,,5 Queen Street,Brisbane,QLD,4000,Mon-Fri 8:30am-4:30pm,153.0251,-27.4698\n"
            + "Perth Service Centre,106,,8 Hay Street,Perth,WA,6000,Mon-Fri 8:30am-4:30pm,115.8605,-31.9505\n"
            + "Alice Springs Service Centre,107,,1 Todd Mall,Alice Springs,NT,0870,Mon-Fri 9am-4pm,133.8807,-23.6980\n";

    static void orgSearch(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        double lat, lng;
        try {
            lat = Double.parseDouble(q.getOrDefault("latitude", q.get("lat")));
            lng = Double.parseDouble(q.getOrDefault("longitude", q.get("lng")));
        } catch (RuntimeException e) {
            send(ex, 200, "application/json", "{\"isError\":\"true\",\"radius\":\"0\",\"messages\":[],\"organisations\":[]}");
            return;
        }
        String[][] orgs = {
                // trading, business, provider, alternative, services, blocked, dLat, dLng
                {"Corner Grocer", "", "", "", "Food, Groceries", "false", "0.010", "0.005"},
                {"", "Fuel Stop Pty Ltd", "", "", "Fuel", "false", "-0.008", "0.012"},
                {"", "", "Community Pharmacy", "", "Pharmacy, Food", "false", "0.004", "-0.011"},
                {"", "", "", "Closed Trader", "Food", "true", "-0.012", "-0.006"},
        };
        StringBuilder json = new StringBuilder("{\"isError\":\"false\",\"radius\":\"5\",\"messages\":[],\"organisations\":[");
        for (int i = 0; i < orgs.length; i++) {
            String[] o = orgs[i];
            if (i > 0) json.append(',');
            json.append(String.format(Locale.ROOT,
                    "{\"id\":\"%d\",\"distance\":\"1.2\",\"community\":\"\",\"latitude\":\"%.6f\",\"longitude\":\"%.6f\","
                            + "\"addressLine\":\"%d Market Street\",\"address\":\"Near %.4f, %.4f\",\"businessNames\":\"%s\","
                            + "\"blocked\":%s,\"legalNames\":\"\",\"orgCRN\":\"\",\"orgABN\":\"\",\"serviceReasons\":\"%s\","
                            + "\"tradingNames\":\"%s\",\"serviceProviderName\":\"%s\",\"alternativeNames\":\"%s\"}",
                    i + 1, lat + Double.parseDouble(o[6]), lng + Double.parseDouble(o[7]), 10 * (i + 1), lat, lng,
                    o[1], o[5], o[4], o[0], o[2], o[3]));
        }
        json.append("]}");
        send(ex, 200, "application/json", json.toString());
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A self-signed key for localhost, made with keytool into a temporary keystore. */
    static SSLContext sslContext() throws Exception {
        File store = File.createTempFile("offices-stand-in", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] pass = "changeit".toCharArray();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "365", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(pass), "-keypass", new String(pass))
                .inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
