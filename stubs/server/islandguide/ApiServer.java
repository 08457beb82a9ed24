/*
 * Stand-in for the island-guide API, which can't be had here. It listens on 127.0.0.1 port 80;
 * stubs/hosts, given to the test JVM, points api.island-guide.example at it.
 *   /maldives/api_shot.php?id=N  lists the images of the folder N as {"item":[{"t":..,"s":..}]}
 *                                (404 when there is no such folder)
 *   /maldives/shots/N/FILE       serves one of those images
 */
package islandguide;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.StringJoiner;

public class ApiServer {
    private final File shotsDir;
    private HttpServer server;

    /** shotsDir holds one folder of images per island id. */
    public ApiServer(File shotsDir) {
        this.shotsDir = shotsDir;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/maldives/api_shot.php", this::listShots);
        server.createContext("/maldives/shots/", this::sendShot);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void listShots(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
        File[] files = id.matches("\\d+") ? new File(shotsDir, id).listFiles() : null;
        if (files == null) {
            send(exchange, 404, "text/plain", "no island " + id);
            return;
        }
        Arrays.sort(files);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/maldives/shots/" + id + "/";
        StringJoiner json = new StringJoiner(",", "{\"item\":[", "]}");
        for (File file : files) {
            String name = file.getName();
            json.add("{\"t\":" + quote(name.replaceFirst("\\.[^.]*$", "")) + ",\"s\":" + quote(base + name) + "}");
        }
        send(exchange, 200, "application/json", json.toString());
    }

    private void sendShot(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        File file = parts.length == 5 && parts[3].matches("\\d+") && !parts[4].startsWith(".")
            ? new File(new File(shotsDir, parts[3]), parts[4]) : null;
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain", "no such shot");
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
