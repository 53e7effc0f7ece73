// Stand-in for the image servers that the stand-ins' data name (article photos, video posters, podcast cards, game icons,
// native ad creatives, the older apps' pictures): every path answers a small PNG of one solid shape, a disc whose colour
// comes from the path, so that the images tell apart. "@images@" in the stand-ins' data becomes this server's address.
package stubs.server.images;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import javax.imageio.ImageIO;

public final class ImageServer {

    private static HttpServer server;

    private ImageServer() {}

    /** Starts the server once and returns its base URL (no trailing slash). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ImageServer::answer);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers the request's path with its placeholder; other stand-ins hand their image paths here too. */
    public static void answer(HttpExchange exchange) throws IOException {
        byte[] png = png(exchange.getRequestURI().getPath());
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        exchange.getResponseBody().write(png);
        exchange.close();
    }

    /** A 96 x 96 PNG: a disc on a light ground, its hue taken from the name. */
    public static byte[] png(String name) throws IOException {
        int size = 96;
        int ground = 0xFFEEEEEE;
        int disc = Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65536f, 0.6f, 0.8f);
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int dx = 2 * x + 1 - size;
                int dy = 2 * y + 1 - size;
                image.setRGB(x, y, dx * dx + dy * dy <= (size - 8) * (size - 8) ? disc : ground);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
