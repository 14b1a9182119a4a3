/*
 * Stand-in for the token registration backend, which can't be had here: a small HTTP server on
 * loopback that takes POST /register-fb-token with a JSON body {"token": "..."}, keeps and prints
 * each token and answers 200. Another path gets 404, another method 405, a body without a token 400.
 * Run: java stubs/backend/TokenBackend.java PORT
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenBackend {
    private static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]*)\"");
    public final List<String> tokens = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public TokenBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/register-fb-token";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        if (!exchange.getRequestURI().getPath().equals("/register-fb-token")) {
            status = 404;
        } else if (!exchange.getRequestMethod().equals("POST")) {
            status = 405;
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = TOKEN.matcher(body);
            if (m.find()) {
                tokens.add(m.group(1));
                System.out.println("token: " + m.group(1));
            } else {
                status = 400;
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        TokenBackend backend = new TokenBackend(Integer.parseInt(args[0]));
        System.out.println("listening on " + backend.url());
    }
}
