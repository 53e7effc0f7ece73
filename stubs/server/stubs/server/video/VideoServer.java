// Stand-in for the news video back end: serves the productions stored in productions.json next to
// this class and recommends, for a production, the other productions, run by the tests on this machine
// (the media SDK stand-in, AmaliaFoundationServer, hands its /v1/embed/ and /v2/news/productions/ requests on here).
package stubs.server.video;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoServer {

    /** The device id header of each recommendations request, in order. */
    public static final List<String> DEVICE_IDS = new CopyOnWriteArrayList<>();

    private static final Pattern EMBED = Pattern.compile("/v1/embed/([^/]+)/([^/]+)");
    private static final Pattern RECOMMENDATIONS = Pattern.compile("/v2/news/productions/([^/]+)/recommendations");

    private static HttpServer server;

    private VideoServer() {}

    /** Starts the server once and returns its base URL (no trailing slash). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/v1/embed/", VideoServer::embed);
            server.createContext("/v2/news/productions/", VideoServer::recommendations);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static JsonArray productions() throws IOException {
        return JsonParser.parseString(Files.readString(Path.of("stubs/server/stubs/server/video/productions.json")).replace("@images@", stubs.server.images.ImageServer.start())).getAsJsonArray();
    }

    private static JsonObject find(String id) throws IOException {
        for (JsonElement production : productions()) {
            if (production.getAsJsonObject().get("id").getAsString().equals(id)) return production.getAsJsonObject();
        }
        return null;
    }

    /**
     * GET /v1/embed/{type}/{id}: a production ("production": as the news video API gives it) or a MyChannels video
     * ("video", "live": its embed, streams with their protocol), its streams as the media SDK stand-in's URLs.
     */
    public static void embed(HttpExchange exchange) throws IOException {
        Matcher matcher = EMBED.matcher(exchange.getRequestURI().getPath());
        JsonObject production = matcher.matches() ? find(matcher.group(2)) : null;
        if (production == null) {
            send(exchange, 404, "{\"error\":\"production not found\"}");
            return;
        }
        String media = stubs.server.amaliafoundation.AmaliaFoundationServer.start();
        JsonArray urls = new JsonArray();
        JsonArray streams = new JsonArray();
        for (JsonElement path : production.getAsJsonArray("streams")) {
            String url = media + path.getAsString();
            urls.add(url);
            JsonObject stream = new JsonObject();
            stream.addProperty("url", url);
            stream.addProperty("protocol", url.endsWith(".m3u8") ? "hls" : "progressive");
            streams.add(stream);
        }
        if ("production".equals(matcher.group(1))) {
            production.add("streams", urls);
            send(exchange, 200, production.toString());
            return;
        }
        JsonObject embed = new JsonObject();
        for (String key : new String[] {"id", "title", "authLevel", "isLive"}) if (production.has(key)) embed.add(key, production.get(key));
        embed.addProperty("durationSeconds", production.has("duration") ? production.get("duration").getAsLong() / 1000 : 0);
        embed.add("streams", streams);
        send(exchange, 200, embed.toString());
    }

    /** Every other production, in stored order, under an id that names this request's production. */
    public static void recommendations(HttpExchange exchange) throws IOException {
        Matcher matcher = RECOMMENDATIONS.matcher(exchange.getRequestURI().getPath());
        if (!matcher.matches() || find(matcher.group(1)) == null) {
            send(exchange, 404, "{\"error\":\"production not found\"}");
            return;
        }
        String deviceId = exchange.getRequestHeaders().getFirst("x-mychannels-device-id");
        DEVICE_IDS.add(deviceId == null ? "" : deviceId);
        JsonArray recommended = new JsonArray();
        for (JsonElement production : productions()) {
            if (production.getAsJsonObject().get("id").getAsString().equals(matcher.group(1))) continue;
            JsonObject info = new JsonObject();
            info.add("production", production);
            recommended.add(info);
        }
        JsonObject body = new JsonObject();
        body.addProperty("recommendationId", "rec-" + matcher.group(1));
        body.add("productions", recommended);
        send(exchange, 200, body.toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
