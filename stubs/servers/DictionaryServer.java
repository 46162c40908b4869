// Stand-in for the online dictionary behind the word lookup: a loopback HTTP server
// (JDK com.sun.net.httpserver) answering GET <address><word> from a JSON data file, an array of
// entries in the shape WordModel reads (word, phonetic, phonetics, meanings, origin, sourceUrls).
// A found word answers 200 with the array of its entries; an unknown word answers 404 with a
// "No Definitions Found" object. The app reaches it through the system property
// "zalvefen.dictionary.url", which start() sets to this server's address.
// Run: java -cp target/classes:<gson jar> servers.DictionaryServer [data file] [port]
//      (defaults: stubs/data/dictionary.json, 8081)
package servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

public final class DictionaryServer {
    public static final String URL_PROPERTY = "zalvefen.dictionary.url";

    private final HttpServer server;

    private DictionaryServer(HttpServer server) {
        this.server = server;
    }

    /** Answers from dataFile on the loopback address (port 0 picks a free one) and points the setting at it. */
    public static DictionaryServer start(File dataFile, int port) throws IOException {
        JsonArray entries;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            entries = new Gson().fromJson(reader, JsonArray.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = URI.create(exchange.getRequestURI().getRawPath()).getPath();
            String word = path.substring(path.lastIndexOf('/') + 1).trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement entry : entries) {
                JsonElement w = entry.getAsJsonObject().get("word");
                if (w != null && w.getAsString().toLowerCase(Locale.ROOT).equals(word)) found.add(entry);
            }
            String body;
            int status;
            if (found.isEmpty()) {
                JsonObject notFound = new JsonObject();
                notFound.addProperty("title", "No Definitions Found");
                notFound.addProperty("message", "Sorry pal, we couldn't find definitions for the word you were looking for.");
                body = notFound.toString();
                status = 404;
            } else {
                body = found.toString();
                status = 200;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            exchange.close();
        });
        server.start();
        DictionaryServer dictionary = new DictionaryServer(server);
        System.setProperty(URL_PROPERTY, dictionary.url());
        return dictionary;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/api/v2/entries/en/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        DictionaryServer dictionary = start(new File(args.length > 0 ? args[0] : "stubs/data/dictionary.json"), args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("Dictionary answering at " + dictionary.url());
    }
}
