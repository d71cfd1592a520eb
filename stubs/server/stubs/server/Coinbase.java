// Stand-in for Coinbase Exchange's public market data (REST https://api.exchange.coinbase.com: currencies, products;
// the ticker feed wss://ws-feed.exchange.coinbase.com), which can't be had here: one USD product for each asset symbol
// of data.json, its currency on the networks data.json lists it on (with the asset's contract). Its own prices start at
// data.json's (the day's open) and take a small random step every second; each step goes as a ticker frame to the
// sockets subscribed to the product. Served on loopback, plain (the app takes the addresses as set).
package stubs.server;

import static stubs.server.WalletServer.map;
import static stubs.server.WalletServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

final class Coinbase extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);
    // product id -> {price, open_24h}; currency id -> networks
    private final Map<String, BigDecimal[]> prices = new LinkedHashMap<>();
    private final Map<String, List<Object>> networks = new LinkedHashMap<>();
    private final Random random = new Random(19);
    private long sequence;

    private Coinbase(JsonObject data) {
        super(new InetSocketAddress("127.0.0.1", 0));
        for (JsonElement e : data.getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject();
            String chain = str(a, "chainId"), symbol = str(a, "symbol");
            networks.computeIfAbsent(symbol, k -> new ArrayList<>()).add(map("id",
                    chain.equals("1") ? "ethereum" : chain.equals("56") ? "bsc" : "solana", "contract_address", str(a, "address")));
            BigDecimal price = new BigDecimal(data.getAsJsonObject("prices").get(chain + ":" + str(a, "address").toLowerCase()).getAsString());
            prices.putIfAbsent(symbol + "-USD", new BigDecimal[]{price, price});
        }
    }

    /** Starts the REST and feed servers on free loopback ports and points the app at them (network/WalletHosts.kt). */
    static Coinbase start(JsonObject data) throws Exception {
        Coinbase feed = new Coinbase(data);
        feed.start();
        feed.started.await();
        HttpServer rest = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        rest.createContext("/", ex -> {
            List<Object> answer = feed.rest(ex.getRequestURI().getPath());
            byte[] body = WalletServer.GSON.toJson(answer == null ? map("message", "NotFound") : answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        rest.start();
        Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "coinbase ticker");
            t.setDaemon(true);
            return t;
        }).scheduleAtFixedRate(feed::tick, 1, 1, TimeUnit.SECONDS);
        System.setProperty("wallet.coinbase", "http://127.0.0.1:" + rest.getAddress().getPort());
        System.setProperty("wallet.coinbase.feed", "ws://127.0.0.1:" + feed.getPort());
        return feed;
    }

    private synchronized List<Object> rest(String path) {
        List<Object> out = new ArrayList<>();
        if (path.equals("/currencies")) {
            networks.forEach((id, on) -> out.add(map("id", id, "name", id, "status", "online", "supported_networks", on)));
        } else if (path.equals("/products")) {
            for (String id : prices.keySet()) {
                out.add(map("id", id, "base_currency", id.substring(0, id.indexOf('-')), "quote_currency", "USD",
                        "status", "online", "trading_disabled", false));
            }
        } else {
            return null;
        }
        return out;
    }

    // Each product's price moves by a step of up to 0.05 %, then goes to its subscribers.
    private synchronized void tick() {
        for (Map.Entry<String, BigDecimal[]> p : prices.entrySet()) {
            BigDecimal[] book = p.getValue();
            book[0] = book[0].multiply(BigDecimal.valueOf(1 + (random.nextDouble() - 0.5) / 1000), MathContext.DECIMAL64);
            String frame = WalletServer.GSON.toJson(map("type", "ticker", "sequence", ++sequence, "product_id", p.getKey(),
                    "price", book[0].toPlainString(), "open_24h", book[1].toPlainString(),
                    "time", java.time.Instant.now().toString()));
            for (WebSocket conn : getConnections()) {
                Set<String> subscribed = conn.getAttachment();
                if (subscribed != null && subscribed.contains(p.getKey())) conn.send(frame);
            }
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        JsonObject m = JsonParser.parseString(message).getAsJsonObject();
        Set<String> subscribed = new HashSet<>();
        m.getAsJsonArray("product_ids").forEach(id -> subscribed.add(id.getAsString()));
        if (!str(m, "type").equals("subscribe") || !prices.keySet().containsAll(subscribed)) {
            conn.send(WalletServer.GSON.toJson(map("type", "error", "message", "Failed to subscribe")));
            return;
        }
        conn.setAttachment(subscribed);
        conn.send(WalletServer.GSON.toJson(map("type", "subscriptions", "channels", List.of(map("name", "ticker", "product_ids", subscribed)))));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }
}
