// Stand-in for Kraken's public market data of the xStocks (REST https://api.kraken.com/0/public/OHLC and the
// websocket wss://ws.kraken.com/v2: channels book, ticker and trade), which can't be had here: a loopback HTTP server
// and a loopback websocket server over its own state for each stock of xstocks.json: a ten-level book around the
// stock's price and the trades that hit it (a few days of history, then one a second), which move the book, the
// ticker (last, 24 h change, high, low, volume) and the candles. Book messages carry the CRC32 checksum of the top ten
// asks then bids, as the app's KrakenBookReducer checks it. The system properties wallet.kraken and wallet.kraken.ws
// (network/WalletHosts.kt) point the app at it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Serves one in-memory market per stock over REST and the v2 websocket, and differs from Kraken in
 * what it leaves out. Unlike Kraken's websocket, it sends no status message on connect and no
 * heartbeat channel while subscribed. Trades come only from the one-second tick, one stock per
 * tick.
 */
final class Kraken {
    static final BigDecimal TICK = new BigDecimal("0.05");

    static final class Trade {
        long id, timeMs;
        BigDecimal price, qty;
        boolean buy;
    }

    static final class Market {
        String symbol;
        BigDecimal reference, last;
        final TreeMap<BigDecimal, BigDecimal> bids = new TreeMap<>(Comparator.reverseOrder()), asks = new TreeMap<>();
        final List<Trade> trades = new ArrayList<>();
        long nextId = 1;
    }

    private static Kraken running;

    private final Map<String, Market> markets = new LinkedHashMap<>();
    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final Random random = new Random(23);
    private final HttpServer http;
    private final Socket ws;
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "kraken stand-in");
        t.setDaemon(true);
        return t;
    });

    private Kraken() throws Exception {
        try (InputStreamReader in = new InputStreamReader(Kraken.class.getResourceAsStream("xstocks.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonArray()) {
                Market m = new Market();
                m.symbol = e.getAsJsonObject().get("symbol").getAsString();
                m.reference = new BigDecimal(e.getAsJsonObject().get("price").getAsString());
                m.last = m.reference;
                seed(m);
                markets.put(m.symbol, m);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::rest);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        ws = new Socket();
        ws.start();
        ws.started.await();
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    /** Starts the stand-in once for the JVM and points the app's Kraken hosts (network/WalletHosts.kt) at it. */
    static synchronized void useForApp() {
        try {
            if (running == null) running = new Kraken();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("wallet.kraken", "http://127.0.0.1:" + running.http.getAddress().getPort() + "/");
        System.setProperty("wallet.kraken.ws", "ws://127.0.0.1:" + running.ws.getPort() + "/");
    }

    // ---------------------------------------------------------------- the market's state

    /** Six days of trades, one every five minutes, wandering about the stock's price; then the book around the last. */
    private void seed(Market m) {
        long now = System.currentTimeMillis();
        for (long t = now - 6 * 86_400_000L; t < now; t += 300_000L) {
            BigDecimal drift = m.reference.subtract(m.last).multiply(new BigDecimal("0.05"));
            BigDecimal step = m.last.multiply(BigDecimal.valueOf(random.nextGaussian() * 0.003));
            m.last = m.last.add(drift).add(step).setScale(2, RoundingMode.HALF_UP);
            record(m, t, m.last, quantity(), random.nextBoolean());
        }
        for (int i = 1; i <= 10; i++) {
            m.bids.put(m.last.subtract(TICK.multiply(BigDecimal.valueOf(i))), quantity().multiply(BigDecimal.TEN));
            m.asks.put(m.last.add(TICK.multiply(BigDecimal.valueOf(i))), quantity().multiply(BigDecimal.TEN));
        }
    }

    private BigDecimal quantity() {
        return BigDecimal.valueOf(1 + random.nextInt(2000)).movePointLeft(3);
    }

    private Trade record(Market m, long time, BigDecimal price, BigDecimal qty, boolean buy) {
        Trade t = new Trade();
        t.id = m.nextId++;
        t.timeMs = time;
        t.price = price;
        t.qty = qty;
        t.buy = buy;
        m.trades.add(t);
        m.last = price;
        return t;
    }

    /** Each second one stock trades: a buy lifts the best ask or a sell hits the best bid; an emptied level is replaced behind the book. */
    private synchronized void tick() {
        try {
            List<Market> all = new ArrayList<>(markets.values());
            Market m = all.get(random.nextInt(all.size()));
            boolean buy = m.last.compareTo(m.reference) < 0 ? random.nextInt(3) > 0 : random.nextInt(3) == 0;
            TreeMap<BigDecimal, BigDecimal> side = buy ? m.asks : m.bids;
            BigDecimal price = side.firstKey(), have = side.get(price), qty = quantity().min(have);
            Trade t = record(m, System.currentTimeMillis(), price, qty, buy);
            JsonArray bidChanges = new JsonArray(), askChanges = new JsonArray(), changed = buy ? askChanges : bidChanges;
            if (have.compareTo(qty) > 0) {
                side.put(price, have.subtract(qty));
                changed.add(level(price, have.subtract(qty)));
            } else {
                side.remove(price);
                changed.add(level(price, BigDecimal.ZERO.setScale(3)));
                BigDecimal next = buy ? side.lastKey().add(TICK) : side.lastKey().subtract(TICK);
                side.put(next, quantity().multiply(BigDecimal.TEN));
                changed.add(level(next, side.get(next)));
            }
            JsonObject book = new JsonObject();
            book.addProperty("symbol", m.symbol + "/USD");
            book.add("bids", bidChanges);
            book.add("asks", askChanges);
            book.addProperty("checksum", checksum(m));
            book.addProperty("timestamp", Instant.ofEpochMilli(t.timeMs).toString());
            publish(m, "book", "update", book);
            JsonArray trades = new JsonArray();
            trades.add(trade(m, t));
            publish(m, "trade", "update", trades);
            publish(m, "ticker", "update", tickerOf(m));
        } catch (RuntimeException e) {
            System.out.println("[kraken stand-in] " + e);
        }
    }

    // What the app's reducer sums: each level's price and quantity digits, without the point and leading zeros.
    private static long checksum(Market m) {
        StringBuilder sb = new StringBuilder();
        for (TreeMap<BigDecimal, BigDecimal> side : List.of(m.asks, m.bids)) {
            int n = 0;
            for (Map.Entry<BigDecimal, BigDecimal> e : side.entrySet()) {
                if (n++ == 10) break;
                sb.append(digits(e.getKey())).append(digits(e.getValue()));
            }
        }
        CRC32 crc = new CRC32();
        crc.update(sb.toString().getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }

    private static String digits(BigDecimal v) {
        return v.toPlainString().replace(".", "").replaceFirst("^0+", "");
    }

    private static JsonObject level(BigDecimal price, BigDecimal qty) {
        JsonObject o = new JsonObject();
        o.add("price", JsonParser.parseString(price.toPlainString()));
        o.add("qty", JsonParser.parseString(qty.toPlainString()));
        return o;
    }

    private static JsonObject trade(Market m, Trade t) {
        JsonObject o = new JsonObject();
        o.addProperty("symbol", m.symbol + "/USD");
        o.addProperty("side", t.buy ? "buy" : "sell");
        o.add("price", JsonParser.parseString(t.price.toPlainString()));
        o.add("qty", JsonParser.parseString(t.qty.toPlainString()));
        // Every trade is marked market here, while Kraken also reports limit trades.
        o.addProperty("ord_type", "market");
        o.addProperty("trade_id", t.id);
        o.addProperty("timestamp", Instant.ofEpochMilli(t.timeMs).toString());
        return o;
    }

    /** The ticker over the last 24 hours of trades. */
    private static JsonObject tickerOf(Market m) {
        long since = System.currentTimeMillis() - 86_400_000L;
        BigDecimal open = null, high = null, low = null, volume = BigDecimal.ZERO;
        for (Trade t : m.trades) {
            if (t.timeMs < since) continue;
            if (open == null) open = t.price;
            high = high == null ? t.price : high.max(t.price);
            low = low == null ? t.price : low.min(t.price);
            volume = volume.add(t.qty);
        }
        if (open == null) open = high = low = m.last;
        // Kraken's v2 ticker also carries bid_qty, ask_qty and vwap; this stub's ticker has none
        // of them, only bid, ask, last, change, change_pct, high, low and volume.
        JsonObject o = new JsonObject();
        o.addProperty("symbol", m.symbol + "/USD");
        o.add("bid", JsonParser.parseString(m.bids.firstKey().toPlainString()));
        o.add("ask", JsonParser.parseString(m.asks.firstKey().toPlainString()));
        o.add("last", JsonParser.parseString(m.last.toPlainString()));
        o.add("change", JsonParser.parseString(m.last.subtract(open).toPlainString()));
        o.add("change_pct", JsonParser.parseString(m.last.subtract(open).multiply(BigDecimal.valueOf(100))
                .divide(open, 2, RoundingMode.HALF_UP).toPlainString()));
        o.add("high", JsonParser.parseString(high.toPlainString()));
        o.add("low", JsonParser.parseString(low.toPlainString()));
        o.add("volume", JsonParser.parseString(volume.toPlainString()));
        return o;
    }

    // ---------------------------------------------------------------- websocket v2

    private void publish(Market m, String channel, String type, JsonElement data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("channel", channel);
        msg.addProperty("type", type);
        if (data.isJsonArray()) msg.add("data", data);
        else {
            JsonArray list = new JsonArray();
            list.add(data);
            msg.add("data", list);
        }
        String text = msg.toString();
        for (Map.Entry<WebSocket, Set<String>> s : subscriptions.entrySet()) {
            if (s.getValue().contains(channel + "|" + m.symbol) && s.getKey().isOpen()) s.getKey().send(text);
        }
    }

    private synchronized void onText(WebSocket conn, String text) {
        JsonObject req = JsonParser.parseString(text).getAsJsonObject();
        String method = req.has("method") ? req.get("method").getAsString() : "";
        JsonObject reply = new JsonObject();
        reply.addProperty("method", method.equals("ping") ? "pong" : method);
        if (req.has("req_id")) reply.add("req_id", req.get("req_id"));
        // Kraken's v2 also takes unsubscribe, but here every method other than ping and subscribe
        // is refused with success false. A subscription therefore ends only when its connection
        // closes and onClose drops it.
        if (!method.equals("subscribe")) {
            if (!method.equals("ping")) {
                reply.addProperty("success", false);
                reply.addProperty("error", "Unsupported method");
            }
            conn.send(reply.toString());
            return;
        }
        JsonObject params = req.getAsJsonObject("params");
        String channel = params.get("channel").getAsString();
        List<Market> wanted = new ArrayList<>();
        for (JsonElement s : params.getAsJsonArray("symbol")) {
            Market m = markets.get(s.getAsString().replace("/USD", ""));
            if (m == null || !s.getAsString().endsWith("/USD") || !Set.of("book", "ticker", "trade").contains(channel)) {
                reply.addProperty("success", false);
                reply.addProperty("error", "Currency pair not supported " + s.getAsString());
                conn.send(reply.toString());
                return;
            }
            wanted.add(m);
        }
        for (Market m : wanted) {
            subscriptions.computeIfAbsent(conn, k -> ConcurrentHashMap.newKeySet()).add(channel + "|" + m.symbol);
            JsonObject result = new JsonObject();
            result.addProperty("channel", channel);
            result.addProperty("symbol", m.symbol + "/USD");
            reply.add("result", result);
            reply.addProperty("success", true);
            conn.send(reply.toString());
            boolean snapshot = !params.has("snapshot") || params.get("snapshot").getAsBoolean();
            if (!snapshot) continue;
            JsonObject msg = new JsonObject();
            msg.addProperty("channel", channel);
            msg.addProperty("type", "snapshot");
            JsonArray data = new JsonArray();
            // Kraken's book subscription takes a depth parameter (10, 25, 100, 500 or 1000
            // levels). This stub ignores any depth and always sends the ten levels a side it
            // keeps.
            if (channel.equals("book")) {
                JsonObject book = new JsonObject();
                book.addProperty("symbol", m.symbol + "/USD");
                JsonArray bids = new JsonArray(), asks = new JsonArray();
                m.bids.forEach((p, q) -> bids.add(level(p, q)));
                m.asks.forEach((p, q) -> asks.add(level(p, q)));
                book.add("bids", bids);
                book.add("asks", asks);
                book.addProperty("checksum", checksum(m));
                data.add(book);
            } else if (channel.equals("trade")) {
                for (int i = Math.max(0, m.trades.size() - 50); i < m.trades.size(); i++) data.add(trade(m, m.trades.get(i)));
            } else {
                data.add(tickerOf(m));
            }
            msg.add("data", data);
            conn.send(msg.toString());
        }
    }

    private final class Socket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Socket() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            if (!handshake.getResourceDescriptor().startsWith("/v2")) conn.close(1008, "unknown path");
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            subscriptions.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                onText(conn, message);
            } catch (RuntimeException e) {
                conn.send("{\"error\":\"" + e.getClass().getSimpleName() + "\",\"success\":false}");
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    // ---------------------------------------------------------------- REST: OHLC

    private void rest(HttpExchange ex) {
        try (ex) {
            Map<String, String> q = new LinkedHashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
            JsonObject reply = new JsonObject();
            JsonArray errors = new JsonArray();
            reply.add("error", errors);
            String path = ex.getRequestURI().getPath();
            if (!path.equals("/0/public/OHLC")) errors.add("EGeneral:Unknown method");
            else {
                String pair = q.getOrDefault("pair", "");
                Market m = pair.endsWith("USD") ? markets.get(pair.substring(0, pair.length() - 3)) : null;
                if (m == null) errors.add("EQuery:Unknown asset pair");
                else {
                    JsonObject result = new JsonObject();
                    result.add(pair, candles(m, Integer.parseInt(q.getOrDefault("interval", "1")), Long.parseLong(q.getOrDefault("since", "0"))));
                    result.addProperty("last", System.currentTimeMillis() / 1000);
                    reply.add("result", result);
                }
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            System.out.println("[kraken stand-in] " + e);
        }
    }

    /** Candles of the interval (minutes) from the trades since the given second: time, open, high, low, close, vwap, volume, count. */
    private synchronized JsonArray candles(Market m, int interval, long since) {
        // Kraken accepts only the intervals 1, 5, 15, 30, 60, 240, 1440, 10080 and 21600 and
        // returns at most 720 of the latest candles. This stub takes any whole number of minutes
        // and returns every bucket from the given second on, however many there are.
        long width = interval * 60_000L;
        TreeMap<Long, List<Trade>> buckets = new TreeMap<>();
        for (Trade t : m.trades) {
            long start = t.timeMs / width * width;
            if (start / 1000 >= since) buckets.computeIfAbsent(start, k -> new ArrayList<>()).add(t);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, List<Trade>> b : buckets.entrySet()) {
            List<Trade> ts = b.getValue();
            BigDecimal high = ts.get(0).price, low = high, volume = BigDecimal.ZERO, notional = BigDecimal.ZERO;
            for (Trade t : ts) {
                high = high.max(t.price);
                low = low.min(t.price);
                volume = volume.add(t.qty);
                notional = notional.add(t.price.multiply(t.qty));
            }
            JsonArray row = new JsonArray();
            row.add(b.getKey() / 1000);
            row.add(ts.get(0).price.toPlainString());
            row.add(high.toPlainString());
            row.add(low.toPlainString());
            row.add(ts.get(ts.size() - 1).price.toPlainString());
            row.add(notional.divide(volume, 2, RoundingMode.HALF_UP).toPlainString());
            row.add(volume.toPlainString());
            row.add(ts.size());
            out.add(row);
        }
        return out;
    }
}
