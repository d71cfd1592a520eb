// Stand-in for the download server (https://downloads.example/android/0.5.14/), which can't be had here: a loopback
// HTTP server holding the published release (its version, code and APK file) and serving the release manifest the
// app's upgrade check reads (release.json: package, platform, file, versionName, versionCode, bytes, sha256 of the
// file it holds) and the file itself. State lives in memory for one run.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import org.web3j.utils.Numeric;

public final class Downloads {
    static final String DIR = "/android/0.5.14/", FILE = "AEX-Wallet-0.5.14-universal.apk";

    private final HttpServer http;
    private String versionName = "0.5.42";
    private int versionCode = 10084;
    private byte[] apk = "release 0.5.42".getBytes(StandardCharsets.UTF_8);

    private Downloads() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(DIR, this::handle);
        http.start();
    }

    static Downloads start() throws Exception {
        return new Downloads();
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + DIR;
    }

    /** Publishes a release: the manifest then describes it and the file is served. */
    public synchronized void publish(String versionName, int versionCode, byte[] apk) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.apk = apk.clone();
    }

    void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            String name = ex.getRequestURI().getPath().substring(DIR.length());
            byte[] body;
            String type;
            synchronized (this) {
                if (name.equals("release.json")) {
                    Map<String, Object> manifest = WalletServer.map("package", "xyz.aex.wallet", "platform", "Android",
                            "file", FILE, "versionName", versionName, "versionCode", versionCode, "bytes", apk.length);
                    manifest.put("sha256", Numeric.toHexStringNoPrefix(MessageDigest.getInstance("SHA-256").digest(apk)));
                    body = WalletServer.GSON.toJson(manifest).getBytes(StandardCharsets.UTF_8);
                    type = "application/json";
                } else if (name.equals(FILE)) {
                    body = apk;
                    type = "application/vnd.android.package-archive";
                } else {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            System.out.println("[downloads stand-in] " + e);
        }
    }
}
