// Stand-in for the deck CDN: a loopback HTTP file server (JDK com.sun.net.httpserver) that serves
// the files of one folder by their relative path. The app reaches it through the system property
// "zalvefen.cdn.url", which start() sets to this server's address.
// Run: java -cp target/classes servers.CdnServer [folder] [port]   (defaults: stubs/data/cdn, 8080)
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

public final class CdnServer {
    public static final String URL_PROPERTY = "zalvefen.cdn.url";

    private final HttpServer server;

    private CdnServer(HttpServer server) {
        this.server = server;
    }

    /** Serves folder on the loopback address (port 0 picks a free one) and points the setting at it. */
    public static CdnServer start(File folder, int port) throws IOException {
        Path root = folder.getCanonicalFile().toPath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = URI.create(exchange.getRequestURI().getRawPath()).getPath();
            Path file = root.resolve(path.substring(1)).normalize();
            if (!"GET".equals(exchange.getRequestMethod()) || !file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, Files.size(file));
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file, out);
                }
            }
            exchange.close();
        });
        server.start();
        CdnServer cdn = new CdnServer(server);
        System.setProperty(URL_PROPERTY, cdn.url());
        return cdn;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CdnServer cdn = start(new File(args.length > 0 ? args[0] : "stubs/data/cdn"), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("CDN serving at " + cdn.url());
    }
}
