/*
 * Stand-in for the launcher's web host (launcher.example, game-host.example and
 * launcher-data.example), which can't be had here: an HTTPS server on this machine's port 443 that
 * serves the files of one folder at their paths, and 404 for a missing one. Its key comes from the
 * PKCS12 store named by the system properties webhost.keystore and webhost.password; the build
 * makes it, with the trust store and the hosts file that point the code's host names here.
 */
package webhost;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WebHost {

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Starts serving root. tls is the provider of the server's TLS: under Robolectric it must be
     * Conscrypt's, which Robolectric makes the JVM's first provider.
     */
    public WebHost(File root, Provider tls) throws Exception {
        char[] password = System.getProperty("webhost.password").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("webhost.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS", tls);
        ssl.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }
}
