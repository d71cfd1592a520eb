// Stand-in for Google Drive's REST API v3 (https://www.googleapis.com/drive/v3/), which can't be had here: a loopback
// HTTP server keeping each signed-in account's files (by the bearer token the client sends) with their name, MIME type,
// parents, appProperties and content. It answers what the app's backup calls (util/FileUtils): files.list with its `q`
// (appProperties has {key, value} terms), files.create (metadata), the resumable upload of files.update and the
// download (/download/…?alt=media). State lives in memory for one run.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Keeps each Authorization header's files in memory and answers the list, create, metadata get,
 * media download and resumable upload calls the backup makes, with the differences from Drive
 * noted below.
 */
public final class Drive {
    static final Pattern HAS = Pattern.compile("appProperties has \\{ key='([^']*)' and value='([^']*)' \\}");

    /** One stored file. */
    public static final class File {
        public final String id;
        public String name, mimeType;
        public List<String> parents = new ArrayList<>();
        public Map<String, String> appProperties = new LinkedHashMap<>();
        public byte[] content = new byte[0];

        File(String id) {
            this.id = id;
        }
    }

    private final HttpServer http;
    private final Map<String, Map<String, File>> drives = new ConcurrentHashMap<>();
    private int ids;

    private Drive() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    static Drive start() throws Exception {
        return new Drive();
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The files of the account that token signs in. */
    public synchronized List<File> files(String token) {
        return new ArrayList<>(drives.getOrDefault("Bearer " + token, Map.of()).values());
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Any Authorization value counts as signed in, and each distinct value gets its own
            // empty drive, unlike Drive, which checks the OAuth token and answers 401 when it is
            // invalid.
            if (auth == null) {
                reply(ex, 401, "{\"error\":{\"code\":401,\"message\":\"Login Required\"}}");
                return;
            }
            String method = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (method == null) method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
            if (path.startsWith("/download/")) path = path.substring("/download".length()); // the media download's own path
            Map<String, String> params = params(query);
            byte[] body = body(ex);
            synchronized (this) {
                Map<String, File> drive = drives.computeIfAbsent(auth, a -> new LinkedHashMap<>());
                if (path.equals("/drive/v3/files") && method.equals("GET")) {
                    List<Map<String, Object>> found = new ArrayList<>();
                    // Only the appProperties has terms of q filter here, and fields and paging
                    // parameters are ignored, so every match comes back in one page with the same
                    // metadata, unlike Drive, which evaluates the whole query, returns only the
                    // requested fields and pages its results.
                    for (File f : drive.values()) if (matches(f, params.getOrDefault("q", ""))) found.add(meta(f));
                    reply(ex, 200, WalletServer.GSON.toJson(Map.of("kind", "drive#fileList", "files", found)));
                } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                    File f = new File("f" + ++ids);
                    write(f, body);
                    drive.put(f.id, f);
                    reply(ex, 200, WalletServer.GSON.toJson(meta(f)));
                } else if (path.startsWith("/drive/v3/files/") && method.equals("GET")) {
                    File f = drive.get(path.substring("/drive/v3/files/".length()));
                    if (f == null) reply(ex, 404, "{\"error\":{\"code\":404,\"message\":\"File not found\"}}");
                    else if ("media".equals(params.get("alt"))) reply(ex, 200, f.content, "text/plain");
                    else reply(ex, 200, WalletServer.GSON.toJson(meta(f)));
                } else if (path.startsWith("/upload/drive/v3/files/")) {
                    File f = drive.get(path.substring("/upload/drive/v3/files/".length()));
                    if (f == null) {
                        reply(ex, 404, "{\"error\":{\"code\":404,\"message\":\"File not found\"}}");
                    } else if (params.containsKey("upload_id")) { // the resumable upload's content
                        // The whole content arrives in one request here, whereas Drive also takes
                        // chunked uploads sent with Content-Range and answered with 308 until the
                        // last chunk.
                        f.content = body;
                        reply(ex, 200, WalletServer.GSON.toJson(meta(f)));
                    } else { // the resumable upload's start: the metadata, then where the content goes
                        write(f, body);
                        ex.getResponseHeaders().set("Location", base() + path.substring(1) + "?uploadType=resumable&upload_id=" + f.id);
                        reply(ex, 200, "");
                    }
                } else {
                    reply(ex, 404, "{\"error\":{\"code\":404,\"message\":\"Not Found\"}}");
                }
            }
        } catch (Exception e) {
            System.out.println("[drive stand-in] " + e);
        }
    }

    /** Whether the file has every appProperties term of the query (trashed = false holds for all: nothing is trashed). */
    static boolean matches(File f, String q) {
        Matcher m = HAS.matcher(q);
        while (m.find()) if (!m.group(2).equals(f.appProperties.get(m.group(1)))) return false;
        return true;
    }

    /** Writes the metadata a create or update sends onto the file. */
    static void write(File f, byte[] body) {
        if (body.length == 0) return;
        JsonObject m = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (m.has("name")) f.name = m.get("name").getAsString();
        if (m.has("mimeType")) f.mimeType = m.get("mimeType").getAsString();
        if (m.has("parents")) {
            f.parents.clear();
            m.getAsJsonArray("parents").forEach(p -> f.parents.add(p.getAsString()));
        }
        if (m.has("appProperties")) m.getAsJsonObject("appProperties").entrySet().forEach(e -> f.appProperties.put(e.getKey(), e.getValue().getAsString()));
    }

    static Map<String, Object> meta(File f) {
        return WalletServer.map("kind", "drive#file", "id", f.id, "name", f.name, "mimeType", f.mimeType, "parents", f.parents,
                "appProperties", f.appProperties);
    }

    static byte[] body(HttpExchange ex) throws Exception {
        InputStream in = ex.getRequestBody();
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        return in.readAllBytes();
    }

    static Map<String, String> params(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null) return out;
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            out.put(java.net.URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : java.net.URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static void reply(HttpExchange ex, int code, String json) throws Exception {
        reply(ex, code, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    static void reply(HttpExchange ex, int code, byte[] body, String type) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
