// Stand-in for the Omny Studio API (an outside podcast host's back end), run by the tests and Launch on this machine:
// an organisation's clips and playlists, stored in clips.json next to this class; a clip's audio is the media
// SDK stand-in's media file ("@media@" in the data).
package stubs.server.omny;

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

public final class OmnyServer {

    private static HttpServer server;

    private OmnyServer() {}

    /** Starts the server once and returns its base URL (no trailing slash). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", OmnyServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** GET /{org}/clips/{id}: the clip; GET /{org}/playlists/{id}/clips: {"clips": [...]} of the playlist's clips; else 404. */
    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/stubs/server/omny/clips.json"))
                .replace("@media@", stubs.server.amaliafoundation.AmaliaFoundationServer.start() + "/media")).getAsJsonObject();
        String[] parts = exchange.getRequestURI().getPath().split("/");
        JsonObject clips = data.getAsJsonObject("clips");
        if (parts.length == 4 && "clips".equals(parts[2]) && clips.has(parts[1] + "/" + parts[3])) {
            send(exchange, 200, clips.get(parts[1] + "/" + parts[3]).toString());
        } else if (parts.length == 5 && "playlists".equals(parts[2]) && "clips".equals(parts[4]) && data.getAsJsonObject("playlists").has(parts[1] + "/" + parts[3])) {
            JsonArray list = new JsonArray();
            for (JsonElement id : data.getAsJsonObject("playlists").getAsJsonArray(parts[1] + "/" + parts[3])) list.add(clips.get(parts[1] + "/" + id.getAsString()));
            JsonObject body = new JsonObject();
            body.add("clips", list);
            send(exchange, 200, body.toString());
        } else {
            send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
