// Stand-in for the wallet backend's market endpoints (market/token/*), which can't be had here: token lists, search,
// prices and k-lines come from the data file it ships (data.json "markets": hourly candles laid out to end at the
// current hour); trades and holders come from the stand-in's own ledger (Ledger.java; chain 900's trades from
// Solana.java's route); favourites are per account.
package stubs.server;

import static stubs.server.WalletServer.map;
import static stubs.server.WalletServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Markets {

    private Markets() {
    }

    // The chain's coin has no contract in the data file; the app keys it as its other tables do (the ledger's NATIVE on
    // EVM chains, the main asset on Solana).
    private static String ca(JsonObject m) {
        return !str(m, "token").isEmpty() ? str(m, "token") : str(m, "chainId").equals("900") ? "So11111111111111111111111111111111111111111" : Ledger.NATIVE;
    }

    private static JsonObject find(WalletServer s, String chainId, String ca) {
        for (JsonElement e : s.data.getAsJsonArray("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "chainId").equals(chainId) && (str(m, "token").equalsIgnoreCase(ca) || ca(m).equalsIgnoreCase(ca))) return m;
        }
        return null;
    }

    private static JsonObject token(WalletServer s, String chainId, String ca) {
        JsonObject m = find(s, chainId, ca);
        if (m == null) throw new WalletServer.Fail("404", "unknown token");
        return m;
    }

    static String change24h(WalletServer s, String chainId, String ca) {
        JsonObject m = find(s, chainId, ca);
        return m == null ? "0" : change(m, 24);
    }

    // Each token's one pair, on its chain's router: a token against the chain's coin, the coin against the chain's first
    // listed token (none where the chain lists no other). Its address is made from the two tokens.
    private static JsonObject counter(WalletServer s, JsonObject m) {
        for (JsonElement e : s.data.getAsJsonArray("markets")) {
            JsonObject o = e.getAsJsonObject();
            if (o != m && str(o, "chainId").equals(str(m, "chainId")) && (str(m, "token").isEmpty() != str(o, "token").isEmpty())) return o;
        }
        return null;
    }

    private static String pair(WalletServer s, JsonObject m) {
        JsonObject o = counter(s, m);
        if (o == null) return "";
        String a = ca(m).toLowerCase(), b = ca(o).toLowerCase();
        return "0x" + org.web3j.crypto.Hash.sha3String(str(m, "chainId") + "|" + (a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a)).substring(26);
    }

    // Percent change over the last `hours` candles.
    private static String change(JsonObject m, int hours) {
        JsonArray k = m.getAsJsonArray("kline");
        BigDecimal last = k.get(k.size() - 1).getAsJsonArray().get(3).getAsBigDecimal();
        BigDecimal first = k.get(Math.max(0, k.size() - hours)).getAsJsonArray().get(0).getAsBigDecimal();
        return last.subtract(first).multiply(BigDecimal.valueOf(100)).divide(first, 2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String volume(JsonObject m, int hours) {
        JsonArray k = m.getAsJsonArray("kline");
        BigDecimal v = BigDecimal.ZERO;
        for (int i = Math.max(0, k.size() - hours); i < k.size(); i++) {
            JsonArray c = k.get(i).getAsJsonArray();
            v = v.add(c.get(4).getAsBigDecimal().multiply(c.get(3).getAsBigDecimal()));
        }
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String price(JsonObject m) {
        JsonArray k = m.getAsJsonArray("kline");
        return k.get(k.size() - 1).getAsJsonArray().get(3).getAsString();
    }

    private static Map<String, Object> model(WalletServer s, JsonObject m, WalletServer.Account a) {
        Map<String, Object> o = map("type", str(m, "type"), "token", ca(m), "chainId", str(m, "chainId"),
                "decimal", str(m, "decimal"), "name", str(m, "name"), "symbol", str(m, "symbol"), "logo_url", str(m, "logo_url"));
        BigDecimal price = new BigDecimal(price(m)), supply = new BigDecimal(str(m, "supply"));
        o.put("current_price_usd", price.toPlainString());
        o.put("price_change_24h", change(m, 24));
        o.put("fdv", price.multiply(supply).setScale(0, RoundingMode.HALF_UP).toPlainString());
        o.put("tvl", str(m, "tvl"));
        o.put("total", supply.toPlainString());
        o.put("market_cap", price.multiply(supply).setScale(0, RoundingMode.HALF_UP).toPlainString());
        for (String flag : new String[]{"has_mint_method", "is_lp_not_locked", "has_not_renounced", "has_not_audited",
                "has_not_open_source", "is_in_blacklist", "is_honeypot"}) {
            o.put(flag, str(m.getAsJsonObject("safety"), flag));
        }
        o.put("launch_at", str(m, "launch_at"));
        o.put("created_at", str(m, "launch_at"));
        // The five-minute change here, and the five-minute volume below, are always "0" in this
        // stub, because the data file's candles are hourly.
        o.put("token_price_change_5m", "0");
        o.put("token_price_change_1h", change(m, 1));
        o.put("token_price_change_4h", change(m, 4));
        o.put("token_price_change_24h", change(m, 24));
        o.put("token_tx_volume_usd_5m", "0");
        o.put("token_tx_volume_usd_1h", volume(m, 1));
        o.put("token_tx_volume_usd_4h", volume(m, 4));
        o.put("token_tx_volume_usd_24h", volume(m, 24));
        o.put("collect", a != null && a.collect.contains(str(m, "chainId") + "|" + ca(m).toLowerCase()) ? "1" : "0");
        // The chain icon and quote source are always empty strings in this stub.
        o.put("chainIcon", "");
        o.put("quoteSource", "");
        return o;
    }

    static Object route(WalletServer s, String path, Map<String, String> f, WalletServer.Account a) {
        String chainId = f.getOrDefault("chainId", ""), ca = f.getOrDefault("ca", "");
        switch (path) {
            case "market/token/list": {
                String type = f.getOrDefault("type", "");
                List<Object> out = new ArrayList<>();
                for (JsonElement e : s.data.getAsJsonArray("markets")) {
                    JsonObject m = e.getAsJsonObject();
                    int rise = new BigDecimal(change(m, 24)).signum();
                    // Gainers and losers are the tokens whose last 24 h went up or down; the other lists are the data file's.
                    boolean hit = type.equals("collect")
                            ? a != null && a.collect.contains(str(m, "chainId") + "|" + ca(m).toLowerCase())
                            : type.equals("gainer") ? rise > 0 : type.equals("loser") ? rise < 0
                            : m.getAsJsonArray("lists").toString().contains("\"" + type + "\"");
                    if (hit) {
                        Map<String, Object> o = model(s, m, a);
                        o.put("type", type); // the app saves and reads each list's rows by the list's type
                        out.add(o);
                    }
                }
                if (type.equals("gainer") || type.equals("loser")) {
                    Comparator<Object> byRise = Comparator.comparing(o -> new BigDecimal((String) ((Map<?, ?>) o).get("price_change_24h")));
                    out.sort(type.equals("gainer") ? byRise.reversed() : byRise);
                }
                return out;
            }
            case "market/token/search": {
                String kw = f.getOrDefault("keyword", "").toLowerCase(), order = f.getOrDefault("orderby", "");
                List<Map<String, Object>> out = new ArrayList<>();
                for (JsonElement e : s.data.getAsJsonArray("markets")) {
                    JsonObject m = e.getAsJsonObject();
                    if (!chainId.isEmpty() && !chainId.equals("-1") && !chainId.equals(str(m, "chainId"))) continue;
                    if ((str(m, "symbol") + " " + str(m, "name") + " " + str(m, "token")).toLowerCase().contains(kw)) out.add(model(s, m, a));
                }
                String key = order.contains("price") ? "current_price_usd" : order.contains("change") ? "price_change_24h"
                        : order.contains("vol") ? "token_tx_volume_usd_24h" : "market_cap";
                out.sort(Comparator.comparing((Map<String, Object> o) -> new BigDecimal((String) o.get(key))).reversed());
                return out;
            }
            case "market/token/price": {
                JsonObject m = token(s, chainId, ca);
                BigDecimal price = new BigDecimal(price(m));
                return map("current_price_usd", price.toPlainString(), "price_change_1d", change(m, 24),
                        "price_change_24h", change(m, 24), "tvl", str(m, "tvl"),
                        "market_cap", price.multiply(new BigDecimal(str(m, "supply"))).setScale(0, RoundingMode.HALF_UP).toPlainString(),
                        "tx_volume_u_24h", volume(m, 24), "token_id", ca + "-" + chainId,
                        "updated_at", String.valueOf(System.currentTimeMillis() / 1000));
            }
            case "market/token/kline":
                return kline(token(s, chainId, ca), f);
            case "market/token/info": {
                JsonObject m = token(s, chainId, ca), o = counter(s, m);
                Map<String, Object> t = model(s, m, a);
                t.putAll(map("token", ca, "chain", chainId, "decimals", str(m, "decimal"), "holders", s.ledger.holders(chainId, str(m, "token")).size(),
                        "main_pair", pair(s, m)));
                List<Object> pairs = new ArrayList<>();
                if (o != null) {
                    // The pair's reserves: half the token's value locked on each side.
                    BigDecimal half = new BigDecimal(str(m, "tvl")).divide(BigDecimal.valueOf(2));
                    Map<String, Object> p = map("pair", pair(s, m), "chain", chainId, "amm", "router", "target_token", ca(m),
                            "token0_address", ca(m), "token0_symbol", str(m, "symbol"), "token0_decimal", Integer.parseInt(str(m, "decimal")),
                            "token1_address", ca(o), "token1_symbol", str(o, "symbol"), "token1_decimal", Integer.parseInt(str(o, "decimal")));
                    p.put("token0_price_usd", price(m));
                    p.put("token1_price_usd", price(o));
                    p.put("reserve0", half.divide(new BigDecimal(price(m)), 6, RoundingMode.HALF_UP).toPlainString());
                    p.put("reserve1", half.divide(new BigDecimal(price(o)), 6, RoundingMode.HALF_UP).toPlainString());
                    pairs.add(p);
                }
                return WalletServer.GSON.toJson(map("token", t, "pairs", pairs, "is_audited",
                        str(m.getAsJsonObject("safety"), "has_not_audited").equals("0")));
            }
            case "market/token/safe": {
                JsonObject m = token(s, chainId, ca), safety = m.getAsJsonObject("safety").deepCopy();
                safety.addProperty("chain", chainId);
                safety.addProperty("token", ca);
                safety.addProperty("token_name", str(m, "name"));
                safety.addProperty("token_symbol", str(m, "symbol"));
                safety.addProperty("decimal", str(m, "decimal"));
                safety.addProperty("total", str(m, "supply"));
                safety.addProperty("holders", s.ledger.holders(chainId, str(m, "token")).size());
                return safety.toString();
            }
            case "market/token/txs": {
                // ca is a pair (or a token, for its pair): its trades are the router's swaps (chain 900: the route's) between the pair's two tokens,
                // newest first, those after from_time (s) when it is given.
                JsonObject m = null;
                for (JsonElement e : s.data.getAsJsonArray("markets")) {
                    if (str(e.getAsJsonObject(), "chainId").equals(chainId) && pair(s, e.getAsJsonObject()).equalsIgnoreCase(ca)) m = e.getAsJsonObject();
                }
                if (m == null) m = token(s, chainId, ca);
                JsonObject o = counter(s, m);
                int limit = f.getOrDefault("limit", "").isEmpty() ? 50 : Integer.parseInt(f.get("limit"));
                long since = f.getOrDefault("from_time", "").isEmpty() ? Long.MIN_VALUE : Long.parseLong(f.get("from_time"));
                List<Object> out = new ArrayList<>();
                for (Object[] w : chainId.equals("900") ? s.solana.swaps() : s.ledger.swaps(chainId)) {
                    Ledger.Tx t = (Ledger.Tx) w[0];
                    JsonObject from = find(s, chainId, (String) w[1]), to = find(s, chainId, (String) w[2]);
                    if (o == null || from == null || to == null || !(from == m && to == o || from == o && to == m) || t.time / 1000 <= since) continue;
                    BigDecimal in = new BigDecimal((BigInteger) w[3]).movePointLeft(Integer.parseInt(str(from, "decimal")));
                    BigDecimal got = new BigDecimal((BigInteger) w[4]).movePointLeft(Integer.parseInt(str(to, "decimal")));
                    Map<String, Object> x = map("amount_usd", in.multiply(new BigDecimal(price(from))).toPlainString(),
                            "from_token_amount", in.toPlainString(), "to_token_amount", got.toPlainString(),
                            "from_token_price_usd", price(from), "to_token_price_usd", price(to), "tx_time", String.valueOf(t.time / 1000),
                            "chain", chainId.equals("1") ? "eth" : chainId.equals("56") ? "bsc" : "solana", "tx_hash", t.hash);
                    x.put("block_number", String.valueOf(t.block));
                    x.put("amm", "router");
                    x.put("pair_address", pair(s, m));
                    x.put("sender_address", t.from);
                    x.put("to_address", w[5]);
                    x.put("from_token_address", ca(from));
                    x.put("from_token_symbol", str(from, "symbol"));
                    x.put("to_token_address", ca(to));
                    x.put("to_token_symbol", str(to, "symbol"));
                    x.put("wallet_address", t.from);
                    out.add(0, x);
                }
                return WalletServer.GSON.toJson(map("txs", out.subList(0, Math.min(limit, out.size()))));
            }
            case "market/token/holders": {
                JsonObject m = token(s, chainId, ca);
                Map<String, BigInteger> holders = s.ledger.holders(chainId, str(m, "token"));
                BigDecimal supply = new BigDecimal(str(m, "supply")).movePointRight(Integer.parseInt(str(m, "decimal")));
                List<Object> out = new ArrayList<>();
                holders.entrySet().stream().sorted(Map.Entry.<String, BigInteger>comparingByValue().reversed()).forEach(e -> {
                    BigDecimal amount = new BigDecimal(e.getValue()).movePointLeft(Integer.parseInt(str(m, "decimal")));
                    out.add(map("address", e.getKey(), "is_contract", false, "lock", new ArrayList<>(), "mark", "",
                            "balance_ratio", new BigDecimal(e.getValue()).divide(supply, 12, RoundingMode.HALF_UP).toPlainString(),
                            "amount_cur", amount.toPlainString(), "balance_usd", amount.multiply(new BigDecimal(price(m))).toPlainString()));
                });
                return WalletServer.GSON.toJson(out);
            }
            default:
                throw new WalletServer.Fail(404, "404", "no such endpoint: " + path);
        }
    }

    // Candles of `interval` minutes (at least one hour: the data file is hourly) between from_time and to_time
    // (seconds), the last `limit`; to_time of the answer is where an older page would end.
    private static Object kline(JsonObject m, Map<String, String> f) {
        JsonArray k = m.getAsJsonArray("kline");
        int step = Math.max(1, Integer.parseInt(f.getOrDefault("interval", "60")) / 60);
        long hour = System.currentTimeMillis() / 3_600_000L * 3600L, first = hour - (k.size() - 1) * 3600L;
        long from = f.getOrDefault("from_time", "").isEmpty() ? Long.MIN_VALUE : Long.parseLong(f.get("from_time"));
        long to = f.getOrDefault("to_time", "").isEmpty() ? Long.MAX_VALUE : Long.parseLong(f.get("to_time"));
        int limit = f.getOrDefault("limit", "").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(f.get("limit"));
        List<Object> points = new ArrayList<>();
        for (int i = 0; i < k.size(); i += step) {
            long time = first + i * 3600L;
            if (time < from || time > to) continue;
            JsonArray c0 = k.get(i).getAsJsonArray();
            BigDecimal high = c0.get(1).getAsBigDecimal(), low = c0.get(2).getAsBigDecimal(), vol = BigDecimal.ZERO;
            String close = c0.get(3).getAsString();
            for (int j = i; j < Math.min(k.size(), i + step); j++) {
                JsonArray c = k.get(j).getAsJsonArray();
                high = high.max(c.get(1).getAsBigDecimal());
                low = low.min(c.get(2).getAsBigDecimal());
                vol = vol.add(c.get(4).getAsBigDecimal());
                close = c.get(3).getAsString();
            }
            points.add(map("open", c0.get(0).getAsString(), "high", high.toPlainString(), "low", low.toPlainString(),
                    "close", close, "volume", vol.toPlainString(), "time", time));
        }
        List<Object> page = points.subList(Math.max(0, points.size() - limit), points.size());
        Object oldest = page.isEmpty() ? null : ((Map<?, ?>) page.get(0)).get("time");
        return map("points", page, "to_time", oldest == null ? "" : String.valueOf((long) oldest - 1));
    }
}
