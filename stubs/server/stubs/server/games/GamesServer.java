// Stand-in for the games back end, run by the tests on this machine: serves the stored catalogue
// (games.json) by game and by genre, and the page the games play on (game.html).
package stubs.server.games;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GamesServer {

    private static HttpServer server;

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
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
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

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
