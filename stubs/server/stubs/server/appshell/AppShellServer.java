package stubs.server.appshell;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stands for the app's config back end: GET /config answers config.json (next to this file).
 * start() returns the base URL to put in the app's "config_base_url" setting.
 */
public final class AppShellServer {
    private static final Path DATA = Paths.get("stubs/server/stubs/server/appshell");
    private static HttpServer server;

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/config", exchange -> {
                byte[] body = Files.readAllBytes(DATA.resolve("config.json"));
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
