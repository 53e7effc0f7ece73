// Stand-in for the podcast destination's back end (/v3/podcast/...), run by the tests on this machine.
package stubs.server.podcastdest;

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
import java.util.Map;

/**
 * Serves the podcasts stored in podcasts.json as components: GET /v3/podcast/podcasts gives the home
 * page (the first series as its hero, the listener's continue-listening place, a grid of all series and a row of each series' newest episode), /v3/podcast/podcasts/{id}?pageSize=N a series' page with its hero and
 * first N episode tiles, /v3/podcast/podcasts/{id}/next?offset=O&pageSize=N the next episode tiles,
 * and /v3/podcast/episodes/{id} an episode's page (its hero links to its series). An unknown id answers 404.
 */
public final class PodcastDestServer {

    private static final String PODCASTS = "/v3/podcast/podcasts";
    private static final String EPISODES = "/v3/podcast/episodes/";
    private static HttpServer server;

    private PodcastDestServer() {}

    /** Starts the server once and returns its base URL (no trailing slash). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext(PODCASTS, PodcastDestServer::podcasts);
            server.createContext(EPISODES, PodcastDestServer::episode);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void podcasts(HttpExchange exchange) throws IOException {
        JsonObject data = data();
        String[] path = exchange.getRequestURI().getPath().substring(PODCASTS.length()).split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.length < 2) {
            JsonArray tiles = new JsonArray();
            JsonArray latest = new JsonArray();
            for (JsonElement series : data.getAsJsonArray("series")) {
                tiles.add(seriesTile(series.getAsJsonObject()));
                JsonObject newest = tiles(series.getAsJsonObject().getAsJsonArray("episodes"), 0, 1).get(0).getAsJsonObject();
                newest.addProperty("type", "Single");
                latest.add(newest);
            }
            JsonObject first = data.getAsJsonArray("series").get(0).getAsJsonObject();
            JsonObject hero = hero(first, "Luister");
            hero.add("contentId", first.get("id"));
            JsonObject page = page(data.get("title").getAsString(), "/podcasts", hero);
            JsonArray sections = new JsonArray();
            JsonObject continueListening = new JsonObject();
            continueListening.addProperty("componentName", "ContinueListening");
            continueListening.addProperty("title", "Verder luisteren");
            sections.add(continueListening);
            sections.add(section("Alle podcasts", "GridList", tiles));
            sections.add(section("Nieuwe afleveringen", "Carousel", latest));
            page.add("content", sections);
            send(exchange, 200, page);
            return;
        }
        JsonObject series = find(data, path[1]);
        if (series == null) {
            send(exchange, 404, new JsonObject());
            return;
        }
        JsonArray episodes = series.getAsJsonArray("episodes");
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "15"));
        if (path.length > 2 && "next".equals(path[2])) {
            int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
            send(exchange, 200, tiles(episodes, offset, pageSize));
            return;
        }
        JsonObject page = page(series.get("title").getAsString(), "/podcasts/" + path[1], hero(series, "Luister"));
        page.add("content", tiles(episodes, 0, pageSize));
        send(exchange, 200, page);
    }

    public static void episode(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring(EPISODES.length());
        for (JsonElement series : data().getAsJsonArray("series")) {
            for (JsonElement episode : series.getAsJsonObject().getAsJsonArray("episodes")) {
                JsonObject tile = episode.getAsJsonObject();
                if (!id.equals(tile.get("assetIdString").getAsString())) continue;
                String title = tile.get("title").getAsString();
                JsonObject hero = hero(tile, "Luister");
                // the episode's hero links to its series' page
                JsonObject link = new JsonObject();
                link.addProperty("to", "/podcasts/" + series.getAsJsonObject().get("id").getAsString());
                hero.add("link", link);
                send(exchange, 200, page(title, "/podcasts/episodes/" + id, hero));
                return;
            }
        }
        send(exchange, 404, new JsonObject());
    }

    /** The episodes from offset on, at most pageSize of them, as tiles. */
    private static JsonArray tiles(JsonArray episodes, int offset, int pageSize) {
        JsonArray tiles = new JsonArray();
        for (int i = offset; i < Math.min(episodes.size(), offset + pageSize); i++) {
            JsonObject episode = episodes.get(i).getAsJsonObject();
            JsonObject tile = tile("PodcastRowItem", episode.get("assetIdString").getAsString(), episode);
            tile.addProperty("durationMs", episode.get("duration").getAsLong() * 1000);
            tiles.add(tile);
        }
        return tiles;
    }

    /** A titled section holding one list (a grid or a carousel) of tiles. */
    private static JsonObject section(String title, String list, JsonArray tiles) {
        JsonObject container = new JsonObject();
        container.addProperty("componentName", list);
        container.add("content", tiles);
        JsonObject section = new JsonObject();
        section.addProperty("componentName", "Section");
        section.addProperty("title", title);
        JsonArray content = new JsonArray();
        content.add(container);
        section.add("content", content);
        return section;
    }

    private static JsonObject seriesTile(JsonObject series) {
        return tile("Album", series.get("id").getAsString(), series);
    }

    private static JsonObject tile(String type, String id, JsonObject item) {
        JsonObject tile = new JsonObject();
        tile.addProperty("componentName", "Tile");
        tile.addProperty("type", type);
        tile.addProperty("assetId", id);
        tile.add("title", item.get("title"));
        tile.add("subTitle", item.get("subTitle"));
        tile.add("image", image(item.get("image").getAsString()));
        return tile;
    }

    private static JsonObject hero(JsonObject item, String callToAction) {
        JsonObject hero = new JsonObject();
        hero.addProperty("componentName", "Hero");
        hero.add("title", item.get("title"));
        hero.add("description", item.has("description") ? item.get("description") : item.get("subTitle"));
        hero.add("posterImage", image(item.get("image").getAsString()));
        hero.add("backgroundImage", image(item.get("image").getAsString()));
        hero.addProperty("callToActionText", callToAction);
        return hero;
    }

    private static JsonObject image(String url) {
        JsonObject image = new JsonObject();
        image.addProperty("url", url);
        return image;
    }

    /** A page with its meta (share link and tracking path) and, when given, a featured hero. */
    private static JsonObject page(String title, String navPath, JsonObject hero) {
        JsonObject meta = new JsonObject();
        meta.addProperty("canonicalUrl", "https://podcasts.example" + navPath);
        meta.addProperty("pageNavpath", navPath);
        meta.addProperty("title", title);
        JsonObject page = new JsonObject();
        page.addProperty("componentName", "Page");
        page.addProperty("title", title);
        page.add("meta", meta);
        if (hero != null) {
            JsonArray featured = new JsonArray();
            featured.add(hero);
            page.add("featured", featured);
        }
        return page;
    }

    private static JsonObject find(JsonObject data, String id) {
        for (JsonElement series : data.getAsJsonArray("series")) {
            if (id.equals(series.getAsJsonObject().get("id").getAsString())) return series.getAsJsonObject();
        }
        return null;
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

    /** podcasts.json, stored next to this class (the tests run from the project folder). */
    private static JsonObject data() throws IOException {
        return JsonParser.parseString(Files.readString(Path.of("stubs/server/stubs/server/podcastdest/podcasts.json")).replace("@images@", stubs.server.images.ImageServer.start())).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
