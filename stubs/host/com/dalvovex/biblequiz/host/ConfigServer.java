// Stand-in for the app-config server (no part of the app; the start and the tests run it): an HTTP
// server on 127.0.0.1 that answers a POSTed {"tag": ...} with that tag's stored record as
// {"posts":[{"data":[record]}]}, with empty data for an unknown tag, and with status 500 when its
// records are not valid JSON. Its address is the one stubs/settings/config-decryptor.properties gives.
package com.dalvovex.biblequiz.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigServer {
    public static final int PORT = 18089;
    public static final String DATA_FILE = "stubs/config-server/records.json";

    private final HttpServer server;

    /** Serves the records in the data file. */
    public static ConfigServer fromDataFile() throws IOException {
        return new ConfigServer(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
    }

    /** Serves records, a JSON object of tag to record. */
    public ConfigServer(final String records) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/appconfig", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int status = 200;
                String body;
                try {
                    String tag = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getString("tag");
                    JSONObject tags = new JSONObject(records);
                    JSONArray data = new JSONArray();
                    if (tags.has(tag)) {
                        data.put(tags.getJSONObject(tag));
                    }
                    body = new JSONObject().put("posts", new JSONArray().put(new JSONObject().put("data", data))).toString();
                } catch (JSONException e) {
                    status = 500;
                    body = "{\"error\":" + JSONObject.quote(e.getMessage()) + "}";
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
