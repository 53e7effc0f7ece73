package stubs.server.appshell;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands for the app's config, weather and push back ends: GET /config answers config.json, GET /push/categories
 * push_categories.json, GET /profilemenu profilemenu.json, GET /regions regions.json, GET /supermenu supermenu.json, GET /terms-and-conditions/ terms.json,
 * GET /theming theming.json, GET /weather weather.json (all next to this file); PUT /push/subscriptions and POST /push/token store the
 * body they get. start() returns the base URL for the app's "config_base_url" and "push_base_url" settings.
 */
public final class AppShellServer {
    private static final Path DATA = Paths.get("stubs/server/stubs/server/appshell");
    private static HttpServer server;
    /** The bodies stored by PUT /push/subscriptions and POST /push/token, oldest first. */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            serve("/config", "config.json");
            serve("/push/categories", "push_categories.json");
            serve("/profilemenu", "profilemenu.json");
            serve("/regions", "regions.json");
            serve("/supermenu", "supermenu.json");
            serve("/terms-and-conditions/", "terms.json");
            serve("/theming", "theming.json");
            serve("/weather", "weather.json");
            for (String path : new String[] {"/push/subscriptions", "/push/token"}) {
                server.createContext(path, exchange -> {
                    received.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
                    exchange.sendResponseHeaders(204, -1);
                    exchange.close();
                });
            }
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void serve(String path, String file) {
        server.createContext(path, exchange -> answer(exchange, Files.readString(DATA.resolve(file)).replace("@images@", stubs.server.images.ImageServer.start()).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
