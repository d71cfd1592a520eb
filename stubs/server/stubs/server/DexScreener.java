// Stand-in for DEX Screener's public token API (https://api.dexscreener.com, tokens/v1/{chain}/{addresses}), which
// can't be had here: one USD pair for each contract token of data.json's markets, with its own book: the price data.json
// gives the token, the token's value locked as the pair's liquidity, and the day's open (its start price).
package stubs.server;

import static stubs.server.WalletServer.map;
import static stubs.server.WalletServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DexScreener {
    // "network|address" -> {price, liquidity, open}
    private final Map<String, BigDecimal[]> book = new LinkedHashMap<>();

    private DexScreener(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "token").isEmpty()) continue;
            BigDecimal price = new BigDecimal(data.getAsJsonObject("prices").get(str(m, "chainId") + ":" + str(m, "token").toLowerCase()).getAsString());
            book.put(network(str(m, "chainId")) + "|" + str(m, "token").toLowerCase(), new BigDecimal[]{price, new BigDecimal(str(m, "tvl")), price});
        }
    }

    private static String network(String chainId) {
        return chainId.equals("1") ? "ethereum" : chainId.equals("56") ? "bsc" : "solana";
    }

    /** Starts on a free loopback port and points the app at it (network/WalletHosts.kt). */
    static DexScreener start(JsonObject data) throws Exception {
        DexScreener dex = new DexScreener(data);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/tokens/v1/", ex -> {
            String[] path = ex.getRequestURI().getPath().split("/");
            byte[] body = WalletServer.GSON.toJson(path.length == 5 ? dex.pairs(path[3], path[4].split(",")) : map("error", "bad path"))
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(path.length == 5 ? 200 : 400, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        System.setProperty("wallet.dexscreener", "http://127.0.0.1:" + http.getAddress().getPort());
        return dex;
    }

    private synchronized List<Object> pairs(String network, String[] addresses) {
        List<Object> out = new ArrayList<>();
        for (String address : addresses) {
            BigDecimal[] b = book.get(network + "|" + address.toLowerCase());
            if (b == null) continue;
            String change = b[0].subtract(b[2]).multiply(BigDecimal.valueOf(100)).divide(b[2], 2, RoundingMode.HALF_UP).toPlainString();
            out.add(map("chainId", network, "baseToken", map("address", address), "priceUsd", b[0].toPlainString(),
                    "liquidity", map("usd", b[1].toPlainString()), "priceChange", map("h24", change)));
        }
        return out;
    }
}
