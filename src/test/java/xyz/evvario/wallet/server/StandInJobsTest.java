/*
 * Drives end-to-end flows over HTTP and WebSocket against a loopback WalletServer, started once
 * for the class. The flows cover device login, signed requests and token refresh, wallet creation
 * by two-party ECDSA key generation, import on a second device, and EVM transfers and swaps signed
 * through the MPC socket and sent to the server's RPC endpoint. Device holds one logged-in session
 * and builds every request with its headers, adding a signature for paths in SIGNED. createWallet
 * chains the code, key generation, an address proof and the save step, and the tests read its
 * array as wallet id, share id, root share and address. Each test makes its own devices, so tests
 * share only the server and the HTTP client.
 */
package xyz.evvario.wallet.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigInteger;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.core.methods.response.TransactionReceipt;
import org.web3j.protocol.http.HttpService;
import org.web3j.utils.Numeric;
import stubs.server.WalletServer;
import xyz.evvario.wallet.mpc.Context;
import xyz.evvario.wallet.mpc.EvmThresholdCodec;
import xyz.evvario.wallet.mpc.Message;
import xyz.evvario.wallet.mpc.MpcWebSocket;
import xyz.evvario.wallet.mpc.Share;
import xyz.evvario.wallet.network.ApiRequestSigning;
import xyz.evvario.wallet.network.WalletHosts;
import xyz.evvario.wallet.util.RsaUtil;

/**
 * The jobs against the loopback stand-in (stubs/server), through the app's classes that build today: the
 * request signing (ApiRequestSigning, RsaUtil), the MPC socket (MpcWebSocket) with the MPC library stand-in, and
 * the EVM transaction codec (EvmThresholdCodec). Hosts come from WalletHosts, pointed at the stand-in.
 */
public class StandInJobsTest {
    /**
     * Started in up and closed in down. useForApp points WalletHosts at it, and every URL below
     * reads WalletHosts.
     */
    static WalletServer server;
    static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * The paths ApiRequestSigning signs. Other paths, including the public login ones, carry only
     * the device headers.
     */
    static final List<String> SIGNED = List.of("user/token/refresh", "user/wallet/list", "user/wallet/address", "user/wallet/shares",
            "user/mpc/code", "user/mpc/save");

    @BeforeClass
    public static void up() throws Exception {
        server = WalletServer.start().useForApp();
    }

    @AfterClass
    public static void down() throws Exception {
        server.close();
    }

    /** A logged-in device: its RSA device key, the account key and the tokens login gave it. */
    static final class Device {
        /**
         * Each device has a random id and a new RSA key pair. token and refresh stay empty until
         * login fills them, so requests made before login send an empty user-token.
         */
        final String prv, pub, id = UUID.randomUUID().toString();
        String token = "", refresh = "";

        Device() {
            java.security.KeyPair kp = RsaUtil.INSTANCE.generator();
            // Both keys are kept as hex of their encoded forms: the private one is what
            // RsaUtil.sign takes here, and the public one is sent as device-key.
            prv = Numeric.toHexStringNoPrefix(kp.getPrivate().getEncoded());
            pub = Numeric.toHexStringNoPrefix(kp.getPublic().getEncoded());
        }

        // AppUtil.deviceSign's string: sorted pairs URL-encoded, then timestamp and nonce.
        String sign(Map<String, String> params, String ts, String nonce) {
            StringBuilder sb = new StringBuilder();
            // TreeMap sorts the keys, so the string does not depend on the map's order. Each pair
            // ends with '&', so the timestamp follows directly. For {b=2, a=1}, ts 5 and nonce n,
            // the signed text is "a=1&b=2&timestamp=5&nonce=n".
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            return RsaUtil.INSTANCE.sign(sb.append("timestamp=" + ts + "&nonce=" + nonce).toString(), prv);
        }

        Request request(String path, String... kv) {
            FormBody.Builder form = new FormBody.Builder();
            // kv is read as alternating names and values, so its length must be even.
            for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
            Request request = new Request.Builder().url(WalletHosts.INSTANCE.getApi() + path).post(form.build())
                    .header("device-id", id).header("device-key", pub).header("user-token", token).build();
            // attach signs only paths in SIGNED. It passes this::sign as the signer, with the
            // current time in milliseconds as the timestamp and a random UUID as the nonce.
            return ApiRequestSigning.INSTANCE.attach(request, WalletHosts.INSTANCE.getApi(), SIGNED,
                    () -> String.valueOf(System.currentTimeMillis()), () -> UUID.randomUUID().toString(), this::sign);
        }

        /**
         * Returns the response still open, for tests that check a status code. The caller closes
         * it.
         */
        Response call(String path, String... kv) throws Exception {
            return HTTP.newCall(request(path, kv)).execute();
        }

        JsonObject post(String path, String... kv) throws Exception {
            try (Response r = call(path, kv)) {
                // Every post expects a JSON body whose code is "0", and puts the path and body in
                // the failure message.
                JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
                assertEquals(path + ": " + o, "0", o.get("code").getAsString());
                return o;
            }
        }

        void login() throws Exception {
            // Each call uses a freshly generated account key, so no other device shares it.
            login(Numeric.toHexStringNoPrefix(RsaUtil.INSTANCE.generator().getPrivate().getEncoded()));
        }

        void login(String accountKey) throws Exception {
            // The steps run in order: captcha proof, a challenge for the account public key, the
            // challenge signed with the account key, the login request signed with the device key,
            // and then done with the code it returns.
            String mpckey = RsaUtil.INSTANCE.generatorPublicKey(accountKey);
            String proof = post("public/captcha/verify").get("data").getAsString();
            String challenge = post("public/sign/info", "publickey", mpckey).get("data").getAsString();
            String mpcsign = RsaUtil.INSTANCE.sign(challenge, accountKey);
            String ts = String.valueOf(System.currentTimeMillis()), nonce = UUID.randomUUID().toString();
            // The device signs the same fields the form sends, except decsign, nonce and
            // timestamp; sign appends the last two itself.
            Map<String, String> signed = Map.of("mpckey", mpckey, "mpcsign", mpcsign, "deckey", pub, "lotNumber", "",
                    "captchaOutput", proof, "passToken", "", "genTime", "");
            JsonObject bz = post("public/login/request", "mpckey", mpckey, "mpcsign", mpcsign, "deckey", pub,
                    "decsign", sign(signed, ts, nonce), "nonce", nonce, "timestamp", ts, "lotNumber", "",
                    "captchaOutput", proof, "passToken", "", "genTime", "").getAsJsonObject("data");
            // The rest of the flow depends on google being false. done is then sent with empty
            // google, email, phone and kyc.
            assertEquals(false, bz.get("google").getAsBoolean());
            JsonObject user = post("public/login/done", "google", "", "email", "", "phone", "", "kyc", "",
                    "loginCode", bz.get("code").getAsString()).getAsJsonObject("data");
            // Later requests send token as user-token. refresh is read only by the refresh test.
            token = user.get("token").getAsString();
            refresh = user.get("refreshToken").getAsString();
        }
    }

    /** Party 1 of one MPC socket run, as MPCService drives it; returns the finished context. */
    static Context mpc(String path, Map<String, String> headers, Context context, boolean statusFrame) throws Exception {
        // done settles once: with the context when the run ends, or exceptionally on an error, a
        // close or an unexpected text frame. Later completions have no effect.
        CompletableFuture<Context> done = new CompletableFuture<>();
        URI uri = URI.create(WalletHosts.INSTANCE.getMpc().replace("http://", "ws://") + path);
        MpcWebSocket ws = new MpcWebSocket(uri, headers, HTTP) {
            boolean finished;

            @Override public void onOpen() {
                // Party 1 speaks first, and its opening step takes no message.
                try { send(context.step(null).message.toBuf()); } catch (Exception e) { done.completeExceptionally(e); }
            }

            @Override public void onMessage(ByteBuffer bytes) {
                try {
                    Context.MessageAndFlags out = context.step(Message.fromBuf(bytes.array()));
                    if (out.message != null) send(out.message.toBuf());
                    // With statusFrame set, a finished protocol still waits for the server's text
                    // frame. Without it, the final binary step completes the run.
                    finished = out.protocolFinished;
                    if (finished && !statusFrame) done.complete(context);
                } catch (Exception e) { done.completeExceptionally(e); }
            }

            @Override public void onMessage(String message) {
                // A text frame counts as success only after the protocol has finished and only if
                // it contains "status":"0". Any other text fails the run with the frame as the
                // message.
                if (finished && message.contains("\"status\":\"0\"")) done.complete(context);
                else done.completeExceptionally(new IllegalStateException(message));
            }

            @Override public void onClose(int code, String reason, boolean remote) {
                // A close before completion fails the run with a message starting "closed", which
                // the import test checks for.
                done.completeExceptionally(new IllegalStateException("closed " + code + " " + reason));
            }

            @Override public void onError(Exception ex) {
                done.completeExceptionally(ex);
            }
        };
        ws.connect();
        try {
            // Waits at most 20 seconds. A failure comes out as ExecutionException and a timeout as
            // TimeoutException, and the socket is closed in both cases.
            return done.get(20, TimeUnit.SECONDS);
        } finally {
            ws.close(true);
        }
    }

    // MPCService.derive for an EVM path: each part a non-hardened step of party 1.
    static Share derive(Share share, String path) throws Exception {
        for (String p : path.split("/")) {
            // Hardening marks are stripped, so "m/44'/60'/0'/0/0" runs as the non-hardened steps
            // 0, 44, 60, 0, 0, 0, with "m" taken as index 0.
            String i = p.replace("'", "");
            Context c = share.initDeriveBIP32(1, false, i.equals("m") ? 0 : Integer.parseInt(i));
            // Each step starts from the previous child share, so the parts are applied in path
            // order.
            c.step(null);
            share = c.getResultDeriveBIP32();
        }
        return share;
    }

    static byte[] sign(Device d, String code, Share root, String path, byte[] hash) throws Exception {
        // The child share signs locally. The headers give the server the code, the hash in hex,
        // the path and d's device id.
        Share child = derive(root, path);
        Map<String, String> headers = Map.of("code", code, "type", "ecdsa", "chainType", "evm",
                "data", Numeric.toHexString(hash), "path", path, "deviceId", d.id);
        // Signing waits for no status frame. The 64-byte result, r then s, is read from the
        // finished context using the child share.
        return mpc("mpc/sign", headers, child.initEcdsaSign(1, hash, true), false).getBinResultEcdsaSign(child);
    }

    /** Creates a wallet as CreateViewModel does: code, ECDSA key generation, an address proof, save. */
    static Object[] createWallet(Device d) throws Exception {
        // A create code has empty wid, sid and address. The same code is then used for key
        // generation, the address proof and the save.
        String code = d.post("user/mpc/code", "type", "create", "wid", "", "sid", "", "address", "").get("data").getAsString();
        // Key generation waits for the server's status frame after the last step. The context's
        // share is party 1's root share.
        Share root = mpc("mpc/gemref", Map.of("code", code, "crypto", "ecdsa", "sid", "", "deviceId", d.id),
                Context.initGenerateEcdsaKey(1), true).getShare();
        String path = "m/44'/60'/0'/0/0";
        // The address comes from the child at the EVM path. Keys.getAddress returns it without a
        // prefix, so "0x" is added.
        String address = "0x" + Keys.getAddress(derive(root, path).getPublicKey());
        // The proof is "sign verify " plus the address, hashed with Keccak-256 and signed through
        // the socket like any other hash.
        byte[] hash = Hash.sha3(("sign verify " + address).getBytes(StandardCharsets.UTF_8));
        byte[] sig = sign(d, code, root, path, hash);
        JsonObject ad = new JsonObject();
        // One address entry holds the address, path, chain type, curve, the hash in hex and the
        // signature in hex without a prefix.
        for (String[] kv : new String[][]{{"address", address}, {"path", path}, {"type", "evm"}, {"crypto", "ecdsa"},
                {"signMsg", Numeric.toHexString(hash)}, {"sign", Numeric.toHexStringNoPrefix(sig)}}) ad.addProperty(kv[0], kv[1]);
        JsonArray ads = new JsonArray();
        ads.add(ad);
        // The share list holds the fixed text "enc", which the import test reads back.
        JsonObject wallet = d.post("user/mpc/save", "code", code, "shares", "[{\"type\":\"ecdsa\",\"share\":\"enc\"}]",
                "ads", ads.toString()).getAsJsonObject("data");
        // sids arrives as a JSON string and is parsed again to read the ecdsa share id.
        String sid = JsonParser.parseString(wallet.get("sids").getAsString()).getAsJsonObject().get("ecdsa").getAsString();
        return new Object[]{wallet.get("wid").getAsString(), sid, root, address};
    }

    @Test
    public void loginSignsRequestsAndRefreshesTheToken() throws Exception {
        Device d = new Device();
        d.login();
        // A new account has no wallets, so the list is an empty array.
        assertEquals("[]", d.post("user/wallet/list").get("data").toString());
        // A body other than the signed one is refused.
        Request forged = d.request("user/mpc/code", "type", "create", "wid", "", "sid", "", "address", "").newBuilder()
                .post(new FormBody.Builder().add("type", "sign").add("wid", "1").add("sid", "").add("address", "").build()).build();
        // Only the body is swapped. The headers, sign and nonce included, are the ones attach
        // computed for the create form.
        try (Response r = HTTP.newCall(forged).execute()) {
            assertEquals(403, r.code());
        }
        // An expired access token answers 401; the refresh token gives a new one that works.
        server.expireToken(d.token);
        try (Response r = d.call("user/info")) {
            assertEquals(401, r.code());
        }
        // The refresh path is in SIGNED, so this request is signed, and it still carries the
        // expired token as user-token.
        String fresh = d.post("user/token/refresh", "refreshToken", d.refresh).get("data").getAsString();
        assertNotEquals(d.token, fresh);
        d.token = fresh;
        assertTrue(d.post("user/info").getAsJsonObject("data").get("uid").getAsString().length() > 0);
    }

    @Test
    public void createdWalletHasItsAddressAndBalance() throws Exception {
        Device d = new Device();
        d.login();
        Object[] w = createWallet(d);
        JsonArray addresses = d.post("user/wallet/address").getAsJsonArray("data");
        // The first address row must be the one saved in createWallet.
        assertEquals(w[3], addresses.get(0).getAsJsonObject().get("address").getAsString());
        String query = "[{\"chainId\":\"1\",\"address\":\"" + w[3] + "\"}]";
        JsonArray assets = d.post("wallet/balance/address", "address", query).getAsJsonArray("data");
        // The server reports a balance of 10^18 units on chain 1 for the new address. The wallet
        // total below only has to exceed 1000.
        assertEquals("1000000000000000000", assets.get(0).getAsJsonObject().get("balance").getAsString());
        JsonObject total = d.post("wallet/balance/wallet", "address", query).getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(Double.parseDouble(total.get("value").getAsString()) > 1000);
    }

    @Test
    public void importOnAnotherDeviceRestoresTheWalletAndSharesOfTheAccountKey() throws Exception {
        String accountKey = Numeric.toHexStringNoPrefix(RsaUtil.INSTANCE.generator().getPrivate().getEncoded());
        Device first = new Device(), second = new Device();
        // Both devices log in with one account key, so the second device must see the first
        // device's wallet and share.
        first.login(accountKey);
        Object[] w = createWallet(first);
        second.login(accountKey);
        assertEquals(w[0], second.post("user/wallet/list").getAsJsonArray("data").get(0).getAsJsonObject().get("wid").getAsString());
        JsonObject share = second.post("user/wallet/shares").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(w[1], share.get("sid").getAsString());
        // The share comes back with the id returned by save and the saved text "enc".
        assertEquals("enc", share.get("share").getAsString());
        // The share's signing code is for the device that asked for it: another device's socket is refused.
        String code = second.post("user/mpc/code", "type", "sign", "wid", (String) w[0], "sid", (String) w[1],
                "address", (String) w[3]).get("data").getAsString();
        try {
            // first opens the socket with a code that second requested. The run must end with the
            // socket closed, which reaches here as ExecutionException from done.get.
            sign(first, code, (Share) w[2], "m/44'/60'/0'/0/0", new byte[32]);
            throw new AssertionError("signed for another device");
        } catch (java.util.concurrent.ExecutionException expected) {
            assertTrue(expected.getCause().getMessage().contains("closed"));
        }
    }

    /** A new account key is 2048-bit RSA, and a share encrypted to it (as CreateViewModel does) decrypts with it. */
    @Test
    public void aNewAccountKeyIs2048BitsAndItsSharesDecrypt() throws Exception {
        String accountKey = Numeric.toHexStringNoPrefix(RsaUtil.INSTANCE.generator().getPrivate().getEncoded());
        // The share text is 400 characters long and must survive the encrypt and decrypt round
        // trip unchanged.
        String rsaPublic = RsaUtil.INSTANCE.generatorPublicKey(accountKey), share = "0a1b".repeat(100);
        assertEquals(2048, ((java.security.interfaces.RSAPublicKey) RsaUtil.INSTANCE.getPublicKey(rsaPublic)).getModulus().bitLength());
        assertEquals(share, RsaUtil.INSTANCE.decryptByPrivateKey(RsaUtil.INSTANCE.encryptByPublicKey(share, rsaPublic), accountKey));
    }

    @Test
    public void sendSignsOverMpcAndTheLedgerMinesIt() throws Exception {
        Device d = new Device();
        d.login();
        Object[] w = createWallet(d);
        String from = (String) w[3], to = "0x000000000000000000000000000000000000beef";
        Web3j web3 = Web3j.build(new HttpService(WalletHosts.INSTANCE.getRpc() + "user/rpc/1"));
        // The pending count is the next nonce, and it includes transactions not yet mined.
        BigInteger nonce = web3.ethGetTransactionCount(from, DefaultBlockParameterName.PENDING).send().getTransactionCount();
        // A typed (EIP-1559) transfer, as Web3Util.getTransaction builds it when the gas quote has a base fee.
        JsonObject gas = d.post("public/chain/gas", "chainId", "1").getAsJsonObject("data");
        BigInteger tip = new BigInteger(gas.get("middle").getAsString());
        // Chain id 1, 21000 gas and a value of 10^17. The tip is the quote's middle value, and the
        // maximum fee adds the base fee to it.
        RawTransaction tx = RawTransaction.createEtherTransaction(1L, nonce, BigInteger.valueOf(21000), to,
                BigInteger.TEN.pow(17), tip, tip.add(new BigInteger(gas.get("base").getAsString())));
        String code = d.post("user/mpc/code", "type", "sign", "wid", (String) w[0], "sid", (String) w[1],
                "address", from).get("data").getAsString();
        // The digest covers chain 1, and encode needs the from address to attach the signature.
        // The code is a sign code for this wallet, share and address.
        byte[] sig = sign(d, code, (Share) w[2], "m/44'/60'/0'/0/0", EvmThresholdCodec.digest(tx, 1));
        String raw = Numeric.toHexString(EvmThresholdCodec.encode(tx, 1, from, sig));
        String hash = web3.ethSendRawTransaction(raw).send().getTransactionHash();
        // mined polls until the receipt appears or 10 seconds pass.
        TransactionReceipt receipt = mined(web3, hash);
        assertTrue(receipt.isStatusOK());
        // The whole balance is compared with the amount sent, so this holds only while the
        // recipient starts empty.
        assertEquals(BigInteger.TEN.pow(17), web3.ethGetBalance(to, DefaultBlockParameterName.LATEST).send().getBalance());
        // The same nonce again is refused.
        assertTrue(web3.ethSendRawTransaction(raw).send().getError().getMessage().contains("nonce too low"));
        // The server's transaction list for the address must have this send first.
        JsonArray txs = d.post("wallet/txs", "chainId", "1", "address", from).getAsJsonArray("data");
        assertEquals(hash, txs.get(0).getAsJsonObject().get("txId").getAsString());
    }

    @Test
    public void swapQuoteCarriesTheWalletFeeAndTheRouterPaysIt() throws Exception {
        Device d = new Device();
        d.login();
        Object[] w = createWallet(d);
        String from = (String) w[3], usdt = "0xdac17f958d2ee523a2206206994597c13d831ec7";
        // Asks to swap 10^17 of the native coin (empty from) for the token at usdt on chain 1, as
        // exact input with the wallet fee fields. The response carries walletFee, a ready tx and
        // routerResult.
        JsonObject quote = d.post("dex/swap", "fChainId", "1", "tChainId", "1", "from", "", "to", usdt,
                "amount", "100000000000000000", "mode", "exactIn", "address", from, "slippage", "1", "computeUnitPrice", "",
                "computeUnitLimit", "", "mev", "0", "recipient", "", "walletFeePolicy", "aex-wallet-v1", "walletFeeBasis", "input",
                "walletFeeRevision", "1").getAsJsonObject("data");
        // The wallet fee is expected to be 20 basis points.
        assertEquals(20, quote.getAsJsonObject("walletFee").get("bps").getAsInt());
        JsonObject q = quote.getAsJsonObject("tx");
        Web3j web3 = Web3j.build(new HttpService(WalletHosts.INSTANCE.getRpc() + "user/rpc/1"));
        // The quote's to, value, gas, gasPrice and data are signed as a legacy transaction with
        // nonce 0, the new address's first send.
        RawTransaction tx = RawTransaction.createTransaction(BigInteger.ZERO, new BigInteger(q.get("gasPrice").getAsString()),
                new BigInteger(q.get("gas").getAsString()), q.get("to").getAsString(), new BigInteger(q.get("value").getAsString()),
                q.get("data").getAsString());
        String code = d.post("user/mpc/code", "type", "sign", "wid", (String) w[0], "sid", (String) w[1],
                "address", from).get("data").getAsString();
        byte[] sig = sign(d, code, (Share) w[2], "m/44'/60'/0'/0/0", EvmThresholdCodec.digest(tx, 1));
        String hash = web3.ethSendRawTransaction(Numeric.toHexString(EvmThresholdCodec.encode(tx, 1, from, sig))).send().getTransactionHash();
        assertTrue(mined(web3, hash).isStatusOK());
        String query = "[{\"chainId\":\"1\",\"address\":\"" + from + "\"}]";
        // The second balance row is the one compared.
        JsonObject usdtRow = d.post("wallet/balance/address", "address", query).getAsJsonArray("data").get(1).getAsJsonObject();
        BigInteger got = new BigInteger(quote.getAsJsonObject("routerResult").get("toTokenAmount").getAsString());
        // The expected balance is the quoted toTokenAmount plus a fixed 100,000,000 units.
        assertEquals(got.add(BigInteger.valueOf(100_000_000)).toString(), usdtRow.get("balance").getAsString());
    }

    /** The transaction's receipt, once it is in its block (the chain's blockTime after it was sent). */
    private static TransactionReceipt mined(Web3j web3, String hash) throws Exception {
        // Polls every 200 ms for up to 10 seconds. If the receipt is still absent after the
        // deadline, Optional.get throws NoSuchElementException.
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(200)) {
            java.util.Optional<TransactionReceipt> r = web3.ethGetTransactionReceipt(hash).send().getTransactionReceipt();
            if (r.isPresent() || System.currentTimeMillis() > end) return r.get();
        }
    }
}
