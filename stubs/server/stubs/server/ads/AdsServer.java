// Stand-in for the ad, user-profile and tracking SDKs' back ends: the SDK config service, the
// Snowplow collector, the Cxense segment API (per user and site group), the in-house id service, creative enrichments, lead
// submissions, an HTML banner, the Xandr ad server's native creatives (by placement), and the media SDK's
// video ad settings, ad tag and its pre-roll's VAST and game ad tags (POST /games/{brand}: the tag for the game link in the request).
// Answers from the files in data/ ("{base}" becomes this server's URL).
package stubs.server.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdsServer {
    private static final Path DATA = Paths.get("stubs/server/stubs/server/ads/data");
    private static HttpServer server;
    private static String base;

    /** Snowplow payloads and lead submissions received, in order. */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    public static final List<String> submissions = new CopyOnWriteArrayList<>();
    /** The media SDK's game ad requests received, in order. */
    public static final List<String> gameAdRequests = new CopyOnWriteArrayList<>();
    /** The bodies of the media SDK's video ad tag requests, in order. */
    public static final List<String> videoAdTags = new CopyOnWriteArrayList<>();

    private AdsServer() {}

    public static synchronized String start() throws IOException {
        if (server != null) return base;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", AdsServer::handle);
        server.start();
        return base;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] parts = path.split("/");
        if (path.startsWith("/tracking/") || path.startsWith("/userprofile/") || path.startsWith("/banner/")) {
            // /{sdk}/{platform}/{environment}.json: one stored config per SDK
            file(exchange, parts[1] + "-config.json");
        } else if (path.endsWith("/com.snowplowanalytics.snowplow/tp2")) {
            events.add(body);
            send(exchange, 200, "");
        } else if (path.equals("/profile/user/segment")) {
            try {
                send(exchange, 200, segments(new JSONObject(body)));
            } catch (JSONException e) {
                send(exchange, 400, "");
            }
        } else if (path.startsWith("/dmoi/")) {
            String query = exchange.getRequestURI().getQuery();
            boolean keyed = exchange.getRequestHeaders().getFirst("x-api-key") != null;
            send(exchange, keyed ? 200 : 401, "{\"dmoi\":\"dmoi-" + Integer.toHexString(String.valueOf(query).hashCode()) + "\"}");
        } else if (path.startsWith("/creative-enrichments/")) {
            file(exchange, "creative-enrichment-" + parts[2]);
        } else if (path.equals("/leadform")) {
            submissions.add(body);
            send(exchange, 200, "{\"ok\":true}");
        } else if (path.startsWith("/games/") && parts.length == 3) {
            // the ad tag for the game whose link the request names, for the brand
            gameAdRequests.add(body);
            try {
                String link = new org.json.JSONObject(body).optString("url");
                String tag = base + "/vast/" + parts[2] + ".xml?url=" + java.net.URLEncoder.encode(link, StandardCharsets.UTF_8);
                send(exchange, 200, new org.json.JSONObject().put("url", tag).put("descriptionUrl", link).toString());
            } catch (org.json.JSONException e) {
                send(exchange, 400, "");
            }
        } else if (path.startsWith("/xandr/")) {
            file(exchange, "xandr-" + parts[2] + ".json");
        } else if (path.equals("/banner.html")) {
            file(exchange, "banner.html");
        } else if (path.startsWith("/video/settings/")) {
            // the media SDK's ad settings of a brand: the core engine POSTs for them under "settings", the video player GETs them bare
            String settings = Files.readString(DATA.resolve("video-settings.json"));
            send(exchange, 200, "POST".equals(exchange.getRequestMethod()) ? "{\"settings\":" + settings + "}" : settings);
        } else if (path.startsWith("/video/")) {
            // the media SDK's video ad tag (POST /video/{brand}, the video's details in the body): the stored pre-roll; as under
            // the GDPR, a request without the user's TCF consent string gets no ad
            videoAdTags.add(body);
            if (body.contains("\"tcfString\"")) file(exchange, "video-adtag.json");
            else send(exchange, 404, "");
        } else if (path.equals("/vast/preroll.xml")) {
            file(exchange, "vast-preroll.xml");
        } else {
            send(exchange, 404, "");
        }
    }

    /** The segments stored for the asking user (its first identity's id) in each site group asked for; an unknown user has none. */
    private static String segments(JSONObject request) throws IOException, JSONException {
        JSONObject user = new JSONObject(Files.readString(DATA.resolve("cxense-segments.json")))
                .optJSONObject(request.getJSONArray("identities").getJSONObject(0).getString("id"));
        JSONArray groups = request.getJSONArray("siteGroupIds"), segments = new JSONArray();
        for (int i = 0; user != null && i < groups.length(); i++) {
            JSONArray stored = user.optJSONArray(groups.getString(i));
            for (int j = 0; stored != null && j < stored.length(); j++) segments.put(stored.get(j));
        }
        return new JSONObject().put("segments", segments).toString();
    }

    private static void file(HttpExchange exchange, String name) throws IOException {
        Path file = DATA.resolve(name);
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "");
        } else {
            send(exchange, 200, Files.readString(file).replace("{base}", base).replace("@images@", stubs.server.images.ImageServer.start())
                    .replace("{media}", stubs.server.amaliafoundation.AmaliaFoundationServer.start() + "/media"));
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        exchange.close();
    }
}
