// Stand-in for the wallet backend's market endpoints (market/token/*), which can't be had here: token lists, search,
// prices and k-lines come from the data file it ships (data.json "markets": hourly candles laid out to end at the
// current hour); trades and holders come from the stand-in's own ledger (Ledger.java); favourites are per account.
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

    private static JsonObject token(WalletServer s, String chainId, String ca) {
        for (JsonElement e : s.data.getAsJsonArray("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "chainId").equals(chainId) && str(m, "token").equalsIgnoreCase(ca)) return m;
        }
        throw new WalletServer.Fail("404", "unknown token");
    }

    static String change24h(WalletServer s, String chainId, String ca) {
        for (JsonElement e : s.data.getAsJsonArray("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "chainId").equals(chainId) && str(m, "token").equalsIgnoreCase(ca)) return change(m, 24);
        }
        return "0";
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
        Map<String, Object> o = map("type", str(m, "type"), "token", str(m, "token"), "chainId", str(m, "chainId"),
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
        o.put("token_price_change_5m", "0");
        o.put("token_price_change_1h", change(m, 1));
        o.put("token_price_change_4h", change(m, 4));
        o.put("token_price_change_24h", change(m, 24));
        o.put("token_tx_volume_usd_5m", "0");
        o.put("token_tx_volume_usd_1h", volume(m, 1));
        o.put("token_tx_volume_usd_4h", volume(m, 4));
        o.put("token_tx_volume_usd_24h", volume(m, 24));
        o.put("collect", a != null && a.collect.contains(str(m, "chainId") + "|" + str(m, "token").toLowerCase()) ? "1" : "0");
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
                            ? a != null && a.collect.contains(str(m, "chainId") + "|" + str(m, "token").toLowerCase())
                            : type.equals("gainer") ? rise > 0 : type.equals("loser") ? rise < 0
                            : m.getAsJsonArray("lists").toString().contains("\"" + type + "\"");
                    if (hit) out.add(model(s, m, a));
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
                JsonObject m = token(s, chainId, ca);
                Map<String, Object> t = map("token", ca, "chain", chainId, "name", str(m, "name"), "symbol", str(m, "symbol"),
                        "decimals", str(m, "decimal"), "logo_url", str(m, "logo_url"), "total", str(m, "supply"),
                        "holders", s.ledger.holders(chainId, ca).size());
                return WalletServer.GSON.toJson(map("token", t, "pairs", new ArrayList<>(), "is_audited",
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
                safety.addProperty("holders", s.ledger.holders(chainId, ca).size());
                return safety.toString();
            }
            case "market/token/txs": {
                JsonObject m = token(s, chainId, ca);
                String price = price(m);
                int limit = f.getOrDefault("limit", "").isEmpty() ? 50 : Integer.parseInt(f.get("limit"));
                List<Object> out = new ArrayList<>();
                for (Ledger.Tx t : s.ledger.tokenTxs(chainId, ca)) {
                    BigDecimal amount = new BigDecimal(ca.isEmpty() ? t.value : t.tokenValue).movePointLeft(Integer.parseInt(str(m, "decimal")));
                    Map<String, Object> o = map("amount_usd", amount.multiply(new BigDecimal(price)).toPlainString(),
                            "from_token_amount", amount.toPlainString(), "to_token_amount", amount.toPlainString(),
                            "tx_time", String.valueOf(t.time / 1000), "chain", chainId, "tx_hash", t.hash,
                            "block_number", String.valueOf(t.block));
                    o.put("sender_address", t.from);
                    o.put("to_address", ca.isEmpty() ? t.to : t.tokenTo);
                    o.put("from_token_address", ca);
                    o.put("from_token_symbol", str(m, "symbol"));
                    o.put("to_token_address", ca);
                    o.put("to_token_symbol", str(m, "symbol"));
                    o.put("wallet_address", t.from);
                    out.add(0, o);
                }
                return WalletServer.GSON.toJson(out.subList(0, Math.min(limit, out.size())));
            }
            case "market/token/holders": {
                JsonObject m = token(s, chainId, ca);
                Map<String, BigInteger> holders = s.ledger.holders(chainId, ca);
                BigDecimal supply = new BigDecimal(str(m, "supply")).movePointRight(Integer.parseInt(str(m, "decimal")));
                List<Object> out = new ArrayList<>();
                holders.entrySet().stream().sorted(Map.Entry.<String, BigInteger>comparingByValue().reversed()).forEach(e ->
                        out.add(map("address", e.getKey(), "is_contract", false, "lock", new ArrayList<>(), "mark", "",
                                "percent", new BigDecimal(e.getValue()).multiply(BigDecimal.valueOf(100)).divide(supply, 6, RoundingMode.HALF_UP).toPlainString(),
                                "quantity", new BigDecimal(e.getValue()).movePointLeft(Integer.parseInt(str(m, "decimal"))).toPlainString())));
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
