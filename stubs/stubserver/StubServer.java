// Stand-in for the maker's ad and consent servers, which cannot be had here: answers ApiInterface's
// three calls from the JSON files beside it. Start it with: java stubs/stubserver/StubServer.java [port]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StubServer {
    /** The bodies of the consent choices posted so far, oldest first. */
    public static final List<String> POSTED_SELECTIONS = Collections.synchronizedList(new ArrayList<>());

    private StubServer() {
    }

    /** Serves on the loopback address; port 0 picks a free one. "{base}" in a file becomes the server's address. */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/consent", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/consent/selection")) {
                POSTED_SELECTIONS.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                answer(exchange, dataDir.resolve("selection.json"), base);
            } else {
                answer(exchange, dataDir.resolve("consent.json"), base);
            }
        });
        server.createContext("/ads", exchange -> answer(exchange, dataDir.resolve("ads.json"), base));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path file, String base) throws IOException {
        byte[] body = Files.readString(file).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = start(port, Path.of("stubs", "stubserver"));
        System.out.println("Ad and consent server stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
