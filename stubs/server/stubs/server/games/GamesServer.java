// Stand-in for the games back end, run by the tests on this machine: serves the stored catalogue
// (games.json) by game and by genre, the page the games play on (game.html), the destination's
// touch points (touchpoints.json, their games taken from the catalogue), the home's lists (home.json: featured,
// playlists, bundles and news, their games taken from the catalogue), a bundle's own page with all its games (/bundles/{id}),
// games by their ids, and keeps the logs posted to it.
package stubs.server.games;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GamesServer {

    private static HttpServer server;

    /** The bodies posted to /logs and /logs/image, in the order they came. */
    public static final List<JSONObject> LOGS = new CopyOnWriteArrayList<>();

    /** How often the touch points were asked for. */
    public static final AtomicInteger TOUCH_POINT_REQUESTS = new AtomicInteger();

    private GamesServer() {}

    /** Starts the server once and returns its base URL, ending in a slash. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/games/", exchange -> game(exchange, exchange.getRequestURI().getPath().substring("/games/".length()), null));
            // /genres/{genre}/game: the genre's first game in the catalogue
            server.createContext("/genres/", exchange -> {
                String[] parts = exchange.getRequestURI().getPath().split("/");
                game(exchange, null, parts.length == 4 && "game".equals(parts[3]) ? parts[2] : "");
            });
            // /play/{game}: the page a game plays on
            server.createContext("/play/", exchange -> send(exchange, 200, "text/html", Files.readString(Path.of("stubs/server/stubs/server/games/game.html"))));
            // /publications/{id}: a game publication that the player plays
            server.createContext("/publications/", exchange -> {
                try {
                    JSONArray publications = new JSONArray(Files.readString(Path.of("stubs/server/stubs/server/games/publications.json")));
                    String id = exchange.getRequestURI().getPath().substring("/publications/".length());
                    for (int i = 0; i < publications.length(); i++) {
                        if (publications.getJSONObject(i).getString("id").equals(id)) {
                            send(exchange, 200, "application/json", publications.getJSONObject(i).toString());
                            return;
                        }
                    }
                    send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            });
            server.createContext("/dynamic-touchpoints", exchange -> {
                TOUCH_POINT_REQUESTS.incrementAndGet();
                try {
                    send(exchange, 200, "application/json", touchPoints().toString());
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            });
            // The home's lists: each list's game ids become the catalogue's entries as list items.
            for (String list : new String[] {"featured", "playlists", "bundles", "news"}) {
                server.createContext("/" + list, exchange -> json(exchange, () -> homeList(list)));
            }
            // /bundles/{id}: that bundle of home.json with all its games; an unknown id is not found
            server.createContext("/bundles/", exchange -> {
                String id = exchange.getRequestURI().getPath().substring("/bundles/".length());
                try {
                    JSONArray bundles = new JSONObject(homeList("bundles")).getJSONArray("bundles");
                    for (int i = 0; i < bundles.length(); i++) {
                        if (bundles.getJSONObject(i).getString("id").equals(id)) {
                            send(exchange, 200, "application/json", bundles.getJSONObject(i).toString());
                            return;
                        }
                    }
                    send(exchange, 404, "application/json", "{\"error\":\"no such bundle\"}");
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            });
            // /games?ids=a,b: those games as list items, in the order asked for (recently played)
            server.createContext("/games", exchange -> json(exchange, () -> {
                String query = exchange.getRequestURI().getQuery();
                return items(new JSONArray(query == null ? List.of() : List.of(query.replaceFirst("^ids=", "").split(",")))).toString();
            }));
            server.createContext("/logs", exchange -> {
                try {
                    LOGS.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    send(exchange, 200, "application/json", "{}");
                } catch (JSONException e) {
                    send(exchange, 400, "application/json", "{\"error\":\"not json\"}");
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    interface Body {
        String get() throws IOException, JSONException;
    }

    private static void json(HttpExchange exchange, Body body) throws IOException {
        try {
            send(exchange, 200, "application/json", body.get());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** One of home.json's lists, under the key the app reads it by ("lists", "bundles" or "items"). */
    private static String homeList(String list) throws IOException, JSONException {
        JSONArray entries = new JSONObject(Files.readString(Path.of("stubs/server/stubs/server/games/home.json"))).getJSONArray(list);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (entry.has("games")) entry.put("games", items(entry.getJSONArray("games")));
        }
        String key = list.equals("bundles") ? "bundles" : list.equals("news") ? "items" : "lists";
        return new JSONObject().put(key, entries).toString();
    }

    /** The catalogue's entries of these game ids, as list items. */
    private static JSONArray items(JSONArray ids) throws IOException, JSONException {
        JSONArray games = new JSONArray(Files.readString(Path.of("stubs/server/stubs/server/games/games.json")));
        JSONArray items = new JSONArray();
        for (int j = 0; j < ids.length(); j++) {
            for (int k = 0; k < games.length(); k++) {
                JSONObject game = games.getJSONObject(k);
                if (game.getString("id").equals(ids.getString(j))) {
                    items.put(new JSONObject().put("id", game.getString("id")).put("title", game.getString("title"))
                        .put("subtitle", game.getString("genre")).put("isPremium", game.optBoolean("isPremium"))
                        .put("icon", new JSONObject().put("src", "images/" + game.getString("id") + ".png").put("alt", game.getString("title"))));
                }
            }
        }
        return items;
    }

    private static void game(HttpExchange exchange, String id, String genre) throws IOException {
        try {
            find(exchange, id, genre);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void find(HttpExchange exchange, String id, String genre) throws IOException, JSONException {
        JSONArray games = new JSONArray(Files.readString(Path.of("stubs/server/stubs/server/games/games.json")));
        for (int i = 0; i < games.length(); i++) {
            JSONObject game = games.getJSONObject(i);
            if (game.getString("id").equals(id) || game.getString("genre").equals(genre)) {
                send(exchange, 200, "application/json", game.toString());
                return;
            }
        }
        send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
    }

    /** The stored touch points, each game id replaced by the catalogue's entry as a list item. */
    private static JSONObject touchPoints() throws IOException, JSONException {
        JSONArray touchPoints = new JSONArray(Files.readString(Path.of("stubs/server/stubs/server/games/touchpoints.json")));
        for (int i = 0; i < touchPoints.length(); i++) {
            JSONObject touchPoint = touchPoints.getJSONObject(i);
            touchPoint.put("games", items(touchPoint.getJSONArray("games")));
        }
        return new JSONObject().put("touchPoints", touchPoints);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
