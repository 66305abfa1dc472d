/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on this machine that answers
 * every endpoint the api classes reach with the reply envelope {code, message, data}.
 * The reply to a path such as news/newsInfo is the file news/newsInfo.json in the folder it is given
 * (stubs/backend/replies holds an example for each endpoint); a path with no file answers with
 * NO_REPLY_CODE and a message. search/searchList answers the items of its file whose title holds the keyword and
 * whose search_type is the one asked for, paged by page (from 1) and pagesize; a reply with no data array (a failure
 * reply) goes as it is. It keeps the fields of each
 * request to each path (form fields, and multipart parts: a file part under the file's name). It records no payment.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.BufferedSource;
import okio.Okio;

public final class BackendStandIn {

    public static final int NO_REPLY_CODE = 404;

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Path replies;
    private final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendStandIn(Path replies) {
        this.replies = replies;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The fields of each request to path, in the order they came. */
    public List<Map<String, String>> received(String path) {
        return received.getOrDefault(path, List.of());
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> fields = fields(exchange);
        received.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(fields);
        Path file = replies.resolve(path + ".json");
        byte[] reply;
        if (!Files.isRegularFile(file)) {
            reply = ("{\"code\":" + NO_REPLY_CODE + ",\"message\":\"no reply for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("search/searchList")) {
            reply = search(Files.readAllBytes(file), fields);
        } else {
            reply = Files.readAllBytes(file);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] search(byte[] reply, Map<String, String> fields) {
        JsonObject envelope = new Gson().fromJson(new String(reply, StandardCharsets.UTF_8), JsonObject.class);
        if (!(envelope.get("data") instanceof JsonArray)) {
            return reply;
        }
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement item : envelope.getAsJsonArray("data")) {
            if (item.getAsJsonObject().get("title").getAsString().contains(fields.get("keyword"))
                    && item.getAsJsonObject().get("search_type").getAsString().equals(fields.get("search_type"))) {
                found.add(item);
            }
        }
        int size = Integer.parseInt(fields.get("pagesize"));
        int from = Math.min(found.size(), (Integer.parseInt(fields.get("page")) - 1) * size);
        JsonArray page = new JsonArray();
        found.subList(from, Math.min(found.size(), from + size)).forEach(page::add);
        envelope.add("data", page);
        return envelope.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        BufferedSource body = Okio.buffer(Okio.source(exchange.getRequestBody()));
        if (type != null && type.startsWith("multipart/")) {
            try (MultipartReader reader = new MultipartReader(body, MediaType.get(type).parameter("boundary"))) {
                for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                    String disposition = part.headers().get("Content-Disposition");
                    Matcher name = NAME.matcher(disposition);
                    Matcher fileName = FILE_NAME.matcher(disposition);
                    String value = part.body().readUtf8();
                    fields.put(name.find() ? name.group(1) : "", fileName.find() ? fileName.group(1) : value);
                }
            }
        } else {
            for (String pair : body.readUtf8().split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    fields.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                }
            }
        }
        return fields;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
