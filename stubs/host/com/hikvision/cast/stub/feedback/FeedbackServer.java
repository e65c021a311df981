/*
 * Stand-in for the market feedback server that app/market/api/MarketApi posts to
 * (POST <base>/addFeedback, body: the feedback as a JSON string). It listens on loopback only,
 * keeps every feedback it is sent and answers with the JSON that ApiResponse reads:
 * {"code":0,"message":"success"}; an empty feedback gets code 1, any other path code 404.
 * Point the app at it with the system property market.base.url = baseUrl().
 */
package com.hikvision.cast.stub.feedback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedbackServer implements AutoCloseable {
    private final HttpServer server;
    private final List<String> feedbacks = new CopyOnWriteArrayList<>();

    public FeedbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/market/", this::handle);
        server.start();
    }

    /** The base URL MarketApi needs, ending in "/market/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/market/";
    }

    /** Feedback texts received so far, oldest first. */
    public List<String> feedbacks() {
        return feedbacks;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())
                && "/market/addFeedback".equals(exchange.getRequestURI().getPath())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String text;
            try {
                text = new Gson().fromJson(body, String.class);
            } catch (JsonSyntaxException e) {
                text = body;
            }
            if (text == null || text.isEmpty()) {
                reply.addProperty("code", 1);
                reply.addProperty("message", "empty feedback");
            } else {
                feedbacks.add(text);
                reply.addProperty("code", 0);
                reply.addProperty("message", "success");
            }
        } else {
            reply.addProperty("code", 404);
            reply.addProperty("message", "not found");
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
