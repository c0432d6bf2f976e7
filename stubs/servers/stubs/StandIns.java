// The stand-in servers' host: one HTTPS server on 127.0.0.1:443 and one HTTP server on 127.0.0.1:80 that hand each
// request to the stand-in registered for its Host header. The code's fixed hosts reach it through stubs/hosts
// (-Djdk.net.hosts.file) and TLS passes with the certificate that build/prepare.sh makes with keytool
// (target/stubs/keystore.p12, -Djavax.net.ssl.trustStore). The servers run on daemon threads and stop with the JVM.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIns {
    /** Host -> stand-in. Kept in a system-wide map, since Robolectric loads this class once per sandbox. */
    private static final String REGISTRY = "stubs.standins";

    private StandIns() {
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, HttpHandler> registry() {
        Map<String, HttpHandler> map = (Map<String, HttpHandler>) System.getProperties().get(REGISTRY);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            System.getProperties().put(REGISTRY, map);
            startServers(map);
        }
        return map;
    }

    /** Serves {@code host} (as the code names it) with {@code handler}, starting the servers on first use. */
    public static void serve(String host, HttpHandler handler) {
        registry().put(host, handler);
    }

    private static void startServers(Map<String, HttpHandler> map) {
        HttpHandler dispatch = exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            HttpHandler handler = map.get(host);
            if (handler == null) {
                reply(exchange, 404, "text/plain", "no stand-in serves " + host);
            } else {
                try {
                    handler.handle(exchange);
                } catch (RuntimeException e) {
                    reply(exchange, 500, "text/plain", String.valueOf(e));
                }
            }
        };
        try {
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            http.createContext("/", dispatch);
            http.setExecutor(Executors.newCachedThreadPool(StandIns::daemon));
            http.start();
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", dispatch);
            https.setExecutor(Executors.newCachedThreadPool(StandIns::daemon));
            https.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers can't start", e);
        }
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "stand-in");
        thread.setDaemon(true);
        return thread;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "standins").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/stubs/keystore.p12"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        // Conscrypt, as the app's requests under Robolectric use: a JDK-provider server stalls their handshake
        SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** Sends a whole reply. */
    public static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }
}
