// Stand-in for the chains behind the wallet backend's RPC proxy (user/rpc/{chainId}), which can't be had here: one
// in-memory ledger per chain of data.json (native balances, nonces, ERC-20 balances and allowances of the listed token
// contracts, mined transactions and receipts). It answers the EVM JSON-RPC the app calls; eth_sendRawTransaction is
// decoded with web3j, its sender recovered from the signature, checked (chain id, nonce, funds, gas) and mined at once;
// its receipt (and settlement) shows once it is in its block, the chain's data.json blockTime (ms) later.
// Each EVM chain has one swap router (data.json "router") that trades the listed assets at data.json's prices, keeping
// the wallet fee (bps of the input) for the fee recipient of data.json "walletFee". The invite programme's contracts
// (Invites.java) answer their calls and take their writes on their chain.
package stubs.server;

import static stubs.server.WalletServer.map;
import static stubs.server.WalletServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.web3j.abi.TypeEncoder;
import org.web3j.abi.datatypes.Utf8String;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.crypto.transaction.type.ITransaction;
import org.web3j.crypto.transaction.type.Transaction1559;
import org.web3j.utils.Numeric;

/**
 * Keeps one ledger per chain that answers EVM JSON-RPC without running any contract code. Native
 * balances, token balances, allowances, the router and the invite contracts are all map entries
 * changed directly by send. Unlike a real chain, each accepted transaction is mined alone in a new
 * block, so the block number grows only when a transaction is sent, and there is no pending pool.
 */
final class Ledger {

    static final class Tx {
        String hash, from, to, contract = "", tokenTo = "", data;
        BigInteger value, tokenValue = BigInteger.ZERO, price, gasUsed;
        long block, time;
        boolean ok;
    }

    static final class Chain {
        String id, type, symbol;
        long block = 1, blockMs;
        BigInteger baseFee, tip;
        final Map<String, BigInteger> balances = new HashMap<>(), nonces = new HashMap<>();
        final Map<String, JsonObject> tokens = new HashMap<>();
        final Map<String, BigInteger> tokenBalances = new HashMap<>(), allowances = new HashMap<>();
        final Map<String, Tx> txs = new LinkedHashMap<>();

        /** Whether a transaction sent at that time is in its block: blockTime (data.json, ms) later, by this clock. */
        boolean landed(long sentAt) {
            return System.currentTimeMillis() - sentAt >= blockMs;
        }
    }

    static final String NATIVE = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee";
    // swap(address tokenIn, address tokenOut, uint256 amountIn, uint256 minOut, address recipient)
    static final String SWAP = Hash.sha3String("swap(address,address,uint256,uint256,address)").substring(2, 10);

    private final JsonObject data;
    private final Map<String, Chain> chains = new HashMap<>();
    final String router;
    // the name the backend's quotes give the router's route
    static final String ROUTER_NAME = "Swap Router";
    final Invites invites;

    Ledger(JsonObject data) {
        this.data = data;
        router = data.get("router").getAsString().toLowerCase();
        invites = new Invites(data);
        for (JsonElement e : data.getAsJsonArray("chains")) {
            JsonObject c = e.getAsJsonObject();
            Chain chain = new Chain();
            chain.id = str(c, "chainId");
            chain.type = str(c, "type");
            chain.symbol = str(c, "symbol");
            chain.baseFee = new BigInteger(str(c, "baseFee"));
            chain.tip = new BigInteger(str(c, "tip"));
            chain.blockMs = str(c, "blockTime").isEmpty() ? 0 : Long.parseLong(str(c, "blockTime"));
            chains.put(chain.id, chain);
        }
        for (JsonElement e : data.getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "address").isEmpty()) chains.get(str(a, "chainId")).tokens.put(str(a, "address").toLowerCase(), a);
        }
    }

    Chain chain(String id) {
        Chain c = chains.get(id);
        if (c == null) throw new WalletServer.Fail("404", "unknown chain " + id);
        return c;
    }

    /** Credits a new address with data.json's starting funds for every chain of its type. */
    synchronized void grant(String type, String address) {
        JsonObject grant = data.getAsJsonObject("grant");
        for (Chain c : chains.values()) {
            if (!c.type.equalsIgnoreCase(type)) continue;
            for (Map.Entry<String, JsonElement> g : grant.entrySet()) {
                String[] key = g.getKey().split(":", 2);
                if (!key[0].equals(c.id)) continue;
                BigInteger amount = new BigInteger(g.getValue().getAsString());
                if (key[1].isEmpty()) c.balances.merge(norm(c, address), amount, BigInteger::add);
                else c.tokenBalances.merge(key[1].toLowerCase() + "|" + norm(c, address), amount, BigInteger::add);
            }
        }
    }

    synchronized BigInteger balance(String chainId, String address, String contract) {
        Chain c = chain(chainId);
        if (contract.isEmpty()) return c.balances.getOrDefault(norm(c, address), BigInteger.ZERO);
        return c.tokenBalances.getOrDefault(contract.toLowerCase() + "|" + norm(c, address), BigInteger.ZERO);
    }

    /** Moves an address's balance of a chain's coin (contract "") or token by delta (Solana.java settles its transactions here). */
    synchronized void credit(String chainId, String address, String contract, BigInteger delta) {
        Chain c = chain(chainId);
        if (contract.isEmpty()) c.balances.merge(norm(c, address), delta, BigInteger::add);
        else c.tokenBalances.merge(contract.toLowerCase() + "|" + norm(c, address), delta, BigInteger::add);
    }

    private static String norm(Chain c, String address) {
        return c.type.equalsIgnoreCase("evm") ? address.toLowerCase() : address;
    }

    synchronized BigInteger[] fees(String chainId) {
        Chain c = chain(chainId);
        if (!c.type.equals("evm")) throw new WalletServer.Fail("400", "no route for this pair");
        return new BigInteger[]{c.baseFee.add(c.tip), c.tip};
    }

    synchronized Object gas(String chainId, String nativePrice) {
        Chain c = chain(chainId);
        BigInteger t = c.tip;
        return map("price", nativePrice, "base", c.type.equals("evm") ? c.baseFee.toString() : "",
                "high", t.multiply(BigInteger.TWO).toString(), "low", t.divide(BigInteger.TWO).toString(),
                "middle", t.toString(), "custom", "", "mev", "",
                // what a plain transfer (21000 gas) costs at the high and the doubled high tip, in the main coin
                "maxGas", coin(c.baseFee.add(t.multiply(BigInteger.TWO))), "mevGas", coin(c.baseFee.add(t.multiply(BigInteger.valueOf(4)))),
                "chainMain", c.symbol);
    }

    private static String coin(BigInteger price) {
        return new java.math.BigDecimal(price.multiply(BigInteger.valueOf(21000)), 18).toPlainString();
    }

    synchronized List<Object> txs(String chainId, String address) {
        Chain c = chain(chainId);
        List<Object> out = new ArrayList<>();
        for (Tx t : c.txs.values()) {
            String a = norm(c, address);
            if (!t.from.equals(a) && !t.to.equals(a) && !t.tokenTo.equals(a)) continue;
            boolean token = !t.contract.isEmpty();
            // The app's history types; the asset paid (ft*) is the coin, the token sent, approved or swapped in.
            String type = token || t.data.length() <= 2 ? "TRANSFER" : "CALL", ft = t.contract;
            BigInteger paid = token ? t.tokenValue : t.value;
            if (t.to.equals(router) && t.data.startsWith("0x" + SWAP) && t.data.length() >= 330) {
                type = "SWAP";
                ft = "0x" + t.data.substring(34, 74).toLowerCase();
                paid = new BigInteger(t.data.substring(138, 202), 16);
            } else if (c.tokens.containsKey(t.to) && t.data.startsWith("0x095ea7b3") && t.data.length() >= 138) {
                type = "APPROVAL";
                ft = t.to;
                paid = new BigInteger(t.data.substring(74, 138), 16);
            }
            if (ft.equals(NATIVE)) ft = "";
            JsonObject asset = c.tokens.get(ft);
            Map<String, Object> m = map("chainId", c.id, "txId", t.hash, "type", type,
                    "fromAddress", t.from, "toAddress", token ? t.tokenTo : t.to, "contract", t.contract,
                    "value", (token ? t.tokenValue : t.value).toString(), "data", t.data);
            m.put("ftChainId", c.id);
            m.put("ftSymbol", asset == null ? c.symbol : str(asset, "symbol"));
            m.put("ftLogo", asset == null ? "" : str(asset, "logoURI"));
            m.put("ftAddress", ft);
            m.put("ftDecimal", String.valueOf(decimals(c, asset == null ? NATIVE : ft)));
            m.put("ftValue", paid.toString());
            m.put("price", t.price.toString());
            m.put("gas", t.gasUsed.multiply(t.price).toString());
            m.put("blockSend", String.valueOf(t.block));
            m.put("blockConfirm", String.valueOf(t.block));
            m.put("status", t.ok ? "1" : "0");
            m.put("date", t.time);
            out.add(0, m);
        }
        return out;
    }

    synchronized Object settlement(String chainId, String txId, String wallet, String in, String out) {
        Tx t = chain(chainId).txs.get(txId.toLowerCase());
        if (t == null || !chain(chainId).landed(t.time)) return map("chainId", chainId, "txId", txId, "wallet", wallet, "inputToken", in,
                "outputToken", out, "status", "pending");
        Map<String, Object> m = map("chainId", chainId, "txId", txId, "wallet", wallet, "inputToken", in,
                "outputToken", out, "status", t.ok ? "1" : "0", "feeRaw", t.gasUsed.multiply(t.price).toString());
        m.put("spentRaw", (t.contract.isEmpty() ? t.value : t.tokenValue).toString());
        m.put("receivedRaw", "0");
        for (Object[] s : swaps(chainId)) if (s[0] == t) { m.put("spentRaw", s[3].toString()); m.put("receivedRaw", s[4].toString()); }
        m.put("block", String.valueOf(t.block));
        return m;
    }

    synchronized JsonElement rpc(String chainId, JsonElement request) {
        if (request.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : request.getAsJsonArray()) out.add(rpc(chainId, e));
            return out;
        }
        JsonObject req = request.getAsJsonObject(), reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", req.get("id"));
        try {
            Object result = call(chain(chainId), str(req, "method"), req.has("params") ? req.getAsJsonArray("params") : new JsonArray());
            reply.add("result", WalletServer.GSON.toJsonTree(result));
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", e instanceof UnsupportedOperationException ? -32601 : -32000);
            err.addProperty("message", String.valueOf(e.getMessage()));
            reply.add("error", err);
        }
        return reply;
    }

    private static String q(BigInteger v) {
        return Numeric.encodeQuantity(v);
    }

    private Object call(Chain c, String method, JsonArray p) {
        switch (method) {
            case "eth_chainId": return q(BigInteger.valueOf(Long.parseLong(c.id)));
            case "net_version": return c.id;
            case "eth_blockNumber": return q(BigInteger.valueOf(c.block));
            case "eth_gasPrice": return q(c.baseFee.add(c.tip));
            case "eth_maxPriorityFeePerGas": return q(c.tip);
            // The block tag argument is ignored, so the balance is always the latest one.
            case "eth_getBalance": return q(balance(c.id, p.get(0).getAsString(), ""));
            case "eth_getTransactionCount": return q(c.nonces.getOrDefault(norm(c, p.get(0).getAsString()), BigInteger.ZERO));
            // Any listed token or invite contract reports the same short fixed bytecode, and every
            // other address reports none, rather than the deployed code a node returns.
            case "eth_getCode": return c.tokens.containsKey(p.get(0).getAsString().toLowerCase()) || invites.at(c.id, p.get(0).getAsString()) ? "0x6080604052" : "0x";
            case "eth_estimateGas": {
                JsonObject tx = p.get(0).getAsJsonObject();
                // Gas is not simulated: the estimate is gasFor's fixed figure for the kind of
                // call, the same figure send later charges as gasUsed.
                return q(gasFor(c, str(tx, "to"), str(tx, "data").isEmpty() ? str(tx, "input") : str(tx, "data")));
            }
            case "eth_call": {
                JsonObject tx = p.get(0).getAsJsonObject();
                if (invites.at(c.id, str(tx, "to"))) return invites.call(str(tx, "from"), str(tx, "to"),
                        str(tx, "data").isEmpty() ? str(tx, "input") : str(tx, "data"), System.currentTimeMillis() / 1000, false);
                // Besides the invite contracts, only listed tokens answer eth_call, and only
                // through ethCall's five ERC-20 read selectors. Calls to any other address return
                // 0x instead of executing code.
                return ethCall(c, str(tx, "to").toLowerCase(), str(tx, "data").isEmpty() ? str(tx, "input") : str(tx, "data"));
            }
            case "eth_sendRawTransaction": return send(c, p.get(0).getAsString());
            case "eth_getTransactionReceipt": {
                Tx t = c.txs.get(p.get(0).getAsString().toLowerCase());
                return t == null || !c.landed(t.time) ? null : receipt(t);
            }
            case "eth_getTransactionByHash": {
                Tx t = c.txs.get(p.get(0).getAsString().toLowerCase());
                if (t == null) return null;
                // This gives the block number at once, even while eth_getTransactionReceipt still
                // answers null, whereas a node leaves blockNumber null until the transaction is
                // mined. Nonce, gas, type and signature fields are not included.
                Map<String, Object> m = map("hash", t.hash, "from", t.from, "to", t.to, "value", q(t.value),
                        "input", t.data, "gasPrice", q(t.price), "blockNumber", q(BigInteger.valueOf(t.block)));
                m.put("blockHash", blockHash(t.block));
                m.put("transactionIndex", "0x0");
                return m;
            }
            case "eth_getBlockByNumber": case "eth_getBlockByHash": {
                String tag = p.get(0).getAsString();
                // Tags such as latest or earliest, and every eth_getBlockByHash lookup whatever
                // its hash, give the current block. Blocks here list no transactions, report zero
                // gasUsed and take the current time as their timestamp.
                long n = tag.startsWith("0x") && method.endsWith("Number") ? Numeric.decodeQuantity(tag).longValue() : c.block;
                if (n > c.block) return null;
                Map<String, Object> m = map("number", q(BigInteger.valueOf(n)), "hash", blockHash(n),
                        "parentHash", blockHash(n - 1), "timestamp", q(BigInteger.valueOf(System.currentTimeMillis() / 1000)),
                        "baseFeePerGas", q(c.baseFee), "gasLimit", q(BigInteger.valueOf(30_000_000)), "gasUsed", "0x0");
                m.put("transactions", new ArrayList<>());
                return m;
            }
            // No logs are kept, so token transfers, approvals and swaps emit no Transfer or other
            // events here, unlike real contracts.
            case "eth_getLogs": return new ArrayList<>();
            default: throw new UnsupportedOperationException("method not found: " + method);
        }
    }

    private static String blockHash(long n) {
        return Hash.sha3String("block " + n);
    }

    private BigInteger gasFor(Chain c, String to, String data) {
        if (data == null || data.isEmpty() || data.equals("0x")) return BigInteger.valueOf(21_000);
        if (to.equalsIgnoreCase(router)) return BigInteger.valueOf(150_000);
        return BigInteger.valueOf(c.tokens.containsKey(to.toLowerCase()) ? 60_000 : 100_000);
    }

    private String ethCall(Chain c, String to, String data) {
        JsonObject token = c.tokens.get(to);
        if (token == null || data.length() < 10) return "0x";
        String sel = data.substring(2, 10), args = data.substring(10);
        switch (sel) {
            case "70a08231": return word(balance(c.id, "0x" + args.substring(24, 64), to));
            case "313ce567": return word(new BigInteger(str(token, "decimals")));
            case "dd62ed3e": return word(c.allowances.getOrDefault(to + "|0x" + args.substring(24, 64) + "|0x" + args.substring(88, 128), BigInteger.ZERO));
            case "95d89b41": return "0x" + TypeEncoder.encode(new org.web3j.abi.datatypes.generated.Uint256(32)) + TypeEncoder.encode(new Utf8String(str(token, "symbol")));
            case "06fdde03": return "0x" + TypeEncoder.encode(new org.web3j.abi.datatypes.generated.Uint256(32)) + TypeEncoder.encode(new Utf8String(str(token, "name")));
            // Any other selector on a listed token reverts, including transfer or approve sent
            // through eth_call, which a real token would simulate and answer.
            default: throw new IllegalStateException("execution reverted");
        }
    }

    private static String word(BigInteger v) {
        return Numeric.toHexStringWithPrefixZeroPadded(v, 64);
    }

    private String send(Chain c, String raw) {
        RawTransaction decoded = TransactionDecoder.decode(raw);
        if (!(decoded instanceof SignedRawTransaction)) throw new IllegalStateException("transaction is not signed");
        SignedRawTransaction tx = (SignedRawTransaction) decoded;
        ITransaction body = tx.getTransaction();
        Long chainId = body instanceof Transaction1559 ? (Long) ((Transaction1559) body).getChainId() : tx.getChainId();
        if (chainId == null || chainId != Long.parseLong(c.id)) throw new IllegalStateException("invalid chain id");
        String from;
        try {
            from = tx.getFrom().toLowerCase();
        } catch (Exception e) {
            throw new IllegalStateException("invalid sender");
        }
        BigInteger price = body instanceof Transaction1559
                ? ((Transaction1559) body).getMaxFeePerGas().min(c.baseFee.add(((Transaction1559) body).getMaxPriorityFeePerGas()))
                : body.getGasPrice();
        if (price.compareTo(c.baseFee) < 0) throw new IllegalStateException("max fee per gas less than block base fee");
        BigInteger nonce = c.nonces.getOrDefault(from, BigInteger.ZERO);
        if (body.getNonce().compareTo(nonce) < 0) throw new IllegalStateException("nonce too low");
        // A real node holds a transaction whose nonce is ahead and mines it once the gap is
        // filled; this stub rejects it outright.
        if (body.getNonce().compareTo(nonce) > 0) throw new IllegalStateException("nonce too high");
        String to = body.getTo() == null ? "" : body.getTo().toLowerCase(), input = body.getData() == null ? "" : body.getData();
        if (!input.isEmpty() && !input.startsWith("0x")) input = "0x" + input;
        BigInteger gasUsed = gasFor(c, to, input);
        if (body.getGasLimit().compareTo(gasUsed) < 0) throw new IllegalStateException("intrinsic gas too low");
        BigInteger have = c.balances.getOrDefault(from, BigInteger.ZERO);
        BigInteger cost = body.getValue().add(body.getGasLimit().multiply(price));
        if (have.compareTo(cost) < 0) throw new IllegalStateException("insufficient funds for gas * price + value");
        Tx t = new Tx();
        t.hash = Hash.sha3(raw).toLowerCase();
        t.from = from;
        t.to = to;
        t.data = input;
        t.value = body.getValue();
        t.price = price;
        t.gasUsed = gasUsed;
        t.block = ++c.block;
        t.time = System.currentTimeMillis();
        t.ok = true;
        c.nonces.put(from, nonce.add(BigInteger.ONE));
        BigInteger fee = gasUsed.multiply(price);
        c.balances.put(from, have.subtract(fee));
        if (to.equals(router) && input.startsWith("0x" + SWAP) && input.length() >= 330) {
            t.ok = routerSwap(c, from, input, t.value);
        } else if (c.tokens.containsKey(to) && input.length() >= 138) {
            String sel = input.substring(2, 10), who = "0x" + input.substring(34, 74);
            BigInteger amount = new BigInteger(input.substring(74, 138), 16);
            if (sel.equals("a9059cbb")) {
                t.contract = to;
                t.tokenTo = who;
                t.tokenValue = amount;
                BigInteger mine = c.tokenBalances.getOrDefault(to + "|" + from, BigInteger.ZERO);
                t.ok = mine.compareTo(amount) >= 0;
                if (t.ok) {
                    c.tokenBalances.put(to + "|" + from, mine.subtract(amount));
                    c.tokenBalances.merge(to + "|" + who, amount, BigInteger::add);
                }
            } else if (sel.equals("095ea7b3")) {
                c.allowances.put(to + "|" + from + "|" + who, amount);
            }
        } else if (invites.at(c.id, to)) {
            t.ok = invites.write(from, to, input, t.time / 1000);
        }
        if (t.ok && t.value.signum() > 0 && !to.equals(router)) {
            c.balances.merge(from, t.value.negate(), BigInteger::add);
            c.balances.merge(to, t.value, BigInteger::add);
        }
        c.txs.put(t.hash, t);
        return t.hash;
    }

    private BigInteger price(Chain c, String token) {
        com.google.gson.JsonElement p = data.getAsJsonObject("prices").get(c.id + ":" + (token.equals(NATIVE) ? "" : token));
        if (p == null) throw new WalletServer.Fail("400", "no route for this pair");
        return new java.math.BigDecimal(p.getAsString()).movePointRight(18).toBigInteger();
    }

    private int decimals(Chain c, String token) {
        return token.equals(NATIVE) ? 18 : Integer.parseInt(str(c.tokens.get(token), "decimals"));
    }

    /** What the router pays out for amountIn of tokenIn (native: NATIVE) after the wallet fee, in tokenOut's units. */
    synchronized BigInteger quote(String chainId, String tokenIn, String tokenOut, BigInteger amountIn, int feeBps) {
        Chain c = chain(chainId);
        BigInteger net = amountIn.subtract(amountIn.multiply(BigInteger.valueOf(feeBps)).divide(BigInteger.valueOf(10_000)));
        BigInteger value = net.multiply(price(c, tokenIn)).multiply(BigInteger.TEN.pow(decimals(c, tokenOut)));
        return value.divide(price(c, tokenOut).multiply(BigInteger.TEN.pow(decimals(c, tokenIn))));
    }

    private BigInteger take(Chain c, String token, String who, BigInteger delta, boolean apply) {
        Map<String, BigInteger> book = token.equals(NATIVE) ? c.balances : c.tokenBalances;
        String key = token.equals(NATIVE) ? who : token + "|" + who;
        BigInteger next = book.getOrDefault(key, BigInteger.ZERO).add(delta);
        if (apply) book.put(key, next);
        return next;
    }

    private boolean routerSwap(Chain c, String from, String input, BigInteger value) {
        input = input.toLowerCase();
        String in = "0x" + input.substring(34, 74), out = "0x" + input.substring(98, 138), to = "0x" + input.substring(290, 330);
        BigInteger amount = new BigInteger(input.substring(138, 202), 16), min = new BigInteger(input.substring(202, 266), 16);
        int bps = data.getAsJsonObject("walletFee").get("swapBps").getAsInt();
        String feeTo = str(data.getAsJsonObject("walletFee").getAsJsonObject("recipients"), c.id).toLowerCase();
        BigInteger got;
        try {
            got = quote(c.id, in, out, amount, bps);
        } catch (WalletServer.Fail f) {
            return false;
        }
        String allowanceKey = in + "|" + from + "|" + router;
        boolean paid = in.equals(NATIVE) ? value.equals(amount)
                : value.signum() == 0 && c.allowances.getOrDefault(allowanceKey, BigInteger.ZERO).compareTo(amount) >= 0
                && take(c, in, from, amount.negate(), false).signum() >= 0;
        if (!paid || got.compareTo(min) < 0) return false;
        BigInteger fee = amount.multiply(BigInteger.valueOf(bps)).divide(BigInteger.valueOf(10_000));
        if (in.equals(NATIVE)) {
            c.balances.merge(from, amount.negate(), BigInteger::add);
        } else {
            take(c, in, from, amount.negate(), true);
            c.allowances.merge(allowanceKey, amount.negate(), BigInteger::add);
        }
        take(c, in, feeTo, fee, true);
        take(c, out, to, got, true);
        return true;
    }

    synchronized List<Tx> tokenTxs(String chainId, String contract) {
        List<Tx> out = new ArrayList<>();
        for (Tx t : chain(chainId).txs.values()) if (t.contract.equalsIgnoreCase(contract) || contract.isEmpty() && t.value.signum() > 0) out.add(t);
        return out;
    }

    /** The router's swaps on the chain that went through, oldest first: tx, token in, token out, amount in, out, recipient. */
    synchronized List<Object[]> swaps(String chainId) {
        Chain c = chain(chainId);
        List<Object[]> out = new ArrayList<>();
        for (Tx t : c.txs.values()) {
            String input = t.data.toLowerCase();
            if (!t.ok || !t.to.equals(router) || !input.startsWith("0x" + SWAP) || input.length() < 330) continue;
            String in = "0x" + input.substring(34, 74), to = "0x" + input.substring(98, 138);
            BigInteger amount = new BigInteger(input.substring(138, 202), 16);
            out.add(new Object[]{t, in, to, amount, quote(c.id, in, to, amount, data.getAsJsonObject("walletFee").get("swapBps").getAsInt()),
                    "0x" + input.substring(290, 330)});
        }
        return out;
    }

    synchronized Map<String, BigInteger> holders(String chainId, String contract) {
        Chain c = chain(chainId);
        Map<String, BigInteger> out = new HashMap<>();
        if (contract.isEmpty()) out.putAll(c.balances);
        else for (Map.Entry<String, BigInteger> e : c.tokenBalances.entrySet()) {
            if (e.getKey().startsWith(contract.toLowerCase() + "|")) out.put(e.getKey().substring(contract.length() + 1), e.getValue());
        }
        out.values().removeIf(v -> v.signum() <= 0);
        return out;
    }

    private Object receipt(Tx t) {
        Map<String, Object> m = map("transactionHash", t.hash, "transactionIndex", "0x0", "blockHash", blockHash(t.block),
                "blockNumber", q(BigInteger.valueOf(t.block)), "from", t.from, "to", t.to,
                "gasUsed", q(t.gasUsed), "cumulativeGasUsed", q(t.gasUsed));
        m.put("effectiveGasPrice", q(t.price));
        m.put("status", t.ok ? "0x1" : "0x0");
        // Receipts carry no logs, an all-zero bloom and type 0x0 even for EIP-1559 transactions,
        // whereas a node reports the transaction's real type and the events it emitted.
        m.put("logs", new ArrayList<>());
        m.put("contractAddress", null);
        m.put("type", "0x0");
        m.put("logsBloom", "0x" + "0".repeat(512));
        return m;
    }
}
