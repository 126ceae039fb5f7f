/*
 * Stand-in for the app's server, which can't be had here: OkHttp's MockWebServer on 127.0.0.1.
 * It answers each path from the records a test or the start puts in, in the HttpResult envelope
 * (code, descb, data) that the app reads; a path with nothing stored answers code 404 with a message.
 * start() points the app's base-URL setting (BaseApiClient) at it.
 * Every request is kept (method, path, query and form fields, file parts) so a test can check what the app sent.
 */
package stubserver;

import com.belvitro.base.api.BaseApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StubServer extends Dispatcher {

    private static final Gson GSON = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    public static StubServer start() {
        StubServer s = new StubServer();
        s.server.setDispatcher(s);
        try {
            s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        BaseApiClient.setBaseUrl("http://127.0.0.1:" + s.server.getPort());
        return s;
    }

    /** Loads records from a JSON file: {"/path": {"code":200,"descb":"","data":...}, ...}. */
    public StubServer seed(Reader json) {
        JsonObject all = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            putRaw(e.getKey(), e.getValue().toString());
        }
        return this;
    }

    public StubServer seed(String resourceOrFile) {
        try (Reader r = new InputStreamReader(new java.io.FileInputStream(resourceOrFile), StandardCharsets.UTF_8)) {
            return seed(r);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public StubServer put(String path, Object data) {
        return put(path, 200, "", data);
    }

    public StubServer put(String path, int code, String descb, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("descb", descb);
        o.add("data", data instanceof String ? parseOrString((String) data) : GSON.toJsonTree(data));
        return putRaw(path, o.toString());
    }

    public StubServer putRaw(String path, String body) {
        bodies.put(key(path), body);
        return this;
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public List<Request> requests(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests) {
            if (r.path.equals(key(path))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The last request to this path, or null. */
    public Request last(String path) {
        List<Request> l = requests(path);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Stops the server; off the caller's thread, since MockWebServer 3.12 waits 5 s for its own accept thread. */
    public void shutdown() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    server.shutdown();
                } catch (IOException ignored) {
                }
            }
        }, "StubServer shutdown");
        t.setDaemon(true);
        t.start();
    }

    @Override
    public MockResponse dispatch(RecordedRequest rr) {
        Request r = new Request(rr);
        requests.add(r);
        String body = bodies.get(r.path);
        if (body == null) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 404);
            o.addProperty("descb", "no record for " + r.path);
            o.add("data", null);
            body = o.toString();
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(body);
    }

    private static JsonElement parseOrString(String s) {
        try {
            return new JsonParser().parse(s);
        } catch (RuntimeException e) {
            return new com.google.gson.JsonPrimitive(s);
        }
    }

    private static String key(String path) {
        int q = path.indexOf('?');
        String p = q >= 0 ? path.substring(0, q) : path;
        return p.startsWith("/") ? p : "/" + p;
    }

    /** One request as the server saw it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> query = new LinkedHashMap<>();
        private final Map<String, String> form = new LinkedHashMap<>();
        private final Map<String, String> files = new LinkedHashMap<>();

        Request(RecordedRequest rr) {
            method = rr.getMethod();
            String full = rr.getPath();
            path = key(full);
            int q = full.indexOf('?');
            if (q >= 0) {
                parsePairs(full.substring(q + 1), query);
            }
            for (String name : rr.getHeaders().names()) {
                headers.put(name, rr.getHeader(name));
            }
            String type = rr.getHeader("Content-Type");
            String body = rr.getBody().readUtf8();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(body, form);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9), body);
            }
        }

        public Map<String, String> query() {
            return query;
        }

        public Map<String, String> form() {
            return form;
        }

        /** File parts: field name to file name. */
        public Map<String, String> files() {
            return files;
        }

        /** A field from the query or the form. */
        public String field(String name) {
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        private static void parsePairs(String s, Map<String, String> into) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                try {
                    into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        private void parseMultipart(String boundary, String body) {
            for (String part : body.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String name = attr(headers, "name");
                String file = attr(headers, "filename");
                if (name == null) {
                    continue;
                }
                if (file != null) {
                    files.put(name, file);
                } else {
                    String value = part.substring(head + 4);
                    form.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
                }
            }
        }

        private static String attr(String headers, String attr) {
            int i = headers.indexOf(" " + attr + "=\"");
            if (i < 0) {
                i = headers.indexOf(";" + attr + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int start = i + attr.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }
    }
}
