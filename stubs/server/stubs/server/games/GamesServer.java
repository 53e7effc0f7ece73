// Stand-in for the games back end, run by the tests on this machine: serves the stored catalogue
// (games.json) by game and by genre, the page the games play on (game.html), the destination's
// touch points (touchpoints.json, their games taken from the catalogue), the home's lists (home.json: featured,
// playlists, bundles and news, their games taken from the catalogue), a bundle's own page with all its games (/bundles/{id}),
// games by their ids, a game's details page (/details/{id}: its publications by variant), a publication
// (/publications/{id}; one that is withdrawn is gone), and keeps the logs posted to it.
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
            // /publications/{id}: a game publication that the player plays; a withdrawn one is gone (its game's details still list it)
            server.createContext("/publications/", exchange -> {
                String id = exchange.getRequestURI().getPath().substring("/publications/".length());
                sendFirst(exchange, () -> stored("publications.json"), p -> p.getString("id").equals(id) && !p.optBoolean("withdrawn"), "not found");
            });
            // /details/{game}: the game's details page, its publications grouped by variant
            server.createContext("/details/", exchange -> {
                String id = exchange.getRequestURI().getPath().substring("/details/".length());
                sendFirst(exchange, () -> {
                    JSONArray games = stored("games.json");
                    for (int i = 0; i < games.length(); i++) games.put(i, details(games.getJSONObject(i)));
                    return games;
                }, game -> game.getString("id").equals(id), "no such game");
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
                sendFirst(exchange, () -> new JSONObject(homeList("bundles")).getJSONArray("bundles"), b -> b.getString("id").equals(id), "no such bundle");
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
        JSONArray entries = new JSONObject(Files.readString(Path.of("stubs/server/stubs/server/games/home.json")).replace("@images@", stubs.server.images.ImageServer.start())).getJSONArray(list);
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (entry.has("games")) entry.put("games", items(entry.getJSONArray("games")));
        }
        String key = list.equals("bundles") ? "bundles" : list.equals("news") ? "items" : "lists";
        return new JSONObject().put(key, entries).toString();
    }

    /** The catalogue's entries of these game ids, as list items. */
    private static JSONArray items(JSONArray ids) throws IOException, JSONException {
        JSONArray games = stored("games.json");
        JSONArray items = new JSONArray();
        for (int j = 0; j < ids.length(); j++) {
            for (int k = 0; k < games.length(); k++) {
                JSONObject game = games.getJSONObject(k);
                if (game.getString("id").equals(ids.getString(j))) {
                    items.put(new JSONObject().put("id", game.getString("id")).put("title", game.getString("title"))
                        .put("subtitle", game.getString("genre")).put("isPremium", game.optBoolean("isPremium"))
                        .put("icon", new JSONObject().put("src", stubs.server.images.ImageServer.start() + "/games/" + game.getString("id") + ".png").put("alt", game.getString("title"))));
                }
            }
        }
        return items;
    }

    private static void game(HttpExchange exchange, String id, String genre) throws IOException {
        sendFirst(exchange, () -> stored("games.json"), game -> game.getString("id").equals(id) || game.getString("genre").equals(genre), "not found");
    }

    interface Entries {
        JSONArray get() throws IOException, JSONException;
    }

    interface Match {
        boolean test(JSONObject entry) throws JSONException;
    }

    /** Sends the first of the entries that matches, or 404 with the error when none does. */
    private static void sendFirst(HttpExchange exchange, Entries entries, Match match, String error) throws IOException {
        try {
            JSONArray all = entries.get();
            for (int i = 0; i < all.length(); i++) {
                if (match.test(all.getJSONObject(i))) {
                    send(exchange, 200, "application/json", all.getJSONObject(i).toString());
                    return;
                }
            }
            send(exchange, 404, "application/json", new JSONObject().put("error", error).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONArray stored(String file) throws IOException, JSONException {
        return new JSONArray(Files.readString(Path.of("stubs/server/stubs/server/games/" + file)));
    }

    /** A catalogue game as its details page: its publications (publications.json) grouped by variant, in stored order. */
    private static JSONObject details(JSONObject game) throws IOException, JSONException {
        JSONArray publications = stored("publications.json");
        JSONArray variants = new JSONArray();
        java.util.Map<String, JSONArray> byVariant = new java.util.HashMap<>();
        for (int i = 0; i < publications.length(); i++) {
            JSONObject publication = publications.getJSONObject(i);
            if (!publication.getString("gameId").equals(game.getString("id"))) continue;
            String variantId = publication.getString("gameVariantId");
            if (!byVariant.containsKey(variantId)) {
                byVariant.put(variantId, new JSONArray());
                variants.put(new JSONObject().put("id", variantId).put("name", publication.getString("variantName")).put("publications", byVariant.get(variantId)));
            }
            byVariant.get(variantId).put(new JSONObject().put("id", publication.getString("id")).put("title", publication.getString("title"))
                .put("isPremium", publication.getBoolean("isPremium")).put("progressStateSupported", publication.getBoolean("progressStateSupported"))
                .put("icon", new JSONObject().put("src", stubs.server.images.ImageServer.start() + "/games/" + game.getString("id") + ".png").put("alt", game.getString("title"))));
        }
        return new JSONObject().put("id", game.getString("id")).put("urn", "urn:games:game/" + game.getString("id")).put("title", game.getString("title"))
            .put("introduction", game.optString("introduction")).put("pushNotificationSupported", game.optBoolean("pushNotificationSupported"))
            .put("variants", variants);
    }

    /** The stored touch points, each game id replaced by the catalogue's entry as a list item. */
    private static JSONObject touchPoints() throws IOException, JSONException {
        JSONArray touchPoints = stored("touchpoints.json");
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
