// Stand-in for the media SDK's back ends (events, config, podcast episodes and playlists, articles' audio and the media files players stream; /widgets/ and the podcast destination's /v3/podcast/ pages are handed on to VideoDestServer and PodcastDestServer, the embeds /v1/embed/ and the news productions' recommendations to VideoServer), run by the tests on this machine.
package stubs.server.amaliafoundation;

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

public final class AmaliaFoundationServer {

    /** The bodies POSTed to /v1/events, in order. */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();

    private static HttpServer server;

    private AmaliaFoundationServer() {}

    /** Starts the server once and returns its base URL (no trailing slash). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/v1/events", AmaliaFoundationServer::events);
            server.createContext("/v1/amalia/config", exchange -> send(exchange, 200, resource("config.json")));
            server.createContext("/media/", AmaliaFoundationServer::media);
            server.createContext("/widgets/", stubs.server.videodest.VideoDestServer::widgets);
            server.createContext("/v3/podcast/podcasts", stubs.server.podcastdest.PodcastDestServer::podcasts);
            server.createContext("/v3/podcast/episodes/", stubs.server.podcastdest.PodcastDestServer::episode);
            server.createContext("/v3/podcast/podcast_episodes/", exchange -> item(exchange, "episodes.json"));
            server.createContext("/v1/article-audio/", exchange -> item(exchange, "articles.json"));
            server.createContext("/v3/podcast/programs/", AmaliaFoundationServer::playlist);
            server.createContext("/v1/embed/", stubs.server.video.VideoServer::embed);
            server.createContext("/v2/news/productions/", stubs.server.video.VideoServer::recommendations);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void events(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "");
            return;
        }
        EVENTS.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        send(exchange, 200, "{}");
    }

    /** A media file stored in media/ next to this class, as the players stream it. */
    private static void media(HttpExchange exchange) throws IOException {
        Path file = Path.of("stubs/server/stubs/server/amaliafoundation/media").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().add("Content-Type", file.toString().endsWith(".wav") ? "audio/wav" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * The object stored under the request's last path segment in the top-level object of [file]
     * (episodes.json: podcast episodes, articles.json: articles' audio, playlists.json: programs' playlists), or 404; "@media@" in it
     * becomes the address of the media files served here.
     */
    private static void item(HttpExchange exchange, String file) throws IOException {
        item(exchange, file, Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
    }

    /** A program's playlist, /v3/podcast/programs/{program}/playlists/{playlist}, stored in playlists.json as "program/playlist". */
    private static void playlist(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        if (parts.length != 7 || !"playlists".equals(parts[5])) {
            send(exchange, 404, "");
            return;
        }
        item(exchange, "playlists.json", parts[4] + "/" + parts[6]);
    }

    private static void item(HttpExchange exchange, String file, String id) throws IOException {
        Matcher m = Pattern.compile("\"" + Pattern.quote(id) + "\"\\s*:\\s*(\\{[^{}]*(\\{[^{}]*\\}[^{}]*)*\\})").matcher(resource(file));
        if (!m.find()) {
            send(exchange, 404, "");
            return;
        }
        send(exchange, 200, m.group(1).replace("@media@", start() + "/media").replace("@images@", stubs.server.images.ImageServer.start()));
    }

    /** A JSON file stored next to this class (the tests run from the project folder). */
    private static String resource(String name) throws IOException {
        return Files.readString(Path.of("stubs/server/stubs/server/amaliafoundation", name));
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
