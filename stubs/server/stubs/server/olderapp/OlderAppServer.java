// Stand-in for the older app's back end (the site's ajax/app API, its Facebook login and the update library's version
// info), served from the JSON files beside this file on 127.0.0.1. Start it with start() and point the app at it with
// -Dhln.base.url.
package stubs.server.olderapp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OlderAppServer {

    private static final Path DATA = Paths.get("stubs/server/stubs/server/olderapp");
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static String base;

    /** Push registrations by device token: the channels each device receives. */
    public static final Map<String, List<String>> REGISTRATIONS = new ConcurrentHashMap<>();

    /** The app version that the configuration and the version info recommend updating to. */
    public static volatile String recommendedVersion = "4.9.4";

    private OlderAppServer() {
    }

    /** Starts the server once and returns its base URL, ending in a slash. */
    public static synchronized String start() throws IOException {
        if (server != null) return base;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/ajax/app/config", ex -> send(ex, 200, file("config.json")));
        server.createContext("/ajax/app/notifications/channels", ex -> send(ex, 200, file("channels.json")));
        server.createContext("/ajax/app/notifications/register", OlderAppServer::register);
        server.createContext("/ajax/app/login", OlderAppServer::login);
        server.createContext("/inloggen/social/native", OlderAppServer::facebookLogin);
        server.createContext("/article/", OlderAppServer::articleTop);
        server.createContext("/versionInfo", ex -> send(ex, 200, file("versionInfo.json")));
        server.start();
        return base;
    }

    private static String file(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8)
                .replace("${base}", base).replace("${host}", "127.0.0.1").replace("${recommended}", recommendedVersion).replace("@images@", stubs.server.images.ImageServer.start());
    }

    private static JsonObject body(HttpExchange ex) {
        JsonObject json = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        return json == null ? new JsonObject() : json;
    }

    /** POST {os, deviceToken, channels}: stores the device's channels and answers its registration id. */
    private static void register(HttpExchange ex) throws IOException {
        JsonObject reg = body(ex);
        if (!"POST".equals(ex.getRequestMethod()) || !reg.has("deviceToken")) {
            send(ex, 400, "{}");
            return;
        }
        String token = reg.get("deviceToken").getAsString();
        String[] channels = reg.has("channels") ? GSON.fromJson(reg.get("channels"), String[].class) : new String[0];
        REGISTRATIONS.put(token, List.of(channels));
        send(ex, 200, "{\"id\":\"" + UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)) + "\"}");
    }

    /** POST {email, password}: a known user gets a session cookie, anyone else 401. */
    private static void login(HttpExchange ex) throws IOException {
        JsonObject credentials = body(ex);
        JsonObject users = GSON.fromJson(file("users.json"), JsonObject.class);
        String email = credentials.has("email") ? credentials.get("email").getAsString() : "";
        String password = credentials.has("password") ? credentials.get("password").getAsString() : "";
        if (users.has(email) && users.get(email).getAsString().equals(password)) {
            send(ex, 200, "{\"cookie\":\"hln_session=" + UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)) + "\"}");
        } else {
            send(ex, 401, "{\"cookie\":\"\"}");
        }
    }

    /**
     * GET inloggen/social/native?accessToken&redirectUri&flow: a Facebook token of a profile linked to an account (see
     * FacebookSignIn, facebook.json) gets that account's session cookie and the page to go on to.
     */
    private static void facebookLogin(HttpExchange ex) throws IOException {
        Map<String, String> q = new java.util.HashMap<>();
        for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JsonObject linked = GSON.fromJson(file("facebook.json"), JsonObject.class);
        String profile = FacebookSignIn.profileOf(q.getOrDefault("accessToken", ""));
        JsonObject answer = new JsonObject();
        if (profile == null || !linked.has(profile) || !q.containsKey("redirectUri") || !q.containsKey("flow")) {
            answer.addProperty("success", false);
            answer.addProperty("errorMessage", "Er is geen account gekoppeld aan dit Facebook-profiel.");
        } else {
            answer.addProperty("success", true);
            answer.addProperty("redirectUrl", q.get("redirectUri"));
            com.google.gson.JsonArray cookies = new com.google.gson.JsonArray();
            cookies.add("hln_session=" + UUID.nameUUIDFromBytes(linked.get(profile).getAsString().getBytes(StandardCharsets.UTF_8)));
            answer.add("cookies", cookies);
        }
        send(ex, 200, answer.toString());
    }

    /** GET article/{id}/top: the native header of a numbered article. */
    private static void articleTop(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        if (parts.length != 4 || !"top".equals(parts[3]) || !parts[2].matches("\\d+")) {
            send(ex, 404, "{}");
            return;
        }
        send(ex, 200, file("article_top.json").replace("${id}", parts[2]));
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
