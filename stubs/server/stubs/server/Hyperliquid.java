// Stand-in for Hyperliquid's API (https://api.hyperliquid.xyz/: POST /info, POST /exchange and the /ws websocket),
// which can't be had here. A loopback HTTP and websocket server on one port, answering what the app asks
// (trading/perps, network/PerpetualMarketClient, portfolio/AccountEquityService, trading/stream/PublicMarketSocket) from
// its own state: the markets of hyperliquid.json, each with a book of the stand-in's own resting liquidity and the
// accounts' resting orders; accounts (made on first sight, with USDC collateral), their positions, leverage, margin,
// PnL, fees, fills and trigger (TP/SL) orders. An exchange action is accepted only when its signature, over the
// EIP-712 hash rebuilt as the app's HyperliquidOrderCodec builds it, recovers to an account's address inside the
// nonce and expiresAfter window; orders fill against the book. State lives in memory for one run.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

public final class Hyperliquid implements AutoCloseable {
    static final Gson GSON = new Gson();
    static final String ZERO_ADDRESS = "0x0000000000000000000000000000000000000000";
    static final long DAY = 86_400_000L;

    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    static final class Market {
        int asset, szDecimals, maxLeverage;
        String name;
        BigDecimal prevDayPx, funding, lastPx;
        final List<Order> bids = new ArrayList<>(), asks = new ArrayList<>();
        final List<BigDecimal[]> trades = new ArrayList<>(); // time, price, size
    }

    static final class Order {
        long oid, time, statusTime;
        String owner, cloid, tif = "Gtc", tpsl, status = "open";
        Market market;
        boolean buy, reduceOnly;
        BigDecimal px, sz, origSz, triggerPx;
        Order parent;
        final List<Order> children = new ArrayList<>();
    }

    static final class Position {
        BigDecimal szi = BigDecimal.ZERO, entryPx = BigDecimal.ZERO;
    }

    static final class Account {
        String user;
        BigDecimal usdc;
        boolean terms = true;
        String abstraction = "disabled";
        final Map<String, Position> positions = new LinkedHashMap<>();
        final Map<String, Integer> leverage = new HashMap<>();
        final Set<Long> nonces = new HashSet<>();
        final List<JsonObject> fills = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
    }

    /** One websocket and what it is subscribed to. */
    static final class Sub {
        final OutputStream out;
        final List<JsonObject> subscriptions = new CopyOnWriteArrayList<>();

        Sub(OutputStream out) {
            this.out = out;
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            out.write(0x80 | opcode);
            if (payload.length < 126) out.write(payload.length);
            else if (payload.length < 65536) out.write(new byte[]{126, (byte) (payload.length >> 8), (byte) payload.length});
            else {
                out.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) out.write((int) ((long) payload.length >>> shift) & 0xff);
            }
            out.write(payload);
            out.flush();
        }

        void text(String text) {
            try {
                send(1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }
    }

    private final JsonObject config;
    private final BigDecimal startUsdc, takerRate, makerRate;
    private final int defaultLeverage;
    private final List<Market> markets = new ArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Sub> subs = new CopyOnWriteArrayList<>();
    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool(Hyperliquid::daemon);
    private final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor(Hyperliquid::daemon);
    private long nextOid = 1000, nextTid = 1;

    private Hyperliquid() throws IOException {
        try (InputStreamReader in = new InputStreamReader(Hyperliquid.class.getResourceAsStream("hyperliquid.json"), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(in).getAsJsonObject();
        }
        startUsdc = config.get("startUsdc").getAsBigDecimal();
        takerRate = config.get("takerRate").getAsBigDecimal();
        makerRate = config.get("makerRate").getAsBigDecimal();
        defaultLeverage = config.get("defaultLeverage").getAsInt();
        for (JsonElement e : config.getAsJsonArray("markets")) {
            JsonObject o = e.getAsJsonObject();
            Market m = new Market();
            m.asset = markets.size();
            m.name = o.get("name").getAsString();
            m.szDecimals = o.get("szDecimals").getAsInt();
            m.maxLeverage = o.get("maxLeverage").getAsInt();
            m.prevDayPx = o.get("prevDayPx").getAsBigDecimal();
            m.funding = o.get("funding").getAsBigDecimal();
            m.lastPx = o.get("mid").getAsBigDecimal();
            BigDecimal tick = o.get("tick").getAsBigDecimal(), size = o.get("size").getAsBigDecimal();
            // The stand-in's own liquidity: levels a tick apart on each side of the mid.
            for (int i = 1; i <= o.get("levels").getAsInt(); i++) {
                BigDecimal step = tick.multiply(BigDecimal.valueOf(i));
                m.bids.add(makerOrder(m, true, m.lastPx.subtract(step), size));
                m.asks.add(makerOrder(m, false, m.lastPx.add(step), size));
            }
            markets.add(m);
        }
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::accept);
        // Subscribers get each subscribed state again every second (the book's time is the clock's).
        pusher.scheduleAtFixedRate(this::pushAll, 1, 1, TimeUnit.SECONDS);
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "hyperliquid");
        t.setDaemon(true);
        return t;
    }

    /** Starts the stand-in on a free loopback port. */
    public static Hyperliquid start() throws IOException {
        return new Hyperliquid();
    }

    /** The address the app's hyperliquid setting takes (network/WalletHosts.kt). */
    public String base() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /** Adds USDC to an account's collateral (withdrawable), as a deposit reaching the exchange does. */
    public synchronized void credit(String user, BigDecimal usdc) {
        account(user).usdc = account(user).usdc.add(usdc);
    }

    @Override
    public void close() throws IOException {
        pusher.shutdownNow();
        server.close();
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP and websocket plumbing

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return sb.length() == 0 ? null : sb.toString();
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    private void serve(Socket socket) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            for (String request; (request = line(in)) != null && !request.isEmpty(); ) {
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
                    int i = h.indexOf(':');
                    headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
                }
                String path = request.split(" ")[1];
                if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && path.equals("/ws")) {
                    websocket(in, out, headers.get("sec-websocket-key"));
                    return;
                }
                String body = new String(in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0"))), StandardCharsets.UTF_8);
                int status = 200;
                String answer;
                try {
                    if (path.equals("/info")) answer = info(JsonParser.parseString(body).getAsJsonObject());
                    else if (path.equals("/exchange")) answer = exchange(JsonParser.parseString(body).getAsJsonObject());
                    else {
                        status = 404;
                        answer = "not found";
                    }
                } catch (Refused e) {
                    answer = GSON.toJson(Map.of("status", "err", "response", e.getMessage()));
                } catch (RuntimeException e) {
                    status = 422;
                    answer = "Failed to deserialize the JSON body: " + e;
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: application/json\r\n"
                        + "Content-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
            }
        } catch (Exception ignored) {
        }
    }

    private void websocket(InputStream in, OutputStream out, String key) throws Exception {
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        Sub sub = new Sub(out);
        subs.add(sub);
        try {
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) return;
                long length = b1 & 127;
                if (length >= 126) {
                    int bytes = length == 126 ? 2 : 8;
                    length = 0;
                    for (int i = 0; i < bytes; i++) length = length << 8 | in.read();
                }
                byte[] mask = (b1 & 128) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) length);
                if (mask != null) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = b0 & 15;
                if (opcode == 8) {
                    sub.send(8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    return;
                }
                if (opcode == 9) sub.send(10, payload);
                if (opcode == 1) message(sub, new String(payload, StandardCharsets.UTF_8));
            }
        } finally {
            subs.remove(sub);
        }
    }

    private void message(Sub sub, String text) {
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        String method = m.has("method") ? m.get("method").getAsString() : "";
        if (method.equals("ping")) {
            sub.text("{\"channel\":\"pong\"}");
            return;
        }
        JsonObject subscription = m.has("subscription") ? m.getAsJsonObject("subscription") : null;
        String type = subscription == null || !subscription.has("type") ? "" : subscription.get("type").getAsString();
        // Only these six subscription types are accepted; anything else gets the "Invalid
        // subscription" error. That includes the public feed's other types (allMids, trades,
        // candle, userFills and more) and its unsubscribe and post methods.
        if (!method.equals("subscribe") || !Set.of("l2Book", "activeAssetCtx", "allDexsClearinghouseState", "spotState",
                "orderUpdates", "userEvents").contains(type)) {
            sub.text("{\"channel\":\"error\",\"data\":\"Invalid subscription\"}");
            return;
        }
        JsonObject ack = new JsonObject();
        ack.addProperty("channel", "subscriptionResponse");
        ack.add("data", m);
        sub.text(ack.toString());
        sub.subscriptions.add(subscription);
        push(sub, subscription);
    }

    private void pushAll() {
        for (Sub sub : subs) for (JsonObject s : sub.subscriptions) push(sub, s);
    }

    private void push(Sub sub, JsonObject s) {
        try {
            sub.text(frame(s));
        } catch (RuntimeException e) {
            sub.subscriptions.remove(s);
            sub.text("{\"channel\":\"error\",\"data\":\"Invalid subscription\"}");
        }
    }

    private String frame(JsonObject s) {
        synchronized (this) {
            String type = s.get("type").getAsString();
            JsonObject data;
            switch (type) {
                case "l2Book":
                    data = book(market(s.get("coin").getAsString()));
                    break;
                case "activeAssetCtx":
                    data = new JsonObject();
                    data.addProperty("coin", s.get("coin").getAsString());
                    data.add("ctx", context(market(s.get("coin").getAsString())));
                    break;
                case "allDexsClearinghouseState": {
                    data = new JsonObject();
                    data.addProperty("user", s.get("user").getAsString());
                    JsonArray row = new JsonArray();
                    row.add("");
                    row.add(clearinghouse(account(s.get("user").getAsString())));
                    JsonArray rows = new JsonArray();
                    rows.add(row);
                    data.add("clearinghouseStates", rows);
                    break;
                }
                case "spotState":
                    data = new JsonObject();
                    data.addProperty("user", s.get("user").getAsString());
                    data.add("spotState", spot());
                    break;
                default:
                    // orderUpdates and userEvents always carry an empty data array, and it is
                    // resent every second. The public feed sends these channels only when an order
                    // or account event happens.
                    return "{\"channel\":\"" + type + "\",\"data\":[]}";
            }
            JsonObject frame = new JsonObject();
            frame.addProperty("channel", type);
            frame.add("data", data);
            return frame.toString();
        }
    }

    // ---------------------------------------------------------------- POST /info

    private synchronized String info(JsonObject q) {
        String type = q.get("type").getAsString();
        String dex = q.has("dex") ? q.get("dex").getAsString() : "";
        // Any dex other than the empty default is refused here with a 422. The public API also
        // serves builder-deployed perp dexs by name, and its perpDexs list names them after the
        // leading null.
        if (!dex.isEmpty()) throw new IllegalArgumentException("unknown dex " + dex);
        switch (type) {
            case "perpDexs":
                return "[null]";
            case "meta":
                return meta().toString();
            case "metaAndAssetCtxs": {
                JsonArray contexts = new JsonArray();
                for (Market m : markets) contexts.add(context(m));
                JsonArray out = new JsonArray();
                out.add(meta());
                out.add(contexts);
                return out.toString();
            }
            case "spotMeta": {
                JsonObject usdc = new JsonObject();
                usdc.addProperty("name", "USDC");
                usdc.addProperty("index", 0);
                usdc.addProperty("szDecimals", 8);
                usdc.addProperty("weiDecimals", 8);
                JsonObject out = new JsonObject();
                JsonArray tokens = new JsonArray();
                tokens.add(usdc);
                out.add("tokens", tokens);
                out.add("universe", new JsonArray());
                return out.toString();
            }
            case "legalCheck": {
                Account a = account(user(q));
                JsonObject out = new JsonObject();
                out.addProperty("ipAllowed", true);
                out.addProperty("acceptedTerms", a.terms);
                out.addProperty("userAllowed", true);
                out.addProperty("restrictions", "n");
                return out.toString();
            }
            case "userRole":
                account(user(q));
                return "{\"role\":\"user\"}";
            case "userAbstraction":
                return GSON.toJson(account(user(q)).abstraction);
            case "clearinghouseState":
                return clearinghouse(account(user(q))).toString();
            case "spotClearinghouseState":
                account(user(q));
                return spot().toString();
            case "frontendOpenOrders": {
                JsonArray out = new JsonArray();
                for (Order o : account(user(q)).orders) if (o.status.equals("open")) out.add(orderJson(o));
                return out.toString();
            }
            case "activeAssetData":
                return activeAssetData(account(user(q)), q.get("user").getAsString(), market(q.get("coin").getAsString())).toString();
            case "userFees": {
                account(user(q));
                JsonObject out = new JsonObject();
                out.addProperty("userCrossRate", takerRate.toPlainString());
                out.addProperty("userAddRate", makerRate.toPlainString());
                return out.toString();
            }
            case "l2Book":
                return book(market(q.get("coin").getAsString())).toString();
            case "candleSnapshot":
                return candles(q.getAsJsonObject("req")).toString();
            case "orderStatus": {
                JsonElement id = q.get("oid");
                for (Order o : account(user(q)).orders) {
                    boolean match = id.getAsJsonPrimitive().isNumber() ? o.oid == id.getAsLong() : id.getAsString().equalsIgnoreCase(o.cloid);
                    if (!match) continue;
                    JsonObject order = new JsonObject();
                    order.add("order", orderJson(o));
                    order.addProperty("status", o.status);
                    order.addProperty("statusTimestamp", o.statusTime);
                    JsonObject out = new JsonObject();
                    out.addProperty("status", "order");
                    out.add("order", order);
                    return out.toString();
                }
                return "{\"status\":\"unknownOid\"}";
            }
            case "userFillsByTime": {
                long from = q.get("startTime").getAsLong();
                JsonArray out = new JsonArray();
                // endTime is not read, and every fill since startTime is returned with no cap. The
                // public endpoint honours endTime and limits how many fills one answer holds.
                for (JsonObject f : account(user(q)).fills) if (f.get("time").getAsLong() >= from) out.add(f);
                return out.toString();
            }
            case "acceptTerms2": {
                Account a = account(user(q));
                long time = q.get("time").getAsLong();
                if (Math.abs(System.currentTimeMillis() - time) > 120_000) throw new Refused("Terms signature expired");
                JsonObject message = new JsonObject();
                message.addProperty("hyperliquidChain", "Mainnet");
                message.addProperty("time", time);
                String typed = typedData("HyperliquidSignTransaction", Numeric.toBigInt(q.get("signatureChainId").getAsString()).longValue(),
                        "Hyperliquid:AcceptTerms", new String[][]{{"hyperliquidChain", "string"}, {"time", "uint64"}}, message);
                if (!signer(typed, q.getAsJsonObject("signature")).equals(a.user)) throw new Refused("Terms signature does not match the user");
                a.terms = true;
                return "{\"status\":\"ok\"}";
            }
            default:
                throw new IllegalArgumentException("unknown info type " + type);
        }
    }

    private static String user(JsonObject q) {
        String user = q.get("user").getAsString();
        if (!user.matches("0x[0-9a-fA-F]{40}")) throw new IllegalArgumentException("bad user");
        return user;
    }

    private Account account(String user) {
        return accounts.computeIfAbsent(user.toLowerCase(), u -> {
            Account a = new Account();
            a.user = u;
            // Every address starts with the configured USDC collateral the first time it is seen,
            // even on a read-only info query. The public exchange gives an unfunded address a zero
            // balance.
            a.usdc = startUsdc;
            return a;
        });
    }

    private Market market(String coin) {
        for (Market m : markets) if (m.name.equals(coin)) return m;
        throw new IllegalArgumentException("unknown coin " + coin);
    }

    private JsonObject meta() {
        JsonArray universe = new JsonArray();
        for (Market m : markets) {
            JsonObject o = new JsonObject();
            o.addProperty("name", m.name);
            o.addProperty("szDecimals", m.szDecimals);
            o.addProperty("maxLeverage", m.maxLeverage);
            universe.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("universe", universe);
        out.addProperty("collateralToken", 0);
        return out;
    }

    /** The mark: the book's mid, or the last trade's price while a side is empty. */
    private static BigDecimal mark(Market m) {
        if (m.bids.isEmpty() || m.asks.isEmpty()) return m.lastPx;
        return m.bids.get(0).px.add(m.asks.get(0).px).divide(BigDecimal.valueOf(2)).stripTrailingZeros();
    }

    private JsonObject context(Market m) {
        BigDecimal volume = BigDecimal.ZERO, open = BigDecimal.ZERO;
        long since = System.currentTimeMillis() - DAY;
        for (BigDecimal[] t : m.trades) if (t[0].longValue() >= since) volume = volume.add(t[1].multiply(t[2]));
        for (Account a : accounts.values()) {
            Position p = a.positions.get(m.name);
            if (p != null) open = open.add(p.szi.abs());
        }
        JsonObject o = new JsonObject();
        // Mark, mid and oracle prices are all the book's mid here. On the public exchange the
        // oracle comes from outside price feeds and the mark is derived separately. Funding is the
        // fixed configured value and is never charged to positions.
        o.addProperty("markPx", plain(mark(m)));
        o.addProperty("midPx", plain(mark(m)));
        o.addProperty("oraclePx", plain(mark(m)));
        o.addProperty("prevDayPx", plain(m.prevDayPx));
        o.addProperty("funding", plain(m.funding));
        o.addProperty("openInterest", plain(open));
        o.addProperty("dayNtlVlm", plain(volume));
        return o;
    }

    private JsonObject book(Market m) {
        JsonArray sides = new JsonArray();
        for (List<Order> side : List.of(m.bids, m.asks)) {
            JsonArray levels = new JsonArray();
            JsonObject level = null;
            for (Order o : side) {
                if (level != null && level.get("px").getAsString().equals(plain(o.px))) {
                    level.addProperty("sz", plain(new BigDecimal(level.get("sz").getAsString()).add(o.sz)));
                    level.addProperty("n", level.get("n").getAsInt() + 1);
                    continue;
                }
                if (levels.size() == 20) break;
                level = new JsonObject();
                level.addProperty("px", plain(o.px));
                level.addProperty("sz", plain(o.sz));
                level.addProperty("n", 1);
                levels.add(level);
            }
            sides.add(levels);
        }
        JsonObject out = new JsonObject();
        out.addProperty("coin", m.name);
        out.addProperty("time", System.currentTimeMillis());
        out.add("levels", sides);
        return out;
    }

    private JsonArray candles(JsonObject req) {
        Market m = market(req.get("coin").getAsString());
        String interval = req.get("interval").getAsString();
        // Only these six intervals are known. Any other one, such as 3m, 30m, 2h, 8h, 12h, 3d, 1w
        // or 1M, which the public API accepts, unboxes a null and ends as a 422. Candles here
        // carry no trade count "n".
        long span = Map.of("1m", 60_000L, "5m", 300_000L, "15m", 900_000L, "1h", 3_600_000L, "4h", 14_400_000L, "1d", DAY).get(interval);
        long end = req.get("endTime").getAsLong(), start = Math.max(req.get("startTime").getAsLong(), end - span * 5000);
        JsonArray out = new JsonArray();
        BigDecimal last = m.trades.isEmpty() ? mark(m) : m.trades.get(0)[1];
        for (long t = start - start % span; t <= end; t += span) {
            BigDecimal open = last, high = last, low = last, volume = BigDecimal.ZERO;
            for (BigDecimal[] trade : m.trades) {
                if (trade[0].longValue() < t || trade[0].longValue() >= t + span) continue;
                high = high.max(trade[1]);
                low = low.min(trade[1]);
                last = trade[1];
                volume = volume.add(trade[2]);
            }
            JsonObject c = new JsonObject();
            c.addProperty("t", t);
            c.addProperty("T", t + span - 1);
            c.addProperty("s", m.name);
            c.addProperty("i", interval);
            c.addProperty("o", plain(open));
            c.addProperty("c", plain(last));
            c.addProperty("h", plain(high));
            c.addProperty("l", plain(low));
            c.addProperty("v", plain(volume));
            out.add(c);
        }
        return out;
    }

    private int leverage(Account a, Market m) {
        return a.leverage.getOrDefault(m.name, Math.min(defaultLeverage, m.maxLeverage));
    }

    private BigDecimal accountValue(Account a) {
        BigDecimal value = a.usdc;
        for (Map.Entry<String, Position> e : a.positions.entrySet()) {
            value = value.add(e.getValue().szi.multiply(mark(market(e.getKey())).subtract(e.getValue().entryPx)));
        }
        return value;
    }

    private BigDecimal marginUsed(Account a) {
        BigDecimal used = BigDecimal.ZERO;
        for (Map.Entry<String, Position> e : a.positions.entrySet()) {
            Market m = market(e.getKey());
            used = used.add(e.getValue().szi.abs().multiply(mark(m)).divide(BigDecimal.valueOf(leverage(a, m)), 6, RoundingMode.UP));
        }
        // Resting orders that open exposure hold their margin too.
        for (Order o : a.orders) {
            if (o.status.equals("open") && o.triggerPx == null && !o.reduceOnly) {
                used = used.add(o.sz.multiply(o.px).divide(BigDecimal.valueOf(leverage(a, o.market)), 6, RoundingMode.UP));
            }
        }
        return used;
    }

    private BigDecimal available(Account a) {
        return accountValue(a).subtract(marginUsed(a)).max(BigDecimal.ZERO);
    }

    private JsonObject clearinghouse(Account a) {
        BigDecimal value = accountValue(a), notional = BigDecimal.ZERO, positionMargin = BigDecimal.ZERO;
        JsonArray positions = new JsonArray();
        for (Map.Entry<String, Position> e : a.positions.entrySet()) {
            Market m = market(e.getKey());
            Position p = e.getValue();
            int lev = leverage(a, m);
            BigDecimal mark = mark(m), size = p.szi.abs(), positionValue = size.multiply(mark);
            BigDecimal margin = positionValue.divide(BigDecimal.valueOf(lev), 6, RoundingMode.UP);
            BigDecimal pnl = p.szi.multiply(mark.subtract(p.entryPx));
            // Liquidation where the account's value falls to the maintenance margin (half the initial at max leverage).
            BigDecimal maintenance = positionValue.divide(BigDecimal.valueOf(2L * m.maxLeverage), 6, RoundingMode.UP);
            // Only a liquidation price is reported. No position is ever liquidated here, whatever
            // the mark does.
            BigDecimal liquidation = mark.subtract(value.subtract(maintenance).divide(p.szi, 6, RoundingMode.HALF_UP));
            notional = notional.add(positionValue);
            positionMargin = positionMargin.add(margin);
            JsonObject lj = new JsonObject();
            lj.addProperty("type", "cross");
            lj.addProperty("value", lev);
            JsonObject o = new JsonObject();
            o.addProperty("coin", m.name);
            o.addProperty("szi", plain(p.szi));
            o.addProperty("entryPx", plain(p.entryPx));
            o.addProperty("positionValue", plain(positionValue));
            o.addProperty("unrealizedPnl", plain(pnl));
            o.addProperty("returnOnEquity", plain(pnl.divide(size.multiply(p.entryPx).divide(BigDecimal.valueOf(lev), 12, RoundingMode.HALF_UP), 6, RoundingMode.HALF_UP)));
            if (liquidation.signum() > 0) o.addProperty("liquidationPx", plain(liquidation));
            else o.add("liquidationPx", com.google.gson.JsonNull.INSTANCE);
            o.addProperty("marginUsed", plain(margin));
            o.addProperty("maxLeverage", m.maxLeverage);
            o.add("leverage", lj);
            JsonObject row = new JsonObject();
            row.addProperty("type", "oneWay");
            row.add("position", o);
            positions.add(row);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("accountValue", plain(value));
        summary.addProperty("totalNtlPos", plain(notional));
        summary.addProperty("totalRawUsd", plain(a.usdc));
        summary.addProperty("totalMarginUsed", plain(positionMargin));
        JsonObject out = new JsonObject();
        out.add("marginSummary", summary);
        out.add("crossMarginSummary", summary);
        out.addProperty("crossMaintenanceMarginUsed", plain(positionMargin.divide(BigDecimal.valueOf(2), 6, RoundingMode.UP)));
        out.addProperty("withdrawable", plain(available(a)));
        out.add("assetPositions", positions);
        out.addProperty("time", System.currentTimeMillis());
        return out;
    }

    /** The spot side holds no USDC: the collateral is the perps account's (standard mode). */
    private static JsonObject spot() {
        JsonObject usdc = new JsonObject();
        usdc.addProperty("coin", "USDC");
        usdc.addProperty("token", 0);
        usdc.addProperty("total", "0");
        usdc.addProperty("hold", "0");
        usdc.addProperty("entryNtl", "0");
        JsonArray balances = new JsonArray();
        balances.add(usdc);
        JsonObject out = new JsonObject();
        out.add("balances", balances);
        return out;
    }

    private JsonObject activeAssetData(Account a, String user, Market m) {
        int lev = leverage(a, m);
        BigDecimal available = available(a), mark = mark(m);
        Position p = a.positions.get(m.name);
        BigDecimal held = p == null ? BigDecimal.ZERO : p.szi;
        // The largest size each side can take: what the free margin opens at the leverage, plus what closes the position.
        BigDecimal open = available.multiply(BigDecimal.valueOf(lev)).divide(mark.multiply(BigDecimal.ONE.add(takerRate.multiply(BigDecimal.valueOf(lev)))),
                m.szDecimals, RoundingMode.DOWN);
        JsonArray max = new JsonArray(), avail = new JsonArray();
        max.add(plain(open.add(held.signum() < 0 ? held.abs() : BigDecimal.ZERO)));
        max.add(plain(open.add(held.signum() > 0 ? held : BigDecimal.ZERO)));
        avail.add(plain(available));
        avail.add(plain(available));
        JsonObject lj = new JsonObject();
        lj.addProperty("type", "cross");
        lj.addProperty("value", lev);
        JsonObject out = new JsonObject();
        out.addProperty("user", user);
        out.addProperty("coin", m.name);
        out.add("leverage", lj);
        out.add("maxTradeSzs", max);
        out.add("availableToTrade", avail);
        out.addProperty("markPx", plain(mark));
        return out;
    }

    private static JsonObject orderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("coin", o.market.name);
        j.addProperty("side", o.buy ? "B" : "A");
        j.addProperty("limitPx", plain(o.px));
        j.addProperty("sz", plain(o.sz));
        j.addProperty("oid", o.oid);
        j.addProperty("timestamp", o.time);
        boolean trigger = o.triggerPx != null;
        j.addProperty("triggerCondition", !trigger ? "N/A" : (o.buy == o.tpsl.equals("sl") ? "Price above " : "Price below ") + plain(o.triggerPx));
        j.addProperty("isTrigger", trigger);
        j.addProperty("triggerPx", trigger ? plain(o.triggerPx) : "0");
        j.add("children", new JsonArray());
        j.addProperty("isPositionTpsl", trigger && o.parent == null);
        j.addProperty("reduceOnly", o.reduceOnly);
        j.addProperty("orderType", !trigger ? "Limit" : o.tpsl.equals("tp") ? "Take Profit Market" : "Stop Market");
        j.addProperty("origSz", plain(o.origSz));
        j.addProperty("tif", trigger ? "" : o.tif);
        if (o.cloid != null) j.addProperty("cloid", o.cloid);
        else j.add("cloid", com.google.gson.JsonNull.INSTANCE);
        return j;
    }

    // ---------------------------------------------------------------- POST /exchange

    private synchronized String exchange(JsonObject body) {
        JsonObject action = body.getAsJsonObject("action");
        String type = action.get("type").getAsString();
        long nonce = body.get("nonce").getAsLong(), now = System.currentTimeMillis();
        if (nonce < now - 2 * DAY || nonce > now + DAY) throw new Refused("Invalid nonce: outside the allowed window");
        if (type.equals("userSetAbstraction")) return setAbstraction(action, body);
        // Any other exchange action falls through to a 422 deserialize error. That includes the
        // public cancelByCloid, scheduleCancel, transfers and withdrawals.
        if (!Set.of("order", "modify", "cancel", "updateLeverage").contains(type)) throw new IllegalArgumentException("unknown action " + type);
        // expiresAfter is required, and its two zero bytes (vault flag, expiry marker) are always
        // hashed in. The public API treats expiresAfter as optional and leaves those bytes out
        // when it is absent; it also accepts a vaultAddress, which is ignored here.
        long expiresAfter = body.get("expiresAfter").getAsLong();
        if (expiresAfter < now) throw new Refused("Action expired");
        // The connection id: the MessagePack action, the nonce, two zero bytes and the expiry, hashed.
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        pack(action, packed);
        for (long v : new long[]{nonce, -1, expiresAfter}) {
            if (v == -1) packed.write(new byte[2], 0, 2);
            else for (int shift = 56; shift >= 0; shift -= 8) packed.write((int) (v >>> shift) & 0xff);
        }
        JsonObject message = new JsonObject();
        message.addProperty("source", "a");
        message.addProperty("connectionId", Numeric.toHexString(Hash.sha3(packed.toByteArray())));
        String typed = typedData("Exchange", 1337, "Agent", new String[][]{{"source", "string"}, {"connectionId", "bytes32"}}, message);
        String signer = signer(typed, body.getAsJsonObject("signature"));
        Account a = accounts.get(signer);
        // The signer must be the account's own address. Agent (API) wallets approved by the
        // account, which the public exchange accepts for these actions, are not modelled.
        if (a == null) throw new Refused("User or API Wallet " + signer + " does not exist.");
        // Every nonce ever used is kept, and only an exact repeat is refused. The public exchange
        // keeps the 100 highest nonces per signer and also refuses a nonce below the smallest of
        // them.
        if (!a.nonces.add(nonce)) throw new Refused("Invalid nonce: duplicate nonce " + nonce);
        String result;
        switch (type) {
            case "order": {
                JsonArray statuses = placeOrders(a, action.getAsJsonArray("orders"), action.get("grouping").getAsString());
                result = orderResponse(statuses);
                break;
            }
            case "modify": {
                long oid = action.get("oid").getAsLong();
                // Only a numeric oid is matched. A cloid, which the public modify also accepts,
                // fails getAsLong and becomes a 422.
                Order old = a.orders.stream().filter(o -> o.oid == oid && o.status.equals("open")).findFirst()
                        .orElseThrow(() -> new Refused("Cannot modify canceled or filled order"));
                JsonArray one = new JsonArray();
                one.add(action.getAsJsonObject("order"));
                cancel(old, "canceled");
                result = orderResponse(placeOrders(a, one, "na"));
                break;
            }
            case "cancel": {
                JsonArray statuses = new JsonArray();
                for (JsonElement e : action.getAsJsonArray("cancels")) {
                    JsonObject c = e.getAsJsonObject();
                    int asset = c.get("a").getAsInt();
                    long oid = c.get("o").getAsLong();
                    Order o = a.orders.stream().filter(x -> x.oid == oid && x.market.asset == asset && x.status.equals("open")).findFirst().orElse(null);
                    if (o == null) {
                        JsonObject error = new JsonObject();
                        error.addProperty("error", "Order was never placed, already canceled, or filled. asset=" + asset);
                        statuses.add(error);
                    } else {
                        cancel(o, "canceled");
                        statuses.add("success");
                    }
                }
                result = "{\"status\":\"ok\",\"response\":{\"type\":\"cancel\",\"data\":{\"statuses\":" + statuses + "}}}";
                break;
            }
            default: {
                Market m = asset(action.get("asset").getAsInt());
                int leverage = action.get("leverage").getAsInt();
                // Isolated margin is always refused here, though the public exchange offers it.
                if (!action.get("isCross").getAsBoolean()) throw new Refused("Isolated margin is not offered for " + m.name);
                if (leverage < 1 || leverage > m.maxLeverage) throw new Refused("Invalid leverage value");
                Integer before = a.leverage.put(m.name, leverage);
                if (accountValue(a).compareTo(marginUsed(a)) < 0) {
                    if (before == null) a.leverage.remove(m.name);
                    else a.leverage.put(m.name, before);
                    throw new Refused("Insufficient margin to change leverage");
                }
                result = "{\"status\":\"ok\",\"response\":{\"type\":\"default\"}}";
            }
        }
        for (Market m : markets) triggers(m);
        return result;
    }

    private String setAbstraction(JsonObject action, JsonObject body) {
        String user = action.get("user").getAsString().toLowerCase();
        JsonObject message = new JsonObject();
        message.addProperty("hyperliquidChain", action.get("hyperliquidChain").getAsString());
        message.addProperty("user", action.get("user").getAsString());
        message.addProperty("abstraction", action.get("abstraction").getAsString());
        message.addProperty("nonce", action.get("nonce").getAsLong());
        String typed = typedData("HyperliquidSignTransaction", Numeric.toBigInt(action.get("signatureChainId").getAsString()).longValue(),
                "HyperliquidTransaction:UserSetAbstraction",
                new String[][]{{"hyperliquidChain", "string"}, {"user", "address"}, {"abstraction", "string"}, {"nonce", "uint64"}}, message);
        if (!signer(typed, body.getAsJsonObject("signature")).equals(user)) throw new Refused("Signature does not match the user");
        Account a = account(user);
        if (!a.nonces.add(body.get("nonce").getAsLong())) throw new Refused("Invalid nonce: duplicate nonce");
        String abstraction = action.get("abstraction").getAsString();
        if (!Set.of("disabled", "default", "unifiedAccount", "portfolioMargin", "dexAbstraction").contains(abstraction)) throw new Refused("Unknown abstraction");
        a.abstraction = abstraction;
        return "{\"status\":\"ok\",\"response\":{\"type\":\"default\"}}";
    }

    private static String typedData(String name, long chainId, String primary, String[][] fields, JsonObject message) {
        JsonObject types = new JsonObject();
        JsonArray domainFields = new JsonArray(), primaryFields = new JsonArray();
        for (String[] f : new String[][]{{"name", "string"}, {"version", "string"}, {"chainId", "uint256"}, {"verifyingContract", "address"}}) {
            domainFields.add(field(f));
        }
        for (String[] f : fields) primaryFields.add(field(f));
        types.add("EIP712Domain", domainFields);
        types.add(primary, primaryFields);
        JsonObject domain = new JsonObject();
        domain.addProperty("name", name);
        domain.addProperty("version", "1");
        domain.addProperty("chainId", chainId);
        domain.addProperty("verifyingContract", ZERO_ADDRESS);
        JsonObject typed = new JsonObject();
        typed.add("types", types);
        typed.addProperty("primaryType", primary);
        typed.add("domain", domain);
        typed.add("message", message);
        return typed.toString();
    }

    private static JsonObject field(String[] f) {
        JsonObject o = new JsonObject();
        o.addProperty("name", f[0]);
        o.addProperty("type", f[1]);
        return o;
    }

    /** The lowercase address whose key made the r/s/v signature of the typed data's hash. */
    private static String signer(String typed, JsonObject signature) {
        try {
            byte[] digest = new StructuredDataEncoder(typed).hashStructuredData();
            Sign.SignatureData data = new Sign.SignatureData((byte) signature.get("v").getAsInt(),
                    Numeric.hexStringToByteArray(signature.get("r").getAsString()), Numeric.hexStringToByteArray(signature.get("s").getAsString()));
            return "0x" + Keys.getAddress(Sign.signedMessageHashToKey(digest, data));
        } catch (Exception e) {
            throw new Refused("Invalid signature: " + e.getMessage());
        }
    }

    /** MessagePack as the app writes it: fixmap, fixarray, fixstr or str8, booleans and unsigned integers. */
    private static void pack(JsonElement e, ByteArrayOutputStream out) {
        if (e.isJsonObject()) {
            Set<Map.Entry<String, JsonElement>> entries = e.getAsJsonObject().entrySet();
            if (entries.size() > 15) throw new Refused("Action too large");
            out.write(0x80 | entries.size());
            for (Map.Entry<String, JsonElement> entry : entries) {
                pack(new JsonPrimitive(entry.getKey()), out);
                pack(entry.getValue(), out);
            }
        } else if (e.isJsonArray()) {
            if (e.getAsJsonArray().size() > 15) throw new Refused("Action too large");
            out.write(0x90 | e.getAsJsonArray().size());
            for (JsonElement item : e.getAsJsonArray()) pack(item, out);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) {
            out.write(e.getAsBoolean() ? 0xc3 : 0xc2);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            long v = e.getAsBigDecimal().longValueExact();
            if (v < 0) throw new Refused("Negative integer in action");
            int bytes = v <= 127 ? 0 : v <= 0xff ? 1 : v <= 0xffff ? 2 : v <= 0xffffffffL ? 4 : 8;
            if (bytes > 0) out.write(bytes == 1 ? 0xcc : bytes == 2 ? 0xcd : bytes == 4 ? 0xce : 0xcf);
            for (int i = Math.max(bytes, 1) - 1; i >= 0; i--) out.write((int) (v >>> (8 * i)) & 0xff);
        } else if (e.isJsonPrimitive()) {
            byte[] s = e.getAsString().getBytes(StandardCharsets.UTF_8);
            if (s.length > 255) throw new Refused("String too long in action");
            if (s.length < 32) out.write(0xa0 | s.length);
            else {
                out.write(0xd9);
                out.write(s.length);
            }
            out.write(s, 0, s.length);
        } else {
            throw new Refused("Null in action");
        }
    }

    private Market asset(int asset) {
        if (asset < 0 || asset >= markets.size()) throw new Refused("Unknown asset " + asset);
        return markets.get(asset);
    }

    private static String orderResponse(JsonArray statuses) {
        return "{\"status\":\"ok\",\"response\":{\"type\":\"order\",\"data\":{\"statuses\":" + statuses + "}}}";
    }

    /** Places an entry and its TP/SL children ("normalTpsl"), or one order ("na"); one status each. */
    private JsonArray placeOrders(Account a, JsonArray wire, String grouping) {
        JsonArray statuses = new JsonArray();
        Order entry = null;
        for (int i = 0; i < wire.size(); i++) {
            JsonObject w = wire.get(i).getAsJsonObject();
            Order o = new Order();
            o.owner = a.user;
            o.market = asset(w.get("a").getAsInt());
            o.buy = w.get("b").getAsBoolean();
            o.px = new BigDecimal(w.get("p").getAsString());
            o.sz = new BigDecimal(w.get("s").getAsString());
            o.origSz = o.sz;
            o.reduceOnly = w.get("r").getAsBoolean();
            o.cloid = w.has("c") ? w.get("c").getAsString() : null;
            o.oid = nextOid++;
            o.time = o.statusTime = System.currentTimeMillis();
            JsonObject t = w.getAsJsonObject("t");
            if (t.has("trigger")) {
                o.triggerPx = new BigDecimal(t.getAsJsonObject("trigger").get("triggerPx").getAsString());
                o.tpsl = t.getAsJsonObject("trigger").get("tpsl").getAsString();
            } else {
                o.tif = t.getAsJsonObject("limit").get("tif").getAsString();
            }
            String error = check(a, o);
            if (i > 0 && grouping.equals("normalTpsl") && entry != null) {
                // A child waits for its entry: it is placed once the entry has filled, dropped if the entry never does.
                if (error != null || o.triggerPx == null) {
                    statuses.add(status("error", error == null ? "TP/SL child must be a trigger order" : error));
                    continue;
                }
                o.parent = entry;
                entry.children.add(o);
                a.orders.add(o);
                if (entry.status.equals("filled")) statuses.add(status("resting", o));
                else if (entry.status.equals("open")) {
                    o.status = "waitingForFill";
                    statuses.add("waitingForFill");
                } else {
                    o.status = "canceled";
                    statuses.add(status("error", "Entry order did not fill"));
                }
                continue;
            }
            if (error != null) {
                statuses.add(status("error", error));
                continue;
            }
            a.orders.add(o);
            if (i == 0) entry = o;
            if (o.triggerPx != null) {
                statuses.add(status("resting", o));
                continue;
            }
            // Any tif other than Ioc, including "Alo", matches the book first and rests the
            // remainder. The public exchange instead rejects an Alo order that would match
            // immediately.
            BigDecimal[] filled = match(o);
            if (filled[0].signum() == 0 && o.tif.equals("Ioc")) {
                o.status = "canceled";
                statuses.add(status("error", "Order could not immediately match against any resting orders. asset=" + o.market.asset));
            } else if (o.sz.signum() == 0 || o.tif.equals("Ioc")) {
                o.status = "filled";
                JsonObject f = new JsonObject();
                f.addProperty("totalSz", plain(filled[0]));
                f.addProperty("avgPx", plain(filled[1].divide(filled[0], 8, RoundingMode.HALF_UP)));
                f.addProperty("oid", o.oid);
                JsonObject s = new JsonObject();
                s.add("filled", f);
                statuses.add(s);
            } else {
                rest(o);
                statuses.add(status("resting", o));
            }
        }
        if (entry != null && entry.status.equals("filled")) for (Order c : entry.children) c.status = "open";
        return statuses;
    }

    private static JsonObject status(String kind, Object value) {
        JsonObject s = new JsonObject();
        if (value instanceof Order) {
            JsonObject r = new JsonObject();
            r.addProperty("oid", ((Order) value).oid);
            s.add(kind, r);
        } else {
            s.addProperty(kind, (String) value);
        }
        return s;
    }

    /** Why the exchange refuses the order, or null: precision, minimum value, reduce-only and margin. */
    private String check(Account a, Order o) {
        Market m = o.market;
        String asset = " asset=" + m.asset;
        if (o.sz.signum() <= 0 || o.sz.stripTrailingZeros().scale() > m.szDecimals) return "Order has invalid size." + asset;
        for (BigDecimal px : o.triggerPx == null ? List.of(o.px) : List.of(o.px, o.triggerPx)) {
            BigDecimal p = px.stripTrailingZeros();
            if (p.signum() <= 0 || p.scale() > 6 - m.szDecimals || p.scale() > 0 && p.precision() > 5) return "Order has invalid price." + asset;
        }
        Position position = a.positions.get(m.name);
        BigDecimal held = position == null ? BigDecimal.ZERO : position.szi;
        if (o.reduceOnly) {
            // Children of an entry reduce the position the entry opens.
            boolean child = o.triggerPx != null && o.tpsl != null && held.signum() == 0;
            if (!child && (held.signum() == 0 || (held.signum() > 0) == o.buy)) return "Reduce only order would increase position." + asset;
            return null;
        }
        if (o.sz.multiply(o.px).compareTo(BigDecimal.TEN) < 0) return "Order must have minimum value of $10." + asset;
        BigDecimal closing = (held.signum() > 0) != o.buy && held.signum() != 0 ? held.abs().min(o.sz) : BigDecimal.ZERO;
        BigDecimal margin = o.sz.subtract(closing).multiply(o.px).divide(BigDecimal.valueOf(leverage(a, m)), 6, RoundingMode.UP);
        if (margin.compareTo(available(a)) > 0) return "Insufficient margin to place order." + asset;
        return null;
    }

    private static Order makerOrder(Market m, boolean buy, BigDecimal px, BigDecimal sz) {
        Order o = new Order();
        o.market = m;
        o.buy = buy;
        o.px = px;
        o.sz = o.origSz = sz;
        return o;
    }

    private static void rest(Order o) {
        List<Order> side = o.buy ? o.market.bids : o.market.asks;
        side.add(o);
        // Best price first, then time.
        side.sort(Comparator.comparing((Order x) -> o.buy ? x.px.negate() : x.px).thenComparingLong(x -> x.time));
    }

    /** Fills the order against the other side of its market's book; returns the size filled and its value. */
    private BigDecimal[] match(Order o) {
        Market m = o.market;
        Account a = accounts.get(o.owner);
        if (o.reduceOnly) {
            Position p = a.positions.get(m.name);
            o.sz = o.sz.min(p == null ? BigDecimal.ZERO : p.szi.abs());
        }
        List<Order> other = o.buy ? m.asks : m.bids;
        BigDecimal size = BigDecimal.ZERO, value = BigDecimal.ZERO;
        while (o.sz.signum() > 0 && !other.isEmpty()) {
            Order maker = other.get(0);
            if (o.buy ? maker.px.compareTo(o.px) > 0 : maker.px.compareTo(o.px) < 0) break;
            BigDecimal qty = o.sz.min(maker.sz);
            trade(a, o, qty, maker.px, true);
            if (maker.owner != null) trade(accounts.get(maker.owner), maker, qty, maker.px, false);
            maker.sz = maker.sz.subtract(qty);
            if (maker.sz.signum() == 0) {
                other.remove(0);
                if (maker.owner != null) finish(maker);
            }
            o.sz = o.sz.subtract(qty);
            size = size.add(qty);
            value = value.add(qty.multiply(maker.px));
            m.lastPx = maker.px;
            m.trades.add(new BigDecimal[]{BigDecimal.valueOf(System.currentTimeMillis()), maker.px, qty});
        }
        return new BigDecimal[]{size, value};
    }

    /** A resting order filled: its TP/SL children are placed. */
    private void finish(Order o) {
        o.status = "filled";
        o.statusTime = System.currentTimeMillis();
        for (Order c : o.children) if (c.status.equals("waitingForFill")) c.status = "open";
    }

    private void cancel(Order o, String status) {
        o.status = status;
        o.statusTime = System.currentTimeMillis();
        o.market.bids.remove(o);
        o.market.asks.remove(o);
        for (Order c : o.children) if (c.status.equals("waitingForFill")) cancel(c, status);
    }

    /** One side of a fill: the position, the realised PnL and the fee move the account; the fill is recorded. */
    private void trade(Account a, Order o, BigDecimal qty, BigDecimal px, boolean taker) {
        Market m = o.market;
        Position p = a.positions.computeIfAbsent(m.name, k -> new Position());
        BigDecimal start = p.szi, signed = o.buy ? qty : qty.negate(), closedPnl = BigDecimal.ZERO;
        if (start.signum() != 0 && start.signum() != signed.signum()) {
            closedPnl = qty.min(start.abs()).multiply(px.subtract(p.entryPx)).multiply(BigDecimal.valueOf(start.signum()));
        }
        BigDecimal next = start.add(signed);
        if (next.signum() != 0 && next.signum() == start.signum() && next.abs().compareTo(start.abs()) > 0) {
            p.entryPx = start.abs().multiply(p.entryPx).add(qty.multiply(px)).divide(next.abs(), 8, RoundingMode.HALF_UP).stripTrailingZeros();
        } else if (next.signum() != 0 && next.signum() != start.signum()) {
            p.entryPx = px;
        }
        p.szi = next;
        BigDecimal fee = qty.multiply(px).multiply(taker ? takerRate : makerRate).setScale(6, RoundingMode.UP);
        a.usdc = a.usdc.add(closedPnl).subtract(fee);
        if (next.signum() == 0) {
            a.positions.remove(m.name);
            // A closed position takes its TP/SL orders with it.
            for (Order t : a.orders) if (t.status.equals("open") && t.triggerPx != null && t.market == m) cancel(t, "canceled");
        }
        JsonObject f = new JsonObject();
        f.addProperty("coin", m.name);
        f.addProperty("px", plain(px));
        f.addProperty("sz", plain(qty));
        f.addProperty("side", o.buy ? "B" : "A");
        f.addProperty("time", System.currentTimeMillis());
        f.addProperty("startPosition", plain(start));
        f.addProperty("dir", start.signum() > 0 && !o.buy ? "Close Long" : start.signum() < 0 && o.buy ? "Close Short" : o.buy ? "Open Long" : "Open Short");
        f.addProperty("closedPnl", plain(closedPnl));
        // The hash is the trade id zero-padded to 32 bytes, not a transaction hash.
        f.addProperty("hash", "0x" + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(nextTid), 64));
        f.addProperty("oid", o.oid);
        f.addProperty("crossed", taker);
        f.addProperty("fee", plain(fee));
        f.addProperty("tid", nextTid++);
        f.addProperty("feeToken", "USDC");
        a.fills.add(f);
    }

    /** Trigger orders whose price the mark has reached execute as reduce-only market orders at their limit. */
    private void triggers(Market m) {
        for (Account a : new ArrayList<>(accounts.values())) {
            for (Order o : new ArrayList<>(a.orders)) {
                if (o.market != m || o.triggerPx == null || !o.status.equals("open")) continue;
                // A sell closes a long: take profit above the trigger, stop loss below; a buy the reverse.
                int side = mark(m).compareTo(o.triggerPx);
                boolean reached = o.buy == o.tpsl.equals("sl") ? side >= 0 : side <= 0;
                if (!reached) continue;
                o.status = "triggered";
                // Every reached trigger runs as an Ioc at its limit price, whatever the wire's
                // isMarket flag says. orderJson also always labels it a Market type. On the public
                // exchange a trigger with isMarket false rests as a limit order at its limit
                // price.
                o.tif = "Ioc";
                o.reduceOnly = true;
                BigDecimal[] filled = match(o);
                o.status = filled[0].signum() > 0 ? "filled" : "canceled";
                o.statusTime = System.currentTimeMillis();
            }
        }
    }

    static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }
}
