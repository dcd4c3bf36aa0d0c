/*
 * Stand-in for the servers that the app calls and no machine here reaches: the video site's JSON
 * search (first and continuation pages) and its thumbnails, and the download-link API with the
 * file it links to. It serves them on 127.0.0.1 (https on 443, http on 80) from the made-up
 * catalog in stubs/catalog.tsv; the tests point the host names here with stubs/hosts and trust
 * the key that build/android.sh makes.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class VideoSiteServer {
    /** Search results a page. */
    public static final int PAGE_SIZE = 4;
    public static final String FILE_URL = "https://api.unblockvideos.com/file/";

    private static final Map<String, String[]> CATALOG = new LinkedHashMap<>();

    /** Starts both servers once for this JVM, whichever class loader asks first. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stub.started") != null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stub.catalog")))) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                String[] row = line.split("\t");
                CATALOG.put(row[0], row);
            }
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } finally {
                    exchange.close();
                }
            }
        };
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", handler);
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", handler);
        http.start();
        System.setProperty("stub.started", "true");
    }

    /** The bytes of the file that the download link of a catalog id points at. */
    public static byte[] fileBytes(String id) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            body.append("video ").append(id).append(" part ").append(i).append('\n');
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/results")) {
            search(exchange, query);
        } else if (path.matches("/vi/[^/]+/0\\.jpg") && CATALOG.containsKey(path.split("/")[2])) {
            // The path asks for a .jpg, but the reply is a 32 by 18 PNG filled with one colour
            // taken from the id's hash, unlike a real thumbnail in both format and picture.
            send(exchange, 200, "image/png", thumbnail(path.split("/")[2]));
        } else if (path.equals("/youtube_downloader")) {
            String id = query.get("id");
            String body = CATALOG.containsKey(id)
                    ? "[{\"url\":\"" + FILE_URL + id + ".mp4\"}]"
                    : "{\"error\":\"no video with id " + json(String.valueOf(id)) + "\"}";
            send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/file/") && CATALOG.containsKey(path.substring(6).replace(".mp4", ""))) {
            // The body is about 2000 lines of plain text labelled video/mp4, not a playable video
            // as the real download link gives.
            send(exchange, 200, "video/mp4", fileBytes(path.substring(6).replace(".mp4", "")));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Rows whose title holds every word of the query, a page at a time from the token on. */
    private static void search(HttpExchange exchange, Map<String, String> query) throws IOException {
        String text = query.containsKey("search_query") ? query.get("search_query").trim() : "";
        if (text.isEmpty()) {
            send(exchange, 400, "text/plain", "search_query has no words".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String[] words = text.toLowerCase(Locale.ROOT).split("\\s+");
        List<String[]> matches = new ArrayList<>();
        for (String[] row : CATALOG.values()) {
            boolean all = true;
            for (String word : words) {
                all &= row[1].toLowerCase(Locale.ROOT).contains(word);
            }
            if (all) {
                matches.add(row);
            }
        }
        String token = query.get("ctoken");
        // The continuation token is just the decimal index of the next match, where the real site
        // sends an opaque string.
        int from = token == null ? 0 : Integer.parseInt(token);
        int to = Math.min(from + PAGE_SIZE, matches.size());
        StringBuilder section = new StringBuilder("{\"contents\":[");
        for (int i = from; i < to; i++) {
            String[] row = matches.get(i);
            section.append(i > from ? "," : "")
                    .append("{\"videoRenderer\":{\"videoId\":\"").append(json(row[0]))
                    .append("\",\"title\":").append(simpleText(row[1]))
                    .append(",\"viewCountText\":").append(simpleText(row[2]))
                    .append(",\"publishedTimeText\":").append(simpleText(row[3]))
                    .append(",\"lengthText\":").append(simpleText(row[4])).append("}}");
        }
        section.append("]");
        if (to < matches.size()) {
            section.append(",\"continuations\":[{\"nextContinuationData\":{\"continuation\":\"")
                    .append(to).append("\"}}]");
        }
        section.append("}");
        String response = token == null
                ? "{\"contents\":{\"twoColumnSearchResultsRenderer\":{\"primaryContents\":{\"sectionListRenderer\":"
                        + "{\"contents\":[{\"itemSectionRenderer\":" + section + "}]}}}}}"
                : "{\"continuationContents\":{\"itemSectionContinuation\":" + section + "}}";
        String body = "[{\"page\":\"search\"},{\"response\":" + response + "}]";
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] thumbnail(String id) throws IOException {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(id.hashCode() & 0xffffff));
        graphics.fillRect(0, 0, 32, 18);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String simpleText(String text) {
        return "{\"simpleText\":\"" + json(text) + "\"}";
    }

    private static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
