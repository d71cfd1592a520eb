// Stand-in for the three hosts of the perps funding route (trading/perps CctpFundingApi), which can't be had here:
// Circle's iris API (https://iris-api.circle.com: the burn fee schedule and the message status), the Arbitrum One RPC
// (https://arb1.arbitrum.io/rpc, chain 42161) and the HyperEVM RPC (https://rpc.hyperliquid.xyz/evm, chain 999). One
// loopback HTTP server with its own state: Arbitrum's USDC and ETH balances (an address seen first starts with some of
// each), nonces and mined transactions; the forwards. A sent batchDepositForBurnWithAuth is mined only when its EIP-3009
// authorisation recovers to the sender, is in its window and unused and the sender holds the USDC; it then burns that
// USDC. Once iris is asked about a mined burn, it forwards it on HyperEVM: the forward's receipt is kept there and the
// amount less the fee is credited to the sender's Hyperliquid account (Hyperliquid.java).
package stubs.server;

import static stubs.server.WalletServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.utils.Numeric;

final class Cctp {
    static final String USDC = "0xaf88d065e77c8cc2239327c5edb3a432268e5831", EXTENSION = "0xa95d9c1f655341597c94393fddc30cf3c08e4fce",
            MESSENGER = "0x28b5a0e9c621a5badaa536219b3a228c8168cf5d", FORWARDER = "0xb21d281dedb17ae5b501f6aa8256fe38c4e45757",
            CORE_DEPOSIT = "0x6b9e773128f453f5c2c60935ee2de2cbc5390a24", CORE_USDC = "0xb88339cb7199b77e23db6e890353e22632ba630f";
    static final String TRANSFER = Hash.sha3String("Transfer(address,address,uint256)");
    static final String BURN = Hash.sha3String("batchDepositForBurnWithAuth((uint256,uint256,uint256,bytes32,uint8,bytes32,bytes32),"
            + "(uint256,uint32,bytes32,bytes32,uint256,uint32,bytes))").substring(0, 10);
    // Starting funds of an address first seen on Arbitrum, the gas price, a burn's gas, the fee schedule (bps of the
    // amount plus the forward fee, USDC units) and the new core account fee.
    static final BigInteger START_USDC = BigInteger.valueOf(100_000_000), START_ETH = new BigInteger("10000000000000000"),
            GAS_PRICE = BigInteger.valueOf(10_000_000), BURN_GAS = BigInteger.valueOf(150_000), FEE_BPS = BigInteger.ONE,
            FORWARD_FEE = BigInteger.valueOf(200_000), ACCOUNT_FEE = BigInteger.valueOf(1_000_000);

    private final Hyperliquid hyperliquid;
    private final Map<String, BigInteger> usdc = new HashMap<>(), eth = new HashMap<>(), nonces = new HashMap<>();
    private final Set<String> authorizations = new HashSet<>();
    // Mined transactions by hash: Arbitrum's (burns) and HyperEVM's (forwards); a burn's forward by burn hash.
    private final Map<String, Map<String, Object>> arbitrum = new HashMap<>(), hyperEvm = new HashMap<>();
    private final Map<String, String> forwards = new HashMap<>();
    // A mined burn's sender, amount and maximum fee, by hash.
    private final Map<String, Object[]> burns = new HashMap<>();
    private long block = 1;

    private Cctp(Hyperliquid hyperliquid) {
        this.hyperliquid = hyperliquid;
    }

    /** Starts on a free loopback port and points the app's circle, arbitrum and hyperevm settings at it. */
    static Cctp start(Hyperliquid hyperliquid) throws IOException {
        Cctp cctp = new Cctp(hyperliquid);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/v2/", ex -> cctp.iris(ex));
        http.createContext("/arbitrum", ex -> cctp.rpc(ex, false));
        http.createContext("/hyperevm", ex -> cctp.rpc(ex, true));
        http.start();
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("wallet.circle", base);
        System.setProperty("wallet.arbitrum", base + "/arbitrum");
        System.setProperty("wallet.hyperevm", base + "/hyperevm");
        return cctp;
    }

    private static void reply(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = WalletServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    // ---------------------------------------------------------------- iris

    private void iris(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = String.valueOf(ex.getRequestURI().getQuery());
        // This stub answers only this one pair of domains. Any other path gets 404 here, including
        // other domain pairs that iris serves.
        if (path.equals("/v2/burn/USDC/fees/3/19")) {
            reply(ex, 200, List.of(map("finalityThreshold", 1000, "minimumFee", FEE_BPS, "forwardFee",
                    map("low", FORWARD_FEE, "med", FORWARD_FEE, "high", FORWARD_FEE)), map("finalityThreshold", 2000, "minimumFee", 0)));
        } else if (path.equals("/v2/messages/3") && query.startsWith("transactionHash=")) {
            String forward = forward(query.substring(16).toLowerCase());
            if (forward == null) reply(ex, 404, map("message", "Message not found"));
            else reply(ex, 200, map("messages", List.of(map("status", "complete", "forwardState", "CONFIRMED", "forwardTxHash", forward))));
        } else {
            reply(ex, 404, map("message", "not found"));
        }
    }

    /** The forward of a mined burn (made the first time the burn is asked about), or null while none is seen. */
    private synchronized String forward(String burn) {
        Object[] tx = burns.get(burn);
        if (tx == null) return null;
        return forwards.computeIfAbsent(burn, b -> {
            String owner = (String) tx[0];
            BigInteger amount = (BigInteger) tx[1], maxFee = (BigInteger) tx[2];
            BigInteger fee = amount.multiply(FEE_BPS).add(BigInteger.valueOf(9_999)).divide(BigInteger.valueOf(10_000)).add(FORWARD_FEE).min(maxFee);
            BigInteger credited = amount.subtract(fee);
            String hash = Hash.sha3String("forward " + b);
            Map<String, Object> log = map("address", FORWARDER, "removed", false, "data", word(BigInteger.ZERO) + word(credited).substring(2),
                    "topics", List.of(Hash.sha3String("MintAndForward(address,address,address,uint32,uint256)"), addressWord(owner),
                            addressWord(CORE_DEPOSIT), addressWord(CORE_USDC)));
            hyperEvm.put(hash, receipt(hash, FORWARDER, FORWARDER, true, List.of(log)));
            hyperliquid.credit(owner, new BigDecimal(credited).movePointLeft(6));
            return hash;
        });
    }

    // ---------------------------------------------------------------- the two chains' JSON-RPC

    private void rpc(HttpExchange ex, boolean hyper) throws IOException {
        JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("jsonrpc", "2.0");
        out.add("id", req.get("id"));
        try {
            JsonArray p = req.has("params") ? req.getAsJsonArray("params") : new JsonArray();
            out.add("result", WalletServer.GSON.toJsonTree(hyper ? hyperEvm(req.get("method").getAsString(), p) : arbitrum(req.get("method").getAsString(), p)));
        } catch (RuntimeException e) {
            // Every failure is wrapped as error code -32000 with HTTP 200, an unknown method
            // included. JSON-RPC 2.0 gives an unknown method the code -32601.
            out.add("error", WalletServer.GSON.toJsonTree(map("code", -32000, "message", String.valueOf(e.getMessage()))));
        }
        reply(ex, 200, out);
    }

    private synchronized Object hyperEvm(String method, JsonArray p) {
        switch (method) {
            case "eth_chainId": return "0x3e7";
            case "eth_getTransactionReceipt": return hyperEvm.get(p.get(0).getAsString().toLowerCase());
            // Only the forwarder and deposit selectors tested below answer. Every other call
            // reverts here, whereas a real HyperEVM node executes whatever contract is deployed at
            // the address.
            case "eth_call": {
                JsonObject call = p.get(0).getAsJsonObject();
                String to = call.get("to").getAsString().toLowerCase(), data = call.get("data").getAsString().toLowerCase();
                String sel = data.substring(0, 10);
                if (to.equals(FORWARDER) && sel.equals(selector("tokenToForwardingAddress(address)")))
                    return addressWord(("0x" + data.substring(34, 74)).equals(CORE_USDC) ? CORE_DEPOSIT : "0x" + "0".repeat(40));
                if (to.equals(CORE_DEPOSIT)) {
                    if (sel.equals(selector("token()"))) return addressWord(CORE_USDC);
                    if (sel.equals(selector("paused()")) || sel.equals(selector("isDexForwardingDisabled()"))) return word(BigInteger.ZERO);
                    if (sel.equals(selector("enabledDestinationDexes(uint32)"))) return word(new BigInteger(data.substring(10), 16).signum() == 0 ? BigInteger.ONE : BigInteger.ZERO);
                    if (sel.equals(selector("newCoreAccountFee()"))) return word(ACCOUNT_FEE);
                }
                throw new IllegalStateException("execution reverted");
            }
            default: throw new IllegalStateException("method not found: " + method);
        }
    }

    private synchronized Object arbitrum(String method, JsonArray p) {
        switch (method) {
            case "eth_chainId": return "0xa4b1";
            case "eth_gasPrice": return Numeric.encodeQuantity(GAS_PRICE);
            // The block tag in the second parameter is ignored, so the current balance is always
            // returned. A real node answers for the block it names.
            case "eth_getBalance": return Numeric.encodeQuantity(eth(p.get(0).getAsString()));
            case "eth_getTransactionCount": return Numeric.encodeQuantity(nonces.getOrDefault(p.get(0).getAsString().toLowerCase(), BigInteger.ZERO));
            // Whatever number or tag is asked for, this returns the stub's current block counter,
            // the wall-clock time and an empty transaction list. A real node returns the block
            // that was requested.
            case "eth_getBlockByNumber":
                return map("number", Numeric.encodeQuantity(BigInteger.valueOf(block)), "hash", Hash.sha3String("arbitrum block " + block),
                        "timestamp", Numeric.encodeQuantity(BigInteger.valueOf(System.currentTimeMillis() / 1000)), "transactions", List.of());
            case "eth_getTransactionReceipt": return arbitrum.get(p.get(0).getAsString().toLowerCase());
            // Only the USDC and extension selectors tested below answer. Any other call reverts
            // here, where a real Arbitrum node would execute the contract.
            case "eth_call": {
                JsonObject call = p.get(0).getAsJsonObject();
                String to = call.get("to").getAsString().toLowerCase(), data = call.get("data").getAsString().toLowerCase(), sel = data.substring(0, 10);
                if (to.equals(USDC) && sel.equals(selector("balanceOf(address)"))) return word(usdc("0x" + data.substring(34, 74)));
                if (to.equals(USDC) && sel.equals(selector("decimals()"))) return word(BigInteger.valueOf(6));
                if (to.equals(EXTENSION) && sel.equals(selector("token()"))) return addressWord(USDC);
                if (to.equals(EXTENSION) && sel.equals(selector("tokenMessenger()"))) return addressWord(MESSENGER);
                throw new IllegalStateException("execution reverted");
            }
            // Only a call that would burn successfully gets an estimate, and that estimate is
            // always BURN_GAS. A real node estimates any call by executing it.
            case "eth_estimateGas": {
                JsonObject call = p.get(0).getAsJsonObject();
                String refused = burn(call.get("from").getAsString().toLowerCase(), call.get("to").getAsString().toLowerCase(), call.get("data").getAsString(), false);
                if (refused != null) throw new IllegalStateException("execution reverted: " + refused);
                return Numeric.encodeQuantity(BURN_GAS);
            }
            case "eth_sendRawTransaction": return send(p.get(0).getAsString());
            default: throw new IllegalStateException("method not found: " + method);
        }
    }

    private BigInteger usdc(String address) {
        eth(address);
        return usdc.get(address.toLowerCase());
    }

    /** An address's ETH; an address seen first starts with START_ETH and START_USDC. */
    private BigInteger eth(String address) {
        String a = address.toLowerCase();
        if (!eth.containsKey(a)) {
            eth.put(a, START_ETH);
            usdc.put(a, START_USDC);
        }
        return eth.get(a);
    }

    /**
     * A real node returns the hash and mines the transaction later. This stub checks, mines and
     * stores the receipt before returning, one transaction per block, so the receipt is available
     * at once.
     */
    private String send(String raw) {
        SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(raw);
        String from;
        try {
            from = tx.getFrom().toLowerCase();
        } catch (Exception e) {
            throw new IllegalStateException("invalid sender");
        }
        if (tx.getChainId() == null || tx.getChainId() != 42161L) throw new IllegalStateException("invalid chain id");
        BigInteger nonce = nonces.getOrDefault(from, BigInteger.ZERO);
        if (!tx.getNonce().equals(nonce)) throw new IllegalStateException("invalid nonce");
        if (tx.getGasPrice().compareTo(GAS_PRICE) < 0) throw new IllegalStateException("gas price too low");
        if (tx.getGasLimit().compareTo(BURN_GAS) < 0) throw new IllegalStateException("intrinsic gas too low");
        if (eth(from).compareTo(tx.getGasLimit().multiply(tx.getGasPrice()).add(tx.getValue())) < 0) throw new IllegalStateException("insufficient funds for gas * price + value");
        String hash = Hash.sha3(raw).toLowerCase(), to = tx.getTo().toLowerCase(), data = Numeric.prependHexPrefix(tx.getData());
        nonces.put(from, nonce.add(BigInteger.ONE));
        // Gas is charged as BURN_GAS times the offered price, whatever the gas limit, and the
        // transaction's value is checked but never moved. On the chain, the value is transferred
        // and gas is charged for what execution actually uses.
        eth.put(from, eth(from).subtract(BURN_GAS.multiply(tx.getGasPrice())));
        block++;
        String refused = burn(from, to, data, true);
        arbitrum.put(hash, receipt(hash, from, to, refused == null, refused != null ? List.of() : List.of(
                transfer(from, EXTENSION, data), transfer(EXTENSION, "0x" + "0".repeat(40), data))));
        if (refused == null) burns.put(hash, new Object[]{from, new BigInteger(data.substring(10, 74), 16),
                new BigInteger(data.substring(10 + 64 * 12, 10 + 64 * 13), 16)});
        return hash;
    }

    /**
     * Checks a batchDepositForBurnWithAuth from the sender (null when it goes through) and, when apply, burns the USDC
     * its EIP-3009 authorisation moves.
     */
    private String burn(String from, String to, String data, boolean apply) {
        data = data.toLowerCase();
        if (!to.equals(EXTENSION) || !data.startsWith(BURN) || data.length() < 10 + 64 * 16) return "not a deposit for burn";
        BigInteger[] w = new BigInteger[16];
        for (int i = 0; i < 16; i++) w[i] = new BigInteger(data.substring(10 + 64 * i, 74 + 64 * i), 16);
        String nonce = "0x" + data.substring(10 + 64 * 3, 74 + 64 * 3);
        long now = System.currentTimeMillis() / 1000;
        if (!w[8].equals(w[0]) || w[9].intValue() != 19) return "amount or destination mismatch";
        if (now <= w[1].longValue() || now >= w[2].longValue()) return "authorization is not yet valid or expired";
        if (authorizations.contains(from + nonce)) return "authorization is used";
        if (usdc(from).compareTo(w[0]) < 0) return "transfer amount exceeds balance";
        JsonObject message = new JsonObject();
        message.addProperty("from", from);
        message.addProperty("to", EXTENSION);
        message.addProperty("value", w[0].toString());
        message.addProperty("validAfter", w[1].toString());
        message.addProperty("validBefore", w[2].toString());
        message.addProperty("nonce", nonce);
        String typed = WalletServer.GSON.toJson(map("types", map(
                        "EIP712Domain", List.of(field("name", "string"), field("version", "string"), field("chainId", "uint256"), field("verifyingContract", "address")),
                        "ReceiveWithAuthorization", List.of(field("from", "address"), field("to", "address"), field("value", "uint256"),
                                field("validAfter", "uint256"), field("validBefore", "uint256"), field("nonce", "bytes32"))),
                "primaryType", "ReceiveWithAuthorization",
                "domain", map("name", "USD Coin", "version", "2", "chainId", 42161, "verifyingContract", USDC), "message", message));
        try {
            Sign.SignatureData signature = new Sign.SignatureData(w[4].byteValue(), Numeric.toBytesPadded(w[5], 32), Numeric.toBytesPadded(w[6], 32));
            String signer = "0x" + Keys.getAddress(Sign.signedMessageHashToKey(new StructuredDataEncoder(typed).hashStructuredData(), signature));
            if (!signer.equalsIgnoreCase(from)) return "invalid authorization signature";
        } catch (Exception e) {
            return "invalid authorization signature";
        }
        if (apply) {
            authorizations.add(from + nonce);
            usdc.put(from, usdc(from).subtract(w[0]));
        }
        return null;
    }

    private static Map<String, Object> field(String name, String type) {
        return map("name", name, "type", type);
    }

    private static Map<String, Object> transfer(String from, String to, String data) {
        return map("address", USDC, "removed", false, "topics", List.of(TRANSFER, addressWord(from), addressWord(to)),
                "data", "0x" + data.substring(10, 74));
    }

    private Map<String, Object> receipt(String hash, String from, String to, boolean ok, List<?> logs) {
        Map<String, Object> m = map("transactionHash", hash, "from", from, "to", to, "status", ok ? "0x1" : "0x0",
                "blockNumber", Numeric.encodeQuantity(BigInteger.valueOf(block)), "gasUsed", Numeric.encodeQuantity(BURN_GAS));
        m.put("logs", new ArrayList<>(logs));
        return m;
    }

    private static String selector(String signature) {
        return Hash.sha3String(signature).substring(0, 10);
    }

    private static String word(BigInteger v) {
        return Numeric.toHexStringWithPrefixZeroPadded(v, 64);
    }

    private static String addressWord(String address) {
        return "0x" + "0".repeat(24) + address.substring(2).toLowerCase();
    }
}
