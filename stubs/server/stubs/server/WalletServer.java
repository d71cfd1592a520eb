// Stand-in for the wallet's backend (https://api.wallet.example/v1/ and its RPC proxy user/rpc/{chainId}), which can't
// be had here. A loopback HTTP server (JDK com.sun.net.httpserver) that answers the app's endpoints in the ResultModel
// envelope {"code":"0","msg":"","data":...} from its own state: login challenges and accounts, device RSA keys and the
// request signatures (verified), access and refresh tokens, 2FA binds (codes go to this server's log), wallets, the MPC
// grants and shares (MpcServer.java), backups, address book, balances and transactions (Ledger.java), markets and
// k-lines (data.json), the captcha page and its proof tokens, the About links' pages (public/links/...), and uploads.
// State lives in memory for one run.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public final class WalletServer implements AutoCloseable {

    /**
     * Access tokens last 30 minutes, while 2FA requests and MPC grants last 10. A refresh token
     * never expires here: refreshSession only checks that it exists.
     */
    static final long TOKEN_TTL = 30 * 60_000L, CODE_TTL = 10 * 60_000L;
    // The paths whose requests carry the device signature (the app's ApiManager.needSign).
    static final Set<String> SIGNED = Set.of("wallet/update/info", "user/token/refresh", "user/invite/bind",
            "user/wallet/list", "user/wallet/address", "user/wallet/shares", "user/mpc/backup/submit",
            "user/collection/delete", "user/collection/set", "user/safe/google/auth", "user/safe/phone/send",
            "user/safe/email/send", "user/safe/apply/confirm", "user/safe/apply", "user/update", "user/mpc/save",
            "user/mpc/code");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    static final class Fail extends RuntimeException {
        final int http;
        final String code;

        Fail(int http, String code, String msg) {
            super(msg);
            this.http = http;
            this.code = code;
        }

        Fail(String code, String msg) {
            this(200, code, msg);
        }
    }

    static final class Account {
        String uid, code, pubkey, nickname, photo = "", email = "", phone = "", google = "", invitedBy = "";
        long created = System.currentTimeMillis();
        final List<Wallet> wallets = new ArrayList<>();
        final Map<String, JsonObject> book = new LinkedHashMap<>();
        final Map<String, String> backups = new TreeMap<>();
        final Set<String> collect = new HashSet<>();
    }

    static final class Wallet {
        String wid, name, photo = "";
        int dr;
        final Map<String, String> sids = new TreeMap<>(), shares = new TreeMap<>();
        final List<JsonObject> addresses = new ArrayList<>();
    }

    static final class Session {
        Account account;
        String deviceKey, deviceId, token, refresh;
        long expires;
    }

    /** A pending action behind 2FA: a login (loginCode) or a security change (safe/apply). */
    static final class Pending {
        Account account;
        String type, deviceKey, deviceId;
        JsonObject data;
        long expires = System.currentTimeMillis() + CODE_TTL;
    }

    /** What a user/mpc/code grants: a key generation ("create") or signing with one wallet's share. */
    static final class Grant {
        Account account;
        String type, deviceId, sid, address;
        Wallet wallet;
        final Map<String, byte[]> created = new ConcurrentHashMap<>();
        long expires = System.currentTimeMillis() + CODE_TTL;
    }

    final JsonObject data;
    final Ledger ledger;
    final Solana solana;
    final MpcServer mpc;
    public final Hyperliquid hyperliquid;
    public final Downloads downloads;
    public final Drive drive;
    private final HttpServer http;
    // The same endpoints over TLS on loopback (Tls.java): the presigned upload and view URLs and the chain RPCs that
    // the app reaches over https only (data.json chains with "tls").
    private final HttpsServer https;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String[]> challenges = new ConcurrentHashMap<>();
    private final Set<String> captchaProofs = ConcurrentHashMap.newKeySet(), nonces = ConcurrentHashMap.newKeySet();
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final Map<String, Session> tokens = new ConcurrentHashMap<>(), refreshTokens = new ConcurrentHashMap<>();
    final Map<String, Grant> grants = new ConcurrentHashMap<>();
    final Map<String, byte[]> serverShares = new ConcurrentHashMap<>();
    private final Map<String, Object[]> uploads = new ConcurrentHashMap<>();
    private int nextUid = 10001, nextWid = 1;

    private WalletServer() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                WalletServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        ledger = new Ledger(data);
        solana = new Solana(ledger, data);
        // Port 0 makes the OS pick a free loopback port. apiBase and tlsBase read the chosen port
        // back, so the URLs are only known after start.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        // Tls.trust sets the javax.net.ssl.trustStore properties. Under JSSE, a default SSLContext
        // created after this trusts only loopback.p12's certificate, so a TLS handshake with any
        // other host in this JVM fails. This line must therefore run before anything first builds
        // the default SSLContext.
        Tls.trust();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(Tls.context()));
        https.createContext("/", this::handle);
        https.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        https.start();
        mpc = MpcServer.start(this);
        hyperliquid = Hyperliquid.start();
        downloads = Downloads.start();
        drive = Drive.start();
        DexScreener.start(data);
        Cctp.start(hyperliquid);
        Coinbase.start(data);
    }

    /** Starts the backend and the MPC websocket server on free loopback ports. */
    public static WalletServer start() throws Exception {
        return new WalletServer();
    }

    public String apiBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1/";
    }

    public String tlsBase() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/v1/";
    }

    public String mpcBase() {
        return "http://127.0.0.1:" + mpc.getPort() + "/v1/";
    }

    /** Points the app's backend, MPC and RPC hosts (network/WalletHosts.kt) at this server. */
    public WalletServer useForApp() {
        System.setProperty("wallet.api", apiBase());
        System.setProperty("wallet.mpc", mpcBase());
        System.setProperty("wallet.rpc", apiBase());
        System.setProperty("wallet.hyperliquid", hyperliquid.base());
        Kraken.useForApp();
        System.setProperty("wallet.downloads", downloads.base());
        System.setProperty("wallet.drive", drive.base());
        return this;
    }

    @Override
    public void close() throws Exception {
        http.stop(0);
        https.stop(0);
        downloads.stop();
        mpc.stop(1000);
        hyperliquid.close();
    }

    public static void main(String[] args) throws Exception {
        WalletServer server = start().useForApp();
        System.out.println("backend " + server.apiBase() + "  mpc " + server.mpcBase());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Req {
        String path, method, body;
        Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        List<String[]> encodedForm = new ArrayList<>();
        HttpExchange ex;

        String h(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String f(String name) {
            String v = form.containsKey(name) ? form.get(name) : query.get(name);
            return v == null ? "" : v;
        }
    }

    private static void parse(String s, Map<String, String> into, List<String[]> raw) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            if (raw != null) raw.add(new String[]{k, v});
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) {
        Object result;
        int status = 200;
        String code = "0", msg = "";
        try (ex) {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            String full = ex.getRequestURI().getPath();
            if (!full.startsWith("/v1/")) throw new Fail(404, "404", "not found");
            // The path is lowercased before routing, so endpoint names match in any case. Upload
            // and asset ids still resolve because hex() yields lowercase digits.
            r.path = full.substring(4).toLowerCase();
            parse(ex.getRequestURI().getRawQuery(), r.query, null);
            byte[] bytes = ex.getRequestBody().readAllBytes();
            if (r.path.startsWith("upload/")) {
                upload(r, bytes);
                return;
            }
            if (r.path.startsWith("user/assets/")) {
                Object[] file = uploads.get(r.path.substring(12));
                if (file == null || file[1] == null) throw new Fail(404, "404", "not found");
                send(ex, 200, (String) file[0], (byte[]) file[1]);
                return;
            }
            r.body = new String(bytes, StandardCharsets.UTF_8);
            if (r.path.equals("public/captcha/page")) {
                send(ex, 200, "text/html; charset=utf-8", captchaPage().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (r.path.startsWith("public/links/")) {
                String page = "<!doctype html><html><head><title>" + r.path.substring(13) + "</title></head><body><p>"
                        + r.path.substring(13) + " (the backend stand-in's page)</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (r.path.startsWith("user/rpc/")) {
                // Chain 900 goes to Solana. Every other chain goes to Ledger with the id taken
                // from the path: "user/rpc/56" gives "56".
                JsonElement reply = r.path.equals("user/rpc/900") ? solana.rpc(JsonParser.parseString(r.body)) : ledger.rpc(r.path.substring(9), JsonParser.parseString(r.body));
                send(ex, 200, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(r.body, r.form, r.encodedForm);
            try {
                result = route(r);
            } catch (Fail f) {
                status = f.http;
                code = f.code;
                msg = f.getMessage();
                result = null;
            } catch (RuntimeException e) {
                code = "500";
                msg = String.valueOf(e.getMessage());
                result = null;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", code);
            envelope.put("msg", msg);
            envelope.put("data", result);
            send(ex, status, "application/json", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            trySend(ex, f.http, f.getMessage());
        } catch (Exception e) {
            trySend(ex, 500, String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void trySend(HttpExchange ex, int status, String text) {
        try {
            send(ex, status, "text/plain", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    // ---------------------------------------------------------------- routing

    private Object route(Req r) throws Exception {
        String p = r.path;
        // Because && binds tighter than ||, "market/token/collect" falls through to the session
        // path. Every other "market/" and "public/" path is answered without a token.
        if (p.startsWith("public/") || p.startsWith("market/") && !p.equals("market/token/collect")) return publicRoute(r);
        // Refresh looks up the session by its refreshToken form field instead of the user-token
        // header. This lets an expired access token still be swapped for a new one.
        Session s = p.equals("user/token/refresh") ? refreshSession(r) : session(r);
        if (SIGNED.contains(p)) verifyDeviceSign(r, s.deviceKey);
        Account a = s.account;
        synchronized (a) {
            switch (p) {
                case "user/token/refresh": {
                    tokens.remove(s.token);
                    s.token = token();
                    s.expires = System.currentTimeMillis() + TOKEN_TTL;
                    tokens.put(s.token, s);
                    return s.token;
                }
                case "user/info":
                    return userInfo(a);
                case "user/update":
                    a.nickname = r.f("nickname").isEmpty() ? a.nickname : r.f("nickname");
                    a.photo = r.f("photo").isEmpty() ? a.photo : r.f("photo");
                    return "";
                case "user/wallet/list": {
                    List<Object> list = new ArrayList<>();
                    for (Wallet w : a.wallets) list.add(map("wid", w.wid, "name", w.name, "photo", w.photo, "dr", w.dr));
                    return list;
                }
                case "user/wallet/address": {
                    List<Object> list = new ArrayList<>();
                    for (Wallet w : a.wallets) for (JsonObject ad : w.addresses) {
                        list.add(map("wid", w.wid, "type", str(ad, "type"), "crypto", str(ad, "crypto"),
                                "address", str(ad, "address"), "path", str(ad, "path"), "dr", 0));
                    }
                    return list;
                }
                case "user/wallet/shares": {
                    List<Object> list = new ArrayList<>();
                    for (Wallet w : a.wallets) for (Map.Entry<String, String> e : w.shares.entrySet()) {
                        list.add(map("wid", w.wid, "sid", w.sids.get(e.getKey()), "share", e.getValue(), "crypto", e.getKey()));
                    }
                    return list;
                }
                case "wallet/update/info": {
                    Wallet w = wallet(a, r.f("wid"));
                    if (!r.f("name").isEmpty()) w.name = r.f("name");
                    if (!r.f("photo").isEmpty()) w.photo = r.f("photo");
                    return "";
                }
                case "user/mpc/code":
                    return mpcCode(r, s);
                case "user/mpc/save":
                    return mpcSave(r, s);
                case "user/mpc/backup/submit": {
                    String t = r.f("type");
                    if (!Set.of("google", "icloud", "local", "mne").contains(t)) throw new Fail("400", "unknown backup type");
                    a.backups.put(t, r.f("value").isEmpty() ? "1" : r.f("value"));
                    return "";
                }
                case "user/mpc/backup/status":
                    return map("google", a.backups.getOrDefault("google", ""), "icloud", a.backups.getOrDefault("icloud", ""),
                            "local", a.backups.containsKey("local") ? "1" : "0", "mne", a.backups.getOrDefault("mne", "0"));
                case "user/collection/set": {
                    JsonObject e = new JsonObject();
                    e.addProperty("address", r.f("address"));
                    e.addProperty("chainType", r.f("chainType"));
                    e.addProperty("name", r.f("name"));
                    e.addProperty("dr", 0);
                    JsonArray icons = new JsonArray();
                    for (JsonElement c : data.getAsJsonArray("chains")) {
                        if (str(c.getAsJsonObject(), "type").equalsIgnoreCase(r.f("chainType"))) icons.add(str(c.getAsJsonObject(), "icon"));
                    }
                    e.add("chainIcons", icons);
                    a.book.put(r.f("address").toLowerCase() + "|" + r.f("chainType").toLowerCase(), e);
                    return "";
                }
                case "user/collection/list":
                    return new ArrayList<>(a.book.values());
                case "user/collection/delete":
                    if (a.book.remove(r.f("address").toLowerCase() + "|" + r.f("chainType").toLowerCase()) == null) {
                        throw new Fail("404", "address not in the book");
                    }
                    return "";
                case "user/invite/info": {
                    int invited = 0;
                    for (Account o : accounts.values()) if (o.invitedBy.equals(a.code)) invited++;
                    return map("code", a.code, "rate", "0.2", "reward", "0", "point", "0", "bind", a.invitedBy,
                            "tradeAmount", "0", "tradeUsers", "0", "inviteUsers", String.valueOf(invited));
                }
                case "user/invite/bind": {
                    String c = r.f("code");
                    boolean known = accounts.values().stream().anyMatch(o -> o.code.equals(c));
                    if (!known || c.equals(a.code)) throw new Fail("400", "invalid invite code");
                    if (!a.invitedBy.isEmpty()) throw new Fail("400", "invite code already bound");
                    a.invitedBy = c;
                    return "";
                }
                case "user/file/sign/url":
                    return presign(r);
                case "user/safe/binds":
                    return map("google", !a.google.isEmpty(), "email", a.email, "phone", a.phone);
                case "user/security/status":
                    return map("account", a.email.isEmpty() && a.phone.isEmpty() && a.google.isEmpty() ? 0 : 1,
                            "mpc", a.backups.isEmpty() ? 0 : 1);
                case "user/safe/email/send":
                case "user/safe/phone/send": {
                    takeCaptcha(r.f("captchaOutput"));
                    String to = p.contains("email") ? r.f("email") : r.f("phone");
                    if (to.isEmpty()) throw new Fail("400", "no address given");
                    sendCode(to);
                    return "true";
                }
                case "user/safe/google/auth": {
                    byte[] secret = new byte[10];
                    RANDOM.nextBytes(secret);
                    String base32 = base32(secret);
                    sentCodes.put("google|" + a.uid, base32);
                    // The app decrypts it with the session's device key (RsaUtil.decryptByPrivateKey).
                    javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(javax.crypto.Cipher.ENCRYPT_MODE, publicKey(s.deviceKey));
                    return Numeric.toHexStringNoPrefix(rsa.doFinal(base32.getBytes(StandardCharsets.UTF_8)));
                }
                case "user/safe/apply":
                    return safeApply(r, s);
                case "user/safe/apply/confirm": {
                    Pending pd = takePending(r.f("code"), a);
                    check2fa(a, r.f("google"), r.f("email"), r.f("phone"));
                    applyChange(a, pd);
                    return "";
                }
                case "wallet/balance/wallet":
                    return balances(r.f("address"), true);
                case "wallet/balance/address":
                    return balances(r.f("address"), false);
                case "wallet/balance/asset":
                    return assetBalance(r.f("chainId"), r.f("address"), r.f("contract"));
                case "wallet/txs":
                    return ledger.txs(r.f("chainId"), r.f("address"));
                case "wallet/settlement":
                    if (r.f("chainId").equals("900")) return solana.settlement(r.f("txId"), r.f("wallet"), r.f("inputToken"), r.f("outputToken"));
                    return ledger.settlement(r.f("chainId"), r.f("txId"), r.f("wallet"), r.f("inputToken"), r.f("outputToken"));
                case "dex/swap/broadcast": {
                    if (r.f("chainId").equals("900")) return solana.broadcast(r.f("signMsg"), r.f("signedTx"));
                    JsonObject call = new JsonObject();
                    call.addProperty("id", 1);
                    call.addProperty("method", "eth_sendRawTransaction");
                    JsonArray ps = new JsonArray();
                    ps.add(r.f("signedTx"));
                    call.add("params", ps);
                    JsonObject reply = ledger.rpc(r.f("chainId"), call).getAsJsonObject();
                    if (reply.has("error")) throw new Fail("500", str(reply.getAsJsonObject("error"), "message"));
                    return reply.get("result").getAsString();
                }
                case "dex/swap":
                    return r.f("fChainId").equals("900") ? solana.quote(r.form) : swapQuote(r);
                case "dex/swap/approve": {
                    BigInteger[] fees = ledger.fees(r.f("chainId"));
                    if (asset(r.f("chainId"), r.f("token")) == null) throw new Fail("404", "unknown token");
                    return map("data", "0x095ea7b3" + word(ledger.router) + word(r.f("amount")), "dexContractAddress", ledger.router,
                            "gasLimit", "60000", "gasPrice", fees[0].toString(), "excuted", false, "txId", "");
                }
                case "dex/bridge/status":
                    throw new Fail("404", "no bridge transfer with this hash");
                case "market/token/collect": {
                    String key = r.f("chainId") + "|" + r.f("ca").toLowerCase();
                    if (r.f("type").equals("1") || r.f("type").equalsIgnoreCase("add")) a.collect.add(key);
                    else a.collect.remove(key);
                    return "";
                }
                default:
                    throw new Fail(404, "404", "no such endpoint: " + p);
            }
        }
    }

    private Object publicRoute(Req r) throws Exception {
        switch (r.path) {
            case "public/sign/info": {
                String key = r.f("publickey");
                publicKey(key);
                String challenge = "login " + hex(16) + " " + System.currentTimeMillis();
                challenges.put(key, new String[]{challenge, String.valueOf(System.currentTimeMillis() + 5 * 60_000L)});
                return challenge;
            }
            case "public/login/request":
                return loginRequest(r);
            case "public/login/done":
                return loginDone(r);
            case "public/captcha/verify": {
                String proof = "cp_" + hex(24);
                captchaProofs.add(proof);
                return proof;
            }
            case "public/email/send2f":
            case "public/phone/send2f": {
                Pending pd = pending.get(r.f("code"));
                if (pd == null || pd.expires < System.currentTimeMillis()) throw new Fail("10007", "code expired");
                String to = r.path.contains("email") ? pd.account.email : pd.account.phone;
                if (to.isEmpty()) throw new Fail("400", "nothing bound");
                sendCode(to);
                return "";
            }
            case "public/user/info": {
                List<Object> out = new ArrayList<>();
                for (JsonElement e : JsonParser.parseString(r.f("users")).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Account a = accounts.get(str(o, "pubkey"));
                    if (a != null && verifyRsa(str(o, "pubkey"), str(o, "msg"), str(o, "sign"))) {
                        out.add(map("uid", a.uid, "nickname", a.nickname, "photo", a.photo, "intro", "",
                                "pubKey", a.pubkey, "createDate", String.valueOf(a.created)));
                    }
                }
                return out;
            }
            case "public/chain/list":
                return versioned("chain", chains());
            case "public/chain/assets":
                return versioned("assets", data.getAsJsonArray("assets"));
            case "public/chain/asset/info": {
                String chainId = r.f("chainId"), address = r.f("address");
                JsonObject asset = asset(chainId, coin(chainId, address));
                if (asset == null) throw new Fail("404", "unknown token");
                if (!coin(chainId, address).equals(address)) (asset = asset.deepCopy()).addProperty("address", address);
                return asset;
            }
            case "public/chain/gas":
                return ledger.gas(r.f("chainId"), nativePrice(r.f("chainId")));
            case "public/config/list":
                return versioned("config", config());
            case "public/menu/list":
                return versioned("menus", data.getAsJsonArray("menus"));
            case "public/dapp/list":
                return versioned("dapps", data.getAsJsonArray("dapps"));
            case "public/currency":
                return data.get("currency");
            case "public/app/version":
                return data.get("version");
            case "public/wallet-fee/config":
                return data.get("walletFee");
            default:
                Session s = tokens.get(r.h("user-token"));
                return Markets.route(this, r.path, r.form.isEmpty() ? r.query : r.form, s == null ? null : s.account);
        }
    }

    // ---------------------------------------------------------------- login, sessions, signatures

    private Object loginRequest(Req r) throws Exception {
        String mpckey = r.f("mpckey"), deckey = r.f("deckey");
        takeCaptcha(r.f("captchaOutput"));
        String[] challenge = challenges.remove(mpckey);
        if (challenge == null || Long.parseLong(challenge[1]) < System.currentTimeMillis()) {
            throw new Fail("10007", "login challenge expired");
        }
        if (!verifyRsa(mpckey, challenge[0], r.f("mpcsign"))) throw new Fail("10001", "account signature invalid");
        TreeMap<String, String> signed = new TreeMap<>();
        for (String k : new String[]{"mpckey", "mpcsign", "deckey", "lotNumber", "captchaOutput", "passToken", "genTime"}) {
            signed.put(k, r.f(k));
        }
        checkFresh(r.f("timestamp"), r.f("nonce"));
        if (!verifyRsa(deckey, canonical(signed, r.f("timestamp"), r.f("nonce")), r.f("decsign"))) {
            throw new Fail("10002", "device signature invalid");
        }
        Account a;
        synchronized (this) {
            a = accounts.get(mpckey);
            if (a == null) {
                a = new Account();
                a.uid = String.valueOf(nextUid++);
                a.code = hex(3).toUpperCase();
                a.pubkey = mpckey;
                a.nickname = "User " + a.uid;
                accounts.put(mpckey, a);
            }
        }
        Pending pd = new Pending();
        pd.account = a;
        pd.type = "login";
        pd.deviceKey = deckey;
        pd.deviceId = r.h("device-id");
        String code = hex(16);
        pending.put(code, pd);
        return map("code", code, "google", !a.google.isEmpty(), "email", a.email, "phone", a.phone);
    }

    private Object loginDone(Req r) throws Exception {
        Pending pd = pending.get(r.f("loginCode"));
        if (pd == null || !pd.type.equals("login") || pd.expires < System.currentTimeMillis()) {
            throw new Fail("10007", "login expired");
        }
        Account a = pd.account;
        check2fa(a, r.f("google"), r.f("email"), r.f("phone"));
        pending.remove(r.f("loginCode"));
        Session s = new Session();
        s.account = a;
        s.deviceKey = pd.deviceKey;
        s.deviceId = pd.deviceId;
        s.token = token();
        s.refresh = token();
        s.expires = System.currentTimeMillis() + TOKEN_TTL;
        tokens.put(s.token, s);
        refreshTokens.put(s.refresh, s);
        Map<String, Object> m = map("uid", a.uid, "code", a.code, "email", a.email, "nickname", a.nickname,
                "photo", a.photo, "pubkey", a.pubkey, "token", s.token, "wallets", a.wallets.size());
        m.put("refreshToken", s.refresh);
        m.put("createTime", String.valueOf(a.created));
        return m;
    }

    private Session session(Req r) {
        Session s = tokens.get(r.h("user-token"));
        // This failure carries HTTP 401. Fails built without a status, such as refreshSession's
        // "401", go out as HTTP 200 with the code only in the envelope.
        if (s == null || s.expires < System.currentTimeMillis()) throw new Fail(401, "401", "token expired");
        return s;
    }

    private Session refreshSession(Req r) {
        Session s = refreshTokens.get(r.f("refreshToken"));
        if (s == null) throw new Fail("401", "refresh token invalid");
        return s;
    }

    /** Expires an access token now (so the app's refresh path can be exercised). */
    public void expireToken(String token) {
        Session s = tokens.get(token);
        if (s != null) s.expires = 0;
    }

    // The string the device signs (the app's AppUtil.deviceSign): sorted "k=v&" pairs URL-encoded, then timestamp, nonce.
    static String canonical(TreeMap<String, String> params, String timestamp, String nonce) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        return sb.append("timestamp=").append(timestamp).append("&nonce=").append(nonce).toString();
    }

    private void verifyDeviceSign(Req r, String deviceKey) throws Exception {
        if (!r.h("device-key").equals(deviceKey)) throw new Fail(403, "403", "device not bound to this session");
        checkFresh(r.h("timestamp"), r.h("nonce"));
        // ApiRequestSigning signs the form pairs as they are encoded on the wire.
        TreeMap<String, String> params = new TreeMap<>();
        // The raw wire pairs are passed to canonical, which URL-encodes them again. A wire value
        // "a%2Cb" therefore enters the signed text as "a%252Cb".
        for (String[] pair : r.encodedForm) params.put(pair[0], pair[1]);
        if (!verifyRsa(deviceKey, canonical(params, r.h("timestamp"), r.h("nonce")), r.h("sign"))) {
            throw new Fail(403, "403", "device signature invalid");
        }
    }

    private void checkFresh(String timestamp, String nonce) {
        long t;
        try {
            t = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            throw new Fail(403, "403", "signature timestamp missing");
        }
        if (Math.abs(System.currentTimeMillis() - t) > 5 * 60_000L) throw new Fail(403, "403", "signature too old");
        // Each nonce is accepted once for the life of the server, so a replayed request is refused
        // with 403 even within the 5-minute window.
        if (nonce.isEmpty() || !nonces.add(nonce)) throw new Fail(403, "403", "nonce reused");
    }

    static PublicKey publicKey(String hex) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Numeric.hexStringToByteArray(hex)));
        } catch (Exception e) {
            throw new Fail("400", "bad public key");
        }
    }

    static boolean verifyRsa(String keyHex, String text, String signHex) {
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initVerify(publicKey(keyHex));
            sig.update(text.getBytes(StandardCharsets.UTF_8));
            return sig.verify(Numeric.hexStringToByteArray(signHex));
        } catch (Fail f) {
            throw f;
        } catch (Exception e) {
            return false;
        }
    }

    private void takeCaptcha(String proof) {
        if (!captchaProofs.remove(proof)) throw new Fail("10003", "captcha not passed");
    }

    private String captchaPage() {
        return "<!doctype html><html><head><meta name=viewport content='width=device-width'><title>HOPP check</title></head>"
                + "<body><main><p>HOPP security check</p><button id=captcha-button disabled>I am not a robot</button>"
                + "<div id=status></div><button id=retry hidden onclick='location.reload()'>Retry</button></main><script>"
                + "window.initAliyunCaptcha=function(){fetch('verify',{method:'POST'}).then(function(r){return r.json()})"
                + ".then(function(j){if(j.code!=='0')throw j.msg;document.getElementById('status').textContent='OK';"
                + "HoppCaptcha.submit(j.data)}).catch(function(){document.getElementById('retry').hidden=false})};"
                + "var b=document.getElementById('captcha-button');b.onclick=function(){b.disabled=true;initAliyunCaptcha()};"
                + "b.disabled=false;</script></body></html>";
    }

    // ---------------------------------------------------------------- 2FA and security changes

    private void sendCode(String to) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        sentCodes.put(to, code);
        System.out.println("[wallet stand-in] verification code for " + to + ": " + code);
    }

    /** The last verification code sent to an email or phone (a stand-in has no mail: it logs and keeps them). */
    public String sentCode(String to) {
        return sentCodes.get(to);
    }

    private void check2fa(Account a, String google, String email, String phone) {
        if (!a.google.isEmpty() && !totpOk(a.google, google)) throw new Fail("10004", "google code invalid");
        if (!a.email.isEmpty() && !codeOk(a.email, email)) throw new Fail("10005", "email code invalid");
        if (!a.phone.isEmpty() && !codeOk(a.phone, phone)) throw new Fail("10006", "phone code invalid");
    }

    private boolean codeOk(String to, String code) {
        // remove(to, code) only removes the code when it matches, so a code passes once. A second
        // check with the same code fails, and so does one sent to another address.
        return !code.isEmpty() && sentCodes.remove(to, code);
    }

    private Object safeApply(Req r, Session s) {
        Account a = s.account;
        JsonObject d = r.f("data").isEmpty() ? new JsonObject() : JsonParser.parseString(r.f("data")).getAsJsonObject();
        String type = r.f("type");
        switch (type) {
            case "email_bind": case "email_update": case "phone_bind": case "phone_update": {
                String field = type.startsWith("email") ? "email" : "phone";
                if (!codeOk(str(d, field), str(d, "code"))) throw new Fail("10005", "verification code invalid");
                break;
            }
            case "google_auth_bind": {
                String secret = sentCodes.get("google|" + a.uid);
                if (secret == null || !totpOk(secret, str(d, "code"))) throw new Fail("10004", "google code invalid");
                d.addProperty("secret", secret);
                break;
            }
            case "email_delete": case "phone_delete": case "google_auth_delete":
                break;
            default:
                throw new Fail("400", "unknown change " + type);
        }
        Pending pd = new Pending();
        pd.account = a;
        pd.type = type;
        pd.data = d;
        String code = hex(16);
        pending.put(code, pd);
        return map("code", code, "google", !a.google.isEmpty(), "email", a.email, "phone", a.phone);
    }

    private Pending takePending(String code, Account a) {
        Pending pd = pending.get(code);
        if (pd == null || pd.account != a || pd.type.equals("login") || pd.expires < System.currentTimeMillis()) {
            throw new Fail("10007", "request expired");
        }
        pending.remove(code);
        return pd;
    }

    private void applyChange(Account a, Pending pd) {
        switch (pd.type) {
            case "email_bind": case "email_update": a.email = str(pd.data, "email"); break;
            case "phone_bind": case "phone_update": a.phone = str(pd.data, "phone"); break;
            case "google_auth_bind": a.google = str(pd.data, "secret"); break;
            case "email_delete": a.email = ""; break;
            case "phone_delete": a.phone = ""; break;
            // Only google_auth_delete reaches this branch, because safeApply admits no other type
            // besides those handled above.
            default: a.google = "";
        }
    }

    static String base32(byte[] b) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length * 8; i += 5) {
            int v = 0;
            // This encoding writes no "=" padding. The 10-byte secrets from google/auth are 80
            // bits, which makes exactly 16 characters, so none is needed.
            for (int j = 0; j < 5; j++) v = v << 1 | (i + j < b.length * 8 ? b[(i + j) / 8] >> (7 - (i + j) % 8) & 1 : 0);
            sb.append(abc.charAt(v));
        }
        return sb.toString();
    }

    /** RFC 6238 code (HMAC-SHA1, 30 s, 6 digits) of a base32 secret at the given 30 s step. */
    public static String totp(String secret, long step) {
        try {
            String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
            byte[] key = new byte[secret.length() * 5 / 8];
            for (int i = 0; i < key.length * 8; i++) {
                key[i / 8] |= (abc.indexOf(secret.charAt(i / 5)) >> (4 - i % 5) & 1) << (7 - i % 8);
            }
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            // This is RFC 4226 dynamic truncation. The low nibble of the last HMAC byte picks the
            // offset: h[19] = 0x5a gives o = 10, and bytes 10 to 13 form the 31-bit value taken
            // mod 10^6.
            int o = h[19] & 15;
            int v = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | h[o + 3] & 0xff) % 1_000_000;
            return String.format("%06d", v);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean totpOk(String secret, String code) {
        long step = System.currentTimeMillis() / 30_000L;
        // Codes from the previous, current and next 30-second step are accepted, which tolerates
        // about 30 s of clock skew either way.
        for (long s = step - 1; s <= step + 1; s++) if (totp(secret, s).equals(code)) return true;
        return false;
    }

    // ---------------------------------------------------------------- MPC grants and wallets

    private Object mpcCode(Req r, Session s) {
        Grant g = new Grant();
        g.account = s.account;
        g.deviceId = s.deviceId;
        g.type = r.f("type");
        if (g.type.equals("sign")) {
            g.wallet = wallet(s.account, r.f("wid"));
            g.sid = r.f("sid");
            g.address = r.f("address");
            if (!g.wallet.sids.containsValue(g.sid)) throw new Fail("400", "share not of this wallet");
            boolean owns = g.wallet.addresses.stream().anyMatch(a -> str(a, "address").equalsIgnoreCase(g.address));
            if (!owns) throw new Fail("400", "address not of this wallet");
        } else if (!g.type.equals("create")) {
            throw new Fail("400", "unknown mpc code type");
        }
        String code = hex(16);
        grants.put(code, g);
        return code;
    }

    private Object mpcSave(Req r, Session s) {
        Grant g = grants.remove(r.f("code"));
        if (g == null || g.account != s.account || !g.type.equals("create") || g.expires < System.currentTimeMillis()) {
            throw new Fail("400", "mpc code invalid");
        }
        if (g.created.isEmpty()) throw new Fail("400", "no key generated under this code");
        Wallet w = new Wallet();
        for (JsonElement e : JsonParser.parseString(r.f("shares")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String crypto = str(o, "type").toLowerCase();
            if (!g.created.containsKey(crypto)) throw new Fail("400", "share of a key not generated: " + crypto);
            w.shares.put(crypto, str(o, "share"));
        }
        for (JsonElement e : JsonParser.parseString(r.f("ads")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (!addressProofOk(o)) throw new Fail("400", "address proof invalid: " + str(o, "address"));
            w.addresses.add(o);
        }
        for (Map.Entry<String, byte[]> e : g.created.entrySet()) {
            String sid = hex(8);
            serverShares.put(sid, e.getValue());
            w.sids.put(e.getKey(), sid);
        }
        synchronized (this) {
            w.wid = String.valueOf(nextWid++);
        }
        w.name = "Wallet " + (s.account.wallets.size() + 1);
        s.account.wallets.add(w);
        // A new wallet's addresses get the stand-in's starting funds (data.json "grant") on its own ledger.
        for (JsonObject ad : w.addresses) ledger.grant(str(ad, "type"), str(ad, "address"));
        return map("wid", w.wid, "name", w.name, "photo", w.photo, "sids", GSON.toJson(w.sids));
    }

    // An EVM address proves itself with a 64-byte r||s signature of signMsg that recovers to it.
    private static boolean addressProofOk(JsonObject o) {
        // Only EVM addresses are checked cryptographically. Any other type passes with any
        // non-empty sign.
        if (!str(o, "type").equalsIgnoreCase("evm")) return !str(o, "sign").isEmpty();
        byte[] sig = Numeric.hexStringToByteArray(str(o, "sign"));
        if (sig.length < 64) return false;
        ECDSASignature rs = new ECDSASignature(new BigInteger(1, java.util.Arrays.copyOfRange(sig, 0, 32)),
                new BigInteger(1, java.util.Arrays.copyOfRange(sig, 32, 64)));
        byte[] hash = Numeric.hexStringToByteArray(str(o, "signMsg"));
        // Recovery ids 0 and 1 are tried because the 64-byte proof carries no v byte.
        for (int id = 0; id < 2; id++) {
            BigInteger key = Sign.recoverFromSignature(id, rs, hash);
            if (key != null && ("0x" + Keys.getAddress(key)).equalsIgnoreCase(str(o, "address"))) return true;
        }
        return false;
    }

    private static Wallet wallet(Account a, String wid) {
        for (Wallet w : a.wallets) if (w.wid.equals(wid)) return w;
        throw new Fail("404", "no such wallet");
    }

    Grant grant(String code, String deviceId) {
        Grant g = grants.get(code);
        if (g == null || g.expires < System.currentTimeMillis() || !g.deviceId.equals(deviceId)) return null;
        return g;
    }

    // ---------------------------------------------------------------- swaps (Ledger's router; one chain, EVM)

    private static String word(String v) {
        BigInteger n = v.startsWith("0x") ? Numeric.toBigInt(v) : new BigInteger(v);
        return Numeric.toHexStringNoPrefixZeroPadded(n, 64);
    }

    private Object swapQuote(Req r) {
        String chainId = r.f("fChainId");
        JsonObject fee = data.getAsJsonObject("walletFee");
        if (!chainId.equals(r.f("tChainId"))) throw new Fail("400", "no route for this pair");
        BigInteger[] fees = ledger.fees(chainId);
        if (!r.f("walletFeeRevision").equals(str(fee, "revision"))) throw new Fail("FEE_CONFIG_CHANGED", "fee configuration changed");
        String[] tokens = {r.f("from").toLowerCase(), r.f("to").toLowerCase()};
        List<Object> side = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            if (tokens[i].isEmpty() || tokens[i].equals(Ledger.NATIVE)) tokens[i] = Ledger.NATIVE;
            JsonObject a = asset(chainId, tokens[i].equals(Ledger.NATIVE) ? "" : tokens[i]);
            if (a == null) throw new Fail("400", "no route for this pair");
            side.add(map("chainId", chainId, "logo", str(a, "logoURI"), "decimal", str(a, "decimals"), "isHoneyPot", "0",
                    "taxRate", "0", "tokenContractAddress", tokens[i], "tokenSymbol", str(a, "symbol"),
                    "tokenUnitPrice", price(chainId, str(a, "address"))));
        }
        int bps = fee.get("swapBps").getAsInt();
        BigInteger amount = new BigInteger(r.f("amount")), got = ledger.quote(chainId, tokens[0], tokens[1], amount, bps);
        // The text after the last "-" is used, so "0.5-1" gives 1, and the result is clamped to 0
        // to 50 percent. min = got × (100 − s) / 100, rounded down: got 1000 and s 0.5 give 995.
        BigDecimal slippage = new BigDecimal(r.f("slippage").isEmpty() ? "0.5" : r.f("slippage").replaceAll(".*-", "")).max(BigDecimal.ZERO).min(BigDecimal.valueOf(50));
        BigInteger min = new BigDecimal(got).multiply(BigDecimal.valueOf(100).subtract(slippage)).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).toBigInteger();
        String recipient = r.f("recipient").isEmpty() ? r.f("address") : r.f("recipient");
        String call = "0x" + Ledger.SWAP + word(tokens[0]) + word(tokens[1]) + word(amount.toString()) + word(min.toString()) + word(recipient);
        Map<String, Object> route = map("chainId", chainId, "estimateGasFee", fees[0].multiply(BigInteger.valueOf(150_000)).toString(),
                "fromToken", side.get(0), "fromTokenAmount", amount.toString(), "toToken", side.get(1), "toTokenAmount", got.toString());
        route.put("tradeFee", "0");
        route.put("priceImpactPercentage", "0");
        route.put("originToTokenAmount", got.toString());
        route.put("quoteCompareList", new ArrayList<>());
        route.put("swapMode", r.f("mode"));
        route.put("dexRouterList", List.of(map("dexProtocol", map("dexName", Ledger.ROUTER_NAME, "percent", "100", "dexLogo", ""))));
        Map<String, Object> tx = map("data", call, "dataHex", call, "from", r.f("address"), "gas", "150000",
                "gasPrice", fees[0].toString(), "maxPriorityFeePerGas", fees[1].toString(), "maxSpendAmount", amount.toString());
        tx.put("minReceiveAmount", min.toString());
        tx.put("to", ledger.router);
        tx.put("value", tokens[0].equals(Ledger.NATIVE) ? amount.toString() : "0");
        Map<String, Object> quote = map("routerResult", route, "tx", tx, "isBuy", "1", "pair", "", "swapPrice", "", "mev", "0");
        quote.put("walletFee", map("policy", str(fee, "policy"), "bps", bps, "basis", "input",
                "recipient", str(fee.getAsJsonObject("recipients"), chainId), "revision", str(fee, "revision")));
        return quote;
    }

    // ---------------------------------------------------------------- uploads

    private Object presign(Req r) {
        int bytes = Integer.parseInt(r.f("bytes"));
        if (bytes <= 0 || bytes > 10 * 1024 * 1024) throw new Fail("400", "bad size");
        if (!r.f("contentType").startsWith("image/")) throw new Fail("400", "images only");
        String id = hex(12);
        uploads.put(id, new Object[]{r.f("contentType"), null, bytes});
        String base = "https://127.0.0.1:" + https.getAddress().getPort() + "/v1/";
        return map("uploadUrl", base + "upload/" + id, "viewUrl", base + "user/assets/" + id);
    }

    private void upload(Req r, byte[] bytes) throws Exception {
        Object[] file = uploads.get(r.path.substring(7));
        // A presigned upload is accepted once. It must be a PUT whose byte count and Content-Type
        // equal those given to presign, and anything else gets 403 with an empty body.
        boolean ok = file != null && file[1] == null && r.method.equals("PUT") && (int) file[2] == bytes.length
                && file[0].equals(r.h("Content-Type"));
        if (ok) file[1] = bytes;
        send(r.ex, ok ? 200 : 403, "text/plain", new byte[0]);
    }

    // ---------------------------------------------------------------- chains, assets and balances

    private JsonArray chains() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("chains")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("baseFee");
            c.remove("tip");
            // A data.json chain flagged "tls" gets its RPC on the https base, and all others get
            // the plain http one. The flag itself is removed from the copy sent to the app.
            String base = c.remove("tls") == null ? apiBase() : tlsBase();
            c.addProperty("rpc", base + "user/rpc/" + str(c, "chainId"));
            out.add(c);
        }
        return out;
    }

    /** data.json's config rows and the About screen's links (X, Telegram, contact), which lead to this server's own pages. */
    private JsonArray config() {
        JsonArray out = data.getAsJsonArray("config").deepCopy();
        for (String link : new String[]{"twitter", "telegram", "contact"}) {
            JsonObject c = new JsonObject();
            c.addProperty("name", "url_" + link);
            c.addProperty("value", apiBase() + "public/links/" + link);
            c.addProperty("dr", 0);
            out.add(c);
        }
        return out;
    }

    private Object versioned(String name, JsonArray list) {
        return map("version", str(data.getAsJsonObject("versions"), name), "list", list);
    }

    JsonObject asset(String chainId, String contract) {
        for (JsonElement e : data.getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "chainId").equals(chainId) && str(a, "address").equalsIgnoreCase(contract)) return a;
        }
        return null;
    }

    /** Solana's coin asked for by the app's name for it (its main asset): the coin, contract "" here. */
    static String coin(String chainId, String contract) {
        return chainId.equals("900") && contract.equalsIgnoreCase(Solana.NATIVE) ? "" : contract;
    }

    String nativePrice(String chainId) {
        JsonObject a = asset(chainId, "");
        return a == null ? "0" : price(chainId, "");
    }

    String price(String chainId, String contract) {
        JsonObject prices = data.getAsJsonObject("prices");
        JsonElement p = prices.get(chainId + ":" + contract.toLowerCase());
        return p == null ? "0" : p.getAsString();
    }

    private Object balances(String json, boolean perChain) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            String chainId = str(q, "chainId"), address = str(q, "address");
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement ae : data.getAsJsonArray("assets")) {
                JsonObject a = ae.getAsJsonObject();
                if (!str(a, "chainId").equals(chainId)) continue;
                Map<String, Object> row = assetBalance(chainId, address, str(a, "address"));
                total = total.add(new BigDecimal((String) row.get("value")));
                if (!perChain) out.add(row);
            }
            if (perChain) out.add(map("chainId", chainId, "address", address, "value", total.toPlainString()));
        }
        return out;
    }

    private Map<String, Object> assetBalance(String chainId, String address, String contract) {
        String held = coin(chainId, contract);
        JsonObject a = asset(chainId, held);
        if (a == null) throw new Fail("404", "unknown asset");
        int decimals = Integer.parseInt(str(a, "decimals"));
        BigInteger raw = ledger.balance(chainId, address, held);
        BigDecimal balance = new BigDecimal(raw).movePointLeft(decimals);
        String price = price(chainId, held);
        Map<String, Object> m = map("chainId", chainId, "address", address, "contract", held.equals(contract) ? str(a, "address") : contract,
                "name", str(a, "name"), "symbol", str(a, "symbol"), "decimals", str(a, "decimals"));
        m.put("logoURI", str(a, "logoURI"));
        m.put("balance", raw.toString()); // in the asset's smallest unit, as the app stores and divides it
        m.put("price", price);
        // value = raw / 10^decimals × price, rounded to cents: raw 1500000, decimals 6 and price
        // "2" give "3.00".
        m.put("value", balance.multiply(new BigDecimal(price)).setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("type", str(a, "type"));
        m.put("assetType", str(a, "assetType"));
        m.put("groupValue", str(a, "groupValue"));
        m.put("custom", "");
        m.put("tags", str(a, "tags"));
        m.put("sorts", a.get("sorts").getAsInt());
        m.put("rise", Markets.change24h(this, chainId, contract));
        m.put("dr", 0);
        return m;
    }

    // ---------------------------------------------------------------- small helpers

    private Object userInfo(Account a) {
        return map("uid", a.uid, "code", a.code, "email", a.email, "nickname", a.nickname, "photo", a.photo,
                "phone", a.phone, "pubKey", a.pubkey);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Numeric.toHexStringNoPrefix(b);
    }

    private static String token() {
        return hex(24);
    }
}
