// Stand-in for the video destination's widgets back end, run by the tests on this machine.
package stubs.server.videodest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves GET /widgets/{v1|v2}/{wall}/{path}: the stored page under "pages" of widgets.json
 * (featured, shows, shows/{id}, playlists/{id}, keywords/{id}, segments/{id}, productions/{id}),
 * or a slice of a stored list under "lists" from ?offset, ?pageSize items long (the load-more paths
 * of the pages), or with ?offset on a stored page's path, a slice of that page's tiles (the older
 * destination's more-episodes requests); 404 for any other path. A live event's time stored as
 * "@in {n}s@" is served as n seconds after the request (epoch milliseconds). Each request's
 * x-mychannels-mountpoint header and path are kept.
 */
public final class VideoDestServer {

    /** The mountpoint header of each request, oldest first. */
    public static final List<String> MOUNTPOINTS = new CopyOnWriteArrayList<>();
    /** The path of each request, oldest first. */
    public static final List<String> PATHS = new CopyOnWriteArrayList<>();

    private static HttpServer server;
    private static JsonObject data;

    private VideoDestServer() {}

    /** Starts the server once and returns its base URL (no trailing slash). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/widgets/", VideoDestServer::widgets);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves one widgets request; the foundation's stand-in hands its /widgets/ requests (the world back end's) on here. */
    public static synchronized void widgets(HttpExchange exchange) throws IOException {
        if (data == null) data = JsonParser.parseString(Files.readString(Path.of("stubs/server/stubs/server/videodest/widgets.json"))).getAsJsonObject();
        MOUNTPOINTS.add(String.valueOf(exchange.getRequestHeaders().getFirst("x-mychannels-mountpoint")));
        PATHS.add(exchange.getRequestURI().getPath());
        // /widgets/{version}/{wall}/{path}
        String[] parts = exchange.getRequestURI().getPath().split("/", 5);
        String path = parts.length == 5 ? parts[4] : "";
        JsonElement page = data.getAsJsonObject("pages").get(path);
        JsonElement list = data.getAsJsonObject("lists").get(path);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (page != null && !query.containsKey("offset")) {
            Matcher time = Pattern.compile("\"@in (\\d+)s@\"").matcher(page.toString());
            StringBuilder body = new StringBuilder();
            while (time.find()) time.appendReplacement(body, String.valueOf(System.currentTimeMillis() + Long.parseLong(time.group(1)) * 1000));
            send(exchange, 200, time.appendTail(body).toString());
        } else if (page != null || list != null) {
            JsonArray items = list != null ? list.getAsJsonArray() : tiles(page.getAsJsonObject());
            int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
            int end = Math.min(items.size(), offset + Integer.parseInt(query.getOrDefault("pageSize", "15")));
            JsonArray slice = new JsonArray();
            for (int i = offset; i < end; i++) slice.add(items.get(i));
            send(exchange, 200, slice.toString());
        } else {
            send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    /** The tiles of a stored page's lists, in order: what its more-episodes requests (the page's path with ?offset) page through. */
    private static JsonArray tiles(JsonObject page) {
        JsonArray tiles = new JsonArray();
        if (!page.has("content")) return tiles;
        for (JsonElement component : page.getAsJsonArray("content")) {
            JsonElement content = component.getAsJsonObject().get("content");
            if (content == null || !content.isJsonArray()) continue;
            for (JsonElement item : content.getAsJsonArray()) {
                if (item.isJsonObject() && "Tile".equals(item.getAsJsonObject().get("componentName").getAsString())) tiles.add(item);
            }
        }
        return tiles;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
