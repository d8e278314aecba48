/*
 * Stand-in for the app's server, which is not reachable: answers api/getPolicy with the text of a
 * policy file ({"code":200,"obj":{"privContent":...}}, or code 500 when the file can't be read)
 * and takes feedback from api/feedback (parameter content). Run it on its own with
 * `mvn -q compile exec:java -Dexec.mainClass=appserver.AppServer -Dexec.args="8080 policy.html"`.
 */
package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppServer {
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AppServer(int port, Path policyFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/getPolicy", exchange -> {
            Object answer;
            try {
                answer = Map.of("code", 200, "obj", Map.of("privContent", Files.readString(policyFile)));
            } catch (IOException e) {
                answer = Map.of("code", 500);
            }
            reply(exchange, answer);
        });
        server.createContext("/api/feedback", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("content=")) {
                    String text = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
                    feedback.add(text);
                    System.out.println("feedback: " + text);
                }
            }
            reply(exchange, Map.of("code", 200));
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, Object answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("app server on http://127.0.0.1:" + server.port() + "/");
    }
}
