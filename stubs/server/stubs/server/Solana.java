// Stand-in for the Solana chain (chain 900) behind the backend's RPC proxy user/rpc/900, and for the backend's
// chain-900 swap route (dex/swap, dex/swap/broadcast and wallet/settlement for chain 900: the OKX router's route between
// any two of the chain's tokens, native SOL included), which can't be had here. Its accounts: the wallets' lamports and
// token balances are the ledger's chain-900 balances (Ledger.java; data.json grants them), the mints are data.json's
// chain-900 tokens (SPL Token; the coin's is wrapped SOL) and the xStocks of xstocks.json (Token-2022, their decimals
// and prices), and the associated token accounts derived from them. Blocks advance with each transaction; a blockhash
// stays valid for 150 blocks; a sent transaction is processed at once (its settlement shows its effects) and is final
// data.json's blockTime (ms) later, as its signature status shows. It answers the JSON-RPC methods the app calls; sendTransaction checks the signers'
// ed25519 signatures over the message, the blockhash and the fee, then runs the message's instructions the route builds
// (compute budget, associated account creation, lamport transfers, the router's native account that wraps SOL, the
// token program's sync and close that unwrap it, the router's swap at data.json's and the stocks' prices, the wallet
// fee of the input going to data.json's walletFee recipient) or refuses it whole.
package stubs.server;

import static stubs.server.WalletServer.map;
import static stubs.server.WalletServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.paymennt.solanaj.data.SolanaPublicKey;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bitcoinj.core.Base58;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.web3j.utils.Numeric;

/**
 * rpc answers single or batched JSON-RPC requests through call and maps thrown exceptions to
 * JSON-RPC error codes. quote builds an unsigned legacy message from a fresh blockhash, and
 * broadcast joins the signature and message and hands them to send. send parses and verifies the
 * message and gathers every balance change into one map keyed owner|mint. It checks that map
 * against the ledger before crediting any of it, then raises the height and records the
 * transaction in sent, which settlement, swaps and getSignatureStatuses read. The blockhashes,
 * tokenAccounts and sent maps and the height are shared, and every entry point is synchronized.
 */
final class Solana {
    static final String SYSTEM = "11111111111111111111111111111111", TOKEN = "TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA",
            TOKEN_2022 = "TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb", ATA = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL",
            COMPUTE = "ComputeBudget111111111111111111111111111111", ROUTER = "proVF4pMXVaYqmy4NjniPh4pqKNfMmsihgd4wdkCX3u",
            // the name the route's quotes give the router program
            ROUTER_NAME = "OKX DEX Router",
            SURPLUS = "33zdNtc9NcA2GZtuRTvGSc8XxaABedRDrny31fGkDpWF", WSOL = "So11111111111111111111111111111111111111112",
            // the app's name for the coin (its main asset on chain 900)
            NATIVE = "So11111111111111111111111111111111111111111",
            // the cluster the app checks it is talking to (mainnet-beta's genesis hash)
            GENESIS = "5eykt4UsFv8P8NJdTREpY1vzqKqZKvdpKuc147dw2N9d";
    static final byte[] SWAP = {-86, 41, 85, -79, -124, 80, 31, 53}, CREATE_NATIVE = {-109, -15, 123, 100, -12, -124, -82, 118};
    static final long FEE_PER_SIGNATURE = 5000;

    static final class Mint {
        String address, program, symbol;
        int decimals;
        BigDecimal price;
    }

    /** A sent transaction as the settlement reports it. */
    static final class Sent {
        String payer, input = "", output = "";
        long slot, fee, time;
        BigInteger spent = BigInteger.ZERO, received = BigInteger.ZERO;
    }

    private final Ledger ledger;
    private final JsonObject data;
    private final Map<String, Mint> mints = new LinkedHashMap<>();
    private final Map<String, String[]> tokenAccounts = new HashMap<>(); // address -> owner, mint
    private final Map<String, Long> blockhashes = new HashMap<>();
    private final Map<String, Sent> sent = new HashMap<>();
    private final String authority;
    private final Ledger.Chain chain;
    private long height = 1;

    Solana(Ledger ledger, JsonObject data) throws Exception {
        this.ledger = ledger;
        this.data = data;
        chain = ledger.chain("900");
        for (JsonElement e : data.getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "chainId").equals("900")) continue;
            addMint(str(a, "address").isEmpty() ? WSOL : str(a, "address"), TOKEN, str(a, "symbol"), Integer.parseInt(str(a, "decimals")),
                    data.getAsJsonObject("prices").get("900:" + str(a, "address").toLowerCase()).getAsString());
        }
        try (InputStreamReader in = new InputStreamReader(Solana.class.getResourceAsStream("xstocks.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                addMint(str(s, "mint"), TOKEN_2022, str(s, "symbol"), s.get("decimals").getAsInt(), str(s, "price"));
            }
        }
        authority = SolanaPublicKey.findProgramAddress(List.of("okx_sa".getBytes(StandardCharsets.UTF_8)),
                new SolanaPublicKey(ROUTER)).getAddress().toBase58();
    }

    private void addMint(String address, String program, String symbol, int decimals, String price) {
        Mint m = new Mint();
        m.address = address;
        m.program = program;
        m.symbol = symbol;
        m.decimals = decimals;
        m.price = new BigDecimal(price);
        mints.put(address, m);
    }

    /** A mint by address; the coin's names (none, the system program, the app's main asset) are wrapped SOL. */
    private Mint token(String address) {
        boolean coin = address.isEmpty() || address.equals(SYSTEM) || address.equalsIgnoreCase(NATIVE);
        return mints.get(coin ? WSOL : address);
    }

    /** The router's account that holds an owner's wrapped SOL for a swap. */
    private static SolanaPublicKey.ProgramDerivedAddress nativeAccount(String owner) {
        try {
            return SolanaPublicKey.findProgramAddress(List.of(Base58.decode(WSOL), Base58.decode(owner)), new SolanaPublicKey(ROUTER));
        } catch (Exception e) {
            throw new IllegalArgumentException("invalid seeds", e);
        }
    }

    static String ata(String owner, String mint, String program) {
        try {
            return SolanaPublicKey.findProgramAddress(List.of(Base58.decode(owner), Base58.decode(program), Base58.decode(mint)),
                    new SolanaPublicKey(ATA)).getAddress().toBase58();
        } catch (Exception e) {
            throw new IllegalArgumentException("invalid seeds", e);
        }
    }

    private String blockhash() {
        try {
            String hash = Base58.encode(MessageDigest.getInstance("SHA-256").digest(("solana stand-in block " + height).getBytes(StandardCharsets.UTF_8)));
            blockhashes.putIfAbsent(hash, height);
            return hash;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean blockhashValid(String hash) {
        Long h = blockhashes.get(hash);
        return h != null && h + 150 >= height;
    }

    /** The owner and mint of a token account, if it exists: registered at its creation or found among the token holders. */
    private String[] tokenAccount(String address) {
        String[] known = tokenAccounts.get(address);
        if (known != null) return known;
        for (Mint m : mints.values()) {
            for (String owner : ledger.holders("900", m.address).keySet()) {
                tokenAccounts.putIfAbsent(ata(owner, m.address, m.program), new String[]{owner, m.address});
            }
        }
        return tokenAccounts.get(address);
    }

    // ---------------------------------------------------------------- JSON-RPC

    synchronized JsonElement rpc(JsonElement request) {
        if (request.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : request.getAsJsonArray()) out.add(rpc(e));
            return out;
        }
        JsonObject req = request.getAsJsonObject(), reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", req.get("id"));
        try {
            Object result = call(str(req, "method"), req.has("params") ? req.getAsJsonArray("params") : new JsonArray());
            reply.add("result", WalletServer.GSON.toJsonTree(result));
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", e instanceof UnsupportedOperationException ? -32601 : e instanceof IllegalStateException ? -32002 : -32602);
            err.addProperty("message", String.valueOf(e.getMessage()));
            reply.add("error", err);
        }
        return reply;
    }

    private Map<String, Object> context(Object value) {
        Map<String, Object> m = map("context", map("slot", height));
        m.put("value", value);
        return m;
    }

    private static String encoding(JsonArray p, int index) {
        return p.size() > index && p.get(index).isJsonObject() ? str(p.get(index).getAsJsonObject(), "encoding") : "base64";
    }

    private Object call(String method, JsonArray p) {
        switch (method) {
            case "getGenesisHash": return GENESIS;
            case "getSlot": case "getBlockHeight": return height;
            case "getLatestBlockhash": return context(map("blockhash", blockhash(), "lastValidBlockHeight", height + 150));
            case "isBlockhashValid": return context(blockhashValid(p.get(0).getAsString()));
            case "getAccountInfo": return context(account(p.get(0).getAsString(), encoding(p, 1)));
            case "getMultipleAccounts": {
                List<Object> out = new ArrayList<>();
                for (JsonElement e : p.get(0).getAsJsonArray()) out.add(account(e.getAsString(), encoding(p, 1)));
                return context(out);
            }
            case "getTokenAccountsByOwner": {
                String owner = p.get(0).getAsString();
                JsonObject filter = p.get(1).getAsJsonObject();
                List<Object> out = new ArrayList<>();
                for (Mint m : mints.values()) {
                    if (filter.has("mint") ? !str(filter, "mint").equals(m.address) : !str(filter, "programId").equals(m.program)) continue;
                    String address = ata(owner, m.address, m.program);
                    // Only the associated account of each known mint is listed, whereas Solana's
                    // RPC returns every token account the owner holds, associated or not.
                    if (tokenAccount(address) != null) out.add(map("pubkey", address, "account", account(address, encoding(p, 2))));
                }
                return context(out);
            }
            case "getFeeForMessage": {
                Message msg = Message.parse(Base64.getDecoder().decode(p.get(0).getAsString()));
                return context(blockhashValid(msg.blockhash) ? FEE_PER_SIGNATURE * msg.signers : null);
            }
            case "getSignatureStatuses": {
                List<Object> out = new ArrayList<>();
                for (JsonElement e : p.get(0).getAsJsonArray()) {
                    Sent s = sent.get(e.getAsString());
                    if (s == null) out.add(null);
                    else {
                        // confirmations is always null here and a status is only processed or
                        // finalized. Solana reports a confirmation count before an entry is
                        // rooted, and it also has a confirmed status.
                        Map<String, Object> st = map("slot", s.slot, "confirmations", null, "err", null, "status", map("Ok", null));
                        st.put("confirmationStatus", chain.landed(s.time) ? "finalized" : "processed");
                        out.add(st);
                    }
                }
                return context(out);
            }
            case "sendTransaction": return send(p.get(0).getAsString(), encoding(p, 1));
            default: throw new UnsupportedOperationException("Method not found");
        }
    }

    /** An account as getAccountInfo shows it, or null where none exists. */
    private Object account(String address, String encoding) {
        Mint mint = mints.get(address);
        byte[] bytes;
        String owner;
        long lamports;
        if (mint != null) {
            owner = mint.program;
            lamports = 1_461_600;
            if (encoding.equals("jsonParsed")) {
                // The mint always shows a supply of 0 and no mint or freeze authority, whereas a
                // real mint account reports its actual supply and authorities.
                Map<String, Object> info = map("decimals", mint.decimals, "isInitialized", true, "mintAuthority", null,
                        "freezeAuthority", null, "supply", "0");
                Map<String, Object> parsed = map("type", "mint", "info", info);
                Map<String, Object> acc = map("lamports", lamports, "owner", owner, "executable", false, "rentEpoch", 0, "space", 82);
                acc.put("data", map("program", owner.equals(TOKEN) ? "spl-token" : "spl-token-2022", "parsed", parsed, "space", 82));
                return acc;
            }
            // The binary form matches the jsonParsed one: no mint authority, a supply of 0, the
            // decimals, initialized, and no freeze authority in the zeroed tail.
            bytes = ByteBuffer.allocate(82).order(ByteOrder.LITTLE_ENDIAN).putInt(0).put(new byte[32]).putLong(0)
                    .put((byte) mint.decimals).put((byte) 1).array();
        } else if (tokenAccount(address) != null) {
            String[] t = tokenAccount(address);
            owner = mints.get(t[1]).program;
            lamports = 2_039_280;
            // SPL token account: mint, owner, amount, no delegate, initialized, not native, no close authority
            bytes = ByteBuffer.allocate(165).order(ByteOrder.LITTLE_ENDIAN).put(Base58.decode(t[1])).put(Base58.decode(t[0]))
                    .putLong(ledger.balance("900", t[0], t[1]).longValueExact()).putInt(0).put(new byte[32]).put((byte) 1).array();
        } else {
            BigInteger balance = ledger.balance("900", address, "");
            if (balance.signum() <= 0) return null;
            owner = SYSTEM;
            lamports = balance.longValueExact();
            bytes = new byte[0];
        }
        Map<String, Object> acc = map("lamports", lamports, "owner", owner, "executable", false, "rentEpoch", 0, "space", bytes.length);
        // Data outside the jsonParsed mint case is always base64, whatever encoding was asked for.
        // Token accounts are never parsed here, while Solana's RPC parses them under jsonParsed.
        acc.put("data", List.of(Base64.getEncoder().encodeToString(bytes), "base64"));
        return acc;
    }

    // ---------------------------------------------------------------- transactions

    /** A legacy message: header, account keys, blockhash and instructions. */
    static final class Message {
        int signers, readonlySigned, readonlyUnsigned;
        final List<String> keys = new ArrayList<>();
        String blockhash;
        final List<int[]> accounts = new ArrayList<>();
        final List<Integer> programs = new ArrayList<>();
        final List<byte[]> datas = new ArrayList<>();

        static Message parse(byte[] b) {
            ByteBuffer in = ByteBuffer.wrap(b);
            Message m = new Message();
            m.signers = in.get() & 0xff;
            // Versioned messages, which have the high bit of the first byte set, are refused here,
            // while Solana accepts them as well as legacy messages.
            if (m.signers >= 0x80) throw new IllegalArgumentException("versioned messages are not supported");
            m.readonlySigned = in.get() & 0xff;
            m.readonlyUnsigned = in.get() & 0xff;
            int n = shortVec(in);
            for (int i = 0; i < n; i++) m.keys.add(Base58.encode(bytes(in, 32)));
            m.blockhash = Base58.encode(bytes(in, 32));
            int count = shortVec(in);
            for (int i = 0; i < count; i++) {
                m.programs.add(in.get() & 0xff);
                int[] acc = new int[shortVec(in)];
                for (int j = 0; j < acc.length; j++) acc[j] = in.get() & 0xff;
                m.accounts.add(acc);
                m.datas.add(bytes(in, shortVec(in)));
            }
            if (in.hasRemaining() || m.signers == 0 || m.signers > n) throw new IllegalArgumentException("invalid message");
            return m;
        }

        String key(int instruction, int role) {
            return keys.get(accounts.get(instruction)[role]);
        }

        boolean signer(String key) {
            int i = keys.indexOf(key);
            return i >= 0 && i < signers;
        }

        private static byte[] bytes(ByteBuffer in, int n) {
            byte[] out = new byte[n];
            in.get(out);
            return out;
        }

        private static int shortVec(ByteBuffer in) {
            int v = 0;
            for (int shift = 0; ; shift += 7) {
                int b = in.get() & 0xff;
                v |= (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return v;
            }
        }
    }

    private String send(String encoded, String encoding) {
        byte[] tx = encoding.equals("base58") ? Base58.decode(encoded) : Base64.getDecoder().decode(encoded);
        int count = tx[0];
        if (count < 1 || count > 8) throw new IllegalArgumentException("invalid transaction");
        byte[] message = Arrays.copyOfRange(tx, 1 + 64 * count, tx.length);
        Message m = Message.parse(message);
        if (m.signers != count) throw new IllegalArgumentException("signature count does not match the message");
        for (int i = 0; i < count; i++) {
            Ed25519Signer verifier = new Ed25519Signer();
            verifier.init(false, new Ed25519PublicKeyParameters(Base58.decode(m.keys.get(i)), 0));
            verifier.update(message, 0, message.length);
            if (!verifier.verifySignature(Arrays.copyOfRange(tx, 1 + 64 * i, 65 + 64 * i))) {
                throw new IllegalStateException("Transaction signature verification failure");
            }
        }
        String signature = Base58.encode(Arrays.copyOfRange(tx, 1, 65));
        if (sent.containsKey(signature)) throw new IllegalStateException("This transaction has already been processed");
        if (!blockhashValid(m.blockhash)) throw new IllegalStateException("Blockhash not found");
        Sent s = new Sent();
        s.payer = m.keys.get(0);
        s.fee = FEE_PER_SIGNATURE * count;
        // The whole transaction's moves are checked on a copy of the balances they touch, then applied together.
        Map<String, BigInteger> moves = new LinkedHashMap<>();
        Map<String, String[]> created = new HashMap<>();
        List<String> closed = new ArrayList<>();
        move(moves, s.payer, "", BigInteger.valueOf(-s.fee));
        for (int i = 0; i < m.programs.size(); i++) {
            String program = m.keys.get(m.programs.get(i));
            switch (program) {
                // Compute budget instructions are skipped, so no unit limit is enforced and no
                // priority fee is charged; only the per-signature fee is taken, unlike on Solana.
                case COMPUTE: break;
                case ATA: createAccount(m, i, created); break;
                case SYSTEM: transfer(m, i, created, moves); break;
                case TOKEN: tokenInstruction(m, i, created, moves, closed); break;
                case ROUTER:
                    if (Arrays.equals(Arrays.copyOf(m.datas.get(i), 8), CREATE_NATIVE)) createNative(m, i, created);
                    else routerSwap(m, i, created, moves, s);
                    break;
                default: throw new IllegalStateException("Transaction simulation failed: unsupported program " + program);
            }
        }
        for (Map.Entry<String, BigInteger> e : moves.entrySet()) {
            String[] k = e.getKey().split("\\|", 2);
            if (ledger.balance("900", k[0], k[1]).add(e.getValue()).signum() < 0) {
                throw new IllegalStateException("Transaction simulation failed: insufficient funds");
            }
        }
        for (Map.Entry<String, BigInteger> e : moves.entrySet()) {
            String[] k = e.getKey().split("\\|", 2);
            ledger.credit("900", k[0], k[1], e.getValue());
        }
        tokenAccounts.putAll(created);
        tokenAccounts.keySet().removeAll(closed);
        s.slot = ++height;
        s.time = System.currentTimeMillis();
        sent.put(signature, s);
        return signature;
    }

    private static void move(Map<String, BigInteger> moves, String owner, String mint, BigInteger delta) {
        moves.merge(owner + "|" + mint, delta, BigInteger::add);
    }

    // Associated token account creation: payer, account, owner, mint, system program, token program.
    private void createAccount(Message m, int i, Map<String, String[]> created) {
        byte[] d = m.datas.get(i);
        if (d.length > 1 || d.length == 1 && d[0] != 1 || m.accounts.get(i).length < 6) throw new IllegalStateException("Transaction simulation failed: invalid instruction");
        String account = m.key(i, 1), owner = m.key(i, 2), mint = m.key(i, 3), program = m.key(i, 5);
        Mint known = mints.get(mint);
        if (!m.signer(m.key(i, 0)) || known == null || !known.program.equals(program) || !ata(owner, mint, program).equals(account)) {
            throw new IllegalStateException("Transaction simulation failed: invalid associated account");
        }
        if (tokenAccount(account) != null || created.containsKey(account)) {
            if (d.length == 0) throw new IllegalStateException("Transaction simulation failed: account already in use");
            return;
        }
        // Creating the account charges the payer nothing here, whereas the associated token
        // program funds the new account's rent-exempt lamports from the payer.
        created.put(account, new String[]{owner, mint});
    }

    // The router's native account for wrapped SOL: payer, owner, the account, the mint, the token and system programs;
    // data: the discriminator and the account's bump.
    private void createNative(Message m, int i, Map<String, String[]> created) {
        byte[] d = m.datas.get(i);
        String owner = m.key(i, 1), account = m.key(i, 2);
        SolanaPublicKey.ProgramDerivedAddress expected = nativeAccount(owner);
        if (d.length != 9 || m.accounts.get(i).length < 6 || !m.signer(m.key(i, 0)) || !account.equals(expected.getAddress().toBase58())
                || (d[8] & 0xff) != expected.getNonce() || !m.key(i, 3).equals(WSOL) || !m.key(i, 4).equals(TOKEN)) {
            throw new IllegalStateException("Transaction simulation failed: invalid native account");
        }
        if (existing(account, created) == null) created.put(account, new String[]{owner, WSOL});
    }

    // The system program's transfer (tag 2, lamports): from a signer to a wallet, or into a wrapped SOL account.
    private void transfer(Message m, int i, Map<String, String[]> created, Map<String, BigInteger> moves) {
        byte[] d = m.datas.get(i);
        ByteBuffer in = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
        if (d.length != 12 || in.getInt(0) != 2 || m.accounts.get(i).length < 2 || !m.signer(m.key(i, 0))) {
            throw new IllegalStateException("Transaction simulation failed: invalid transfer");
        }
        BigInteger lamports = unsigned(in.getLong(4));
        String[] to = existing(m.key(i, 1), created);
        if (to != null && !to[1].equals(WSOL)) throw new IllegalStateException("Transaction simulation failed: invalid account owner");
        move(moves, m.key(i, 0), "", lamports.negate());
        if (to == null) move(moves, m.key(i, 1), "", lamports);
        else move(moves, to[0], WSOL, lamports);
    }

    // The token program's sync native (17: the wrapped lamports count) and close account (9: account, destination, owner;
    // a wrapped SOL account's balance goes to the destination as lamports).
    private void tokenInstruction(Message m, int i, Map<String, String[]> created, Map<String, BigInteger> moves, List<String> closed) {
        byte[] d = m.datas.get(i);
        String[] t = m.accounts.get(i).length == 0 ? null : existing(m.key(i, 0), created);
        if (d.length != 1 || t == null || !t[1].equals(WSOL) || d[0] != 17 && d[0] != 9) {
            throw new IllegalStateException("Transaction simulation failed: unsupported token instruction");
        }
        // Sync native changes nothing here because the transfer has already credited the wrapped
        // balance, whereas the real token program sets the amount from the account's lamports at
        // this point.
        if (d[0] == 17) return;
        if (m.accounts.get(i).length < 3 || !m.key(i, 2).equals(t[0]) || !m.signer(t[0])) {
            throw new IllegalStateException("Transaction simulation failed: owner does not match");
        }
        BigInteger held = ledger.balance("900", t[0], WSOL).add(moves.getOrDefault(t[0] + "|" + WSOL, BigInteger.ZERO));
        // Only the wrapped amount goes to the destination; no rent lamports are returned, since
        // none were charged at creation, unlike the real close account, which moves all the
        // account's lamports.
        move(moves, t[0], WSOL, held.negate());
        move(moves, m.key(i, 1), "", held);
        closed.add(m.key(i, 0));
    }

    private String[] existing(String account, Map<String, String[]> created) {
        String[] t = created.get(account);
        return t != null ? t : tokenAccount(account);
    }

    /**
     * The router's swap: accounts taker, source, destination, input mint, output mint, fee account, the router, its
     * authority, its vaults, the two token programs (the fee account is the recipient's wallet where the input is wrapped
     * SOL: the fee is paid in lamports); data: the net amount in (16), the quoted amount out (24), the
     * slippage in bps (32), the routes (34, 4 bytes each from 38), then the commission (bps x 100000, high bit: taken
     * from the input) and three trailing bytes.
     */
    private void routerSwap(Message m, int i, Map<String, String[]> created, Map<String, BigInteger> moves, Sent s) {
        byte[] d = m.datas.get(i);
        if (d.length < 49 || !Arrays.equals(Arrays.copyOf(d, 8), SWAP) || m.accounts.get(i).length < 16) {
            throw new IllegalStateException("Transaction simulation failed: invalid router instruction");
        }
        ByteBuffer in = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
        BigInteger amount = unsigned(in.getLong(16)), expected = unsigned(in.getLong(24));
        int slippage = in.getShort(32) & 0xffff;
        long commission = in.getInt(d.length - 7) & 0xffffffffL;
        int bps = (int) ((commission & 0x7fffffffL) / 100_000);
        String taker = m.key(i, 0), source = m.key(i, 1), destination = m.key(i, 2);
        Mint input = mints.get(m.key(i, 3)), output = mints.get(m.key(i, 4));
        String[] from = existing(source, created), to = existing(destination, created);
        JsonObject fee = data.getAsJsonObject("walletFee");
        String feeOwner = str(fee.getAsJsonObject("recipients"), "900");
        boolean lamports = m.key(i, 3).equals(WSOL);
        boolean ok = m.signer(taker) && input != null && output != null && input != output && from != null && to != null
                && from[0].equals(taker) && from[1].equals(input.address) && to[1].equals(output.address)
                && (commission & 0x80000000L) != 0 && bps == fee.get("swapBps").getAsInt()
                && m.key(i, 5).equals(lamports ? feeOwner : ata(feeOwner, input.address, input.program))
                && m.key(i, 10).equals(input.program) && m.key(i, 11).equals(output.program);
        if (!ok) throw new IllegalStateException("Transaction simulation failed: invalid router accounts");
        BigInteger charged = amount.multiply(BigInteger.valueOf(bps)).divide(BigInteger.valueOf(10_000 - bps));
        BigInteger got = convert(input, output, amount);
        BigInteger min = expected.multiply(BigInteger.valueOf(10_000 - slippage)).divide(BigInteger.valueOf(10_000));
        if (got.compareTo(min) < 0) throw new IllegalStateException("Transaction simulation failed: custom program error: 0x1771");
        move(moves, taker, input.address, amount.add(charged).negate());
        move(moves, feeOwner, lamports ? "" : input.address, charged);
        move(moves, to[0], output.address, got);
        if (!lamports) created.putIfAbsent(m.key(i, 5), new String[]{feeOwner, input.address});
        s.input = input.address;
        s.output = output.address;
        s.spent = s.spent.add(amount).add(charged);
        s.received = s.received.add(got);
    }

    private static BigInteger unsigned(long v) {
        return new BigInteger(Long.toUnsignedString(v));
    }

    /** What the router pays out in output's units for amount of input's units, at their prices. */
    private static BigInteger convert(Mint input, Mint output, BigInteger amount) {
        return new BigDecimal(amount).multiply(input.price).movePointRight(output.decimals)
                .divide(output.price.movePointRight(input.decimals), 0, RoundingMode.DOWN).toBigInteger();
    }

    // ---------------------------------------------------------------- the backend's route (dex/swap, wallet/settlement)

    /**
     * dex/swap for chain 900: the router's quote and its unsigned transaction for the taker to sign (whole in base58, with
     * an empty signature; its message in hex).
     */
    synchronized Object quote(Map<String, String> f) {
        JsonObject fee = data.getAsJsonObject("walletFee");
        if (!f.getOrDefault("walletFeeRevision", "").equals(str(fee, "revision"))) {
            throw new WalletServer.Fail("FEE_CONFIG_CHANGED", "fee configuration changed");
        }
        Mint input = token(f.getOrDefault("from", "")), output = token(f.getOrDefault("to", ""));
        boolean stockOut = output != null && output.program.equals(TOKEN_2022);
        if (input == null || output == null || input == output || !"900".equals(f.get("tChainId"))) {
            throw new WalletServer.Fail("400", "no route for this pair");
        }
        if (!"input".equals(f.get("walletFeeBasis")) || !str(fee, "policy").equals(f.get("walletFeePolicy"))) {
            throw new WalletServer.Fail("400", "wallet fee terms not offered");
        }
        String taker = f.getOrDefault("address", "");
        if (Base58.decode(taker).length != 32) throw new WalletServer.Fail("400", "invalid address");
        int bps = fee.get("swapBps").getAsInt();
        BigInteger total = new BigInteger(f.get("amount")), amount = null;
        // The net amount the route swaps: with the fee grossed up from it, the two make the whole input.
        BigInteger guess = total.multiply(BigInteger.valueOf(10_000 - bps)).divide(BigInteger.valueOf(10_000));
        for (BigInteger a = guess.subtract(BigInteger.TWO); a.compareTo(guess.add(BigInteger.TWO)) <= 0; a = a.add(BigInteger.ONE)) {
            if (a.signum() > 0 && a.add(a.multiply(BigInteger.valueOf(bps)).divide(BigInteger.valueOf(10_000 - bps))).equals(total)) amount = a;
        }
        if (amount == null) throw new WalletServer.Fail("400", "no route for this amount");
        BigInteger got = convert(input, output, amount);
        String slip = f.getOrDefault("slippage", "").replaceAll(".*-", "");
        int slippage = new BigDecimal(slip.isEmpty() ? "0.5" : slip).movePointRight(2).intValueExact();
        BigInteger min = got.multiply(BigInteger.valueOf(10_000 - slippage)).divide(BigInteger.valueOf(10_000));
        if (got.signum() <= 0 || min.signum() <= 0) throw new WalletServer.Fail("400", "amount too small");
        String feeOwner = str(fee.getAsJsonObject("recipients"), "900");
        // Wrapped SOL in: the router's native account takes the lamports and is closed after the swap; out: the taker's
        // wrapped SOL account is closed after it, its balance going to the wallet as lamports.
        boolean wrap = input.address.equals(WSOL), unwrap = output.address.equals(WSOL);
        SolanaPublicKey.ProgramDerivedAddress wrapped = nativeAccount(taker);
        String source = wrap ? wrapped.getAddress().toBase58() : ata(taker, input.address, input.program),
                destination = ata(taker, output.address, output.program),
                feeAccount = wrap ? feeOwner : ata(feeOwner, input.address, input.program);
        Set<String> writable = new LinkedHashSet<>(List.of(taker, source, destination, feeAccount,
                ata(authority, input.address, input.program), ata(authority, output.address, output.program),
                ata(SURPLUS, output.address, output.program)));
        Set<String> readonly = new LinkedHashSet<>(List.of(input.address, output.address, ROUTER, authority, input.program, output.program, ATA, SYSTEM, COMPUTE));
        List<String> keys = new ArrayList<>(writable);
        keys.addAll(readonly);
        int k0 = keys.indexOf(taker), kSource = keys.indexOf(source), kToken = keys.indexOf(TOKEN);
        ByteArrayOutputStream ixs = new ByteArrayOutputStream();
        // compute unit limit
        instruction(ixs, keys.indexOf(COMPUTE), new int[0], ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) 2).putInt(400_000).array());
        if (wrap) {
            byte[] create = Arrays.copyOf(CREATE_NATIVE, 9);
            create[8] = (byte) wrapped.getNonce();
            instruction(ixs, keys.indexOf(ROUTER), new int[]{k0, k0, kSource, keys.indexOf(WSOL), kToken, keys.indexOf(SYSTEM)}, create);
            instruction(ixs, keys.indexOf(SYSTEM), new int[]{k0, kSource},
                    ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(2).putLong(total.longValueExact()).array());
            instruction(ixs, kToken, new int[]{kSource}, new byte[]{17});
        }
        // the taker's output account, if not there yet
        instruction(ixs, keys.indexOf(ATA), new int[]{k0, keys.indexOf(destination), k0, keys.indexOf(output.address), keys.indexOf(SYSTEM), keys.indexOf(output.program)}, new byte[]{1});
        int[] roles = {k0, kSource, keys.indexOf(destination), keys.indexOf(input.address), keys.indexOf(output.address), keys.indexOf(feeAccount),
                keys.indexOf(ROUTER), keys.indexOf(authority), keys.indexOf(ata(authority, input.address, input.program)),
                keys.indexOf(ata(authority, output.address, output.program)), keys.indexOf(input.program), keys.indexOf(output.program),
                keys.indexOf(ATA), keys.indexOf(SYSTEM), keys.indexOf(ata(SURPLUS, output.address, output.program)), keys.indexOf(ROUTER)};
        byte[] route = ByteBuffer.allocate(49).order(ByteOrder.LITTLE_ENDIAN).put(SWAP).putLong(WalletServer.RANDOM.nextLong())
                .putLong(amount.longValueExact()).putLong(got.longValueExact()).putShort((short) slippage).putInt(1).putInt(10_000)
                .putInt((int) (bps * 100_000L + 0x80000000L)).putShort((short) 0).put((byte) 0).array();
        instruction(ixs, keys.indexOf(ROUTER), roles, route);
        if (wrap || unwrap) instruction(ixs, kToken, new int[]{keys.indexOf(wrap ? source : destination), k0, k0}, new byte[]{9});
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        msg.write(1);
        msg.write(0);
        msg.write(readonly.size());
        msg.write(keys.size());
        for (String k : keys) msg.writeBytes(Base58.decode(k));
        msg.writeBytes(Base58.decode(blockhash()));
        msg.write(wrap ? 7 : unwrap ? 4 : 3);
        msg.writeBytes(ixs.toByteArray());
        byte[] unsigned = new byte[1 + 64 + msg.size()];
        unsigned[0] = 1;
        System.arraycopy(msg.toByteArray(), 0, unsigned, 65, msg.size());
        String encoded = Base58.encode(unsigned);

        Map<String, Object> route0 = map("chainId", "900", "estimateGasFee", String.valueOf(FEE_PER_SIGNATURE),
                "fromToken", side(input), "fromTokenAmount", total.toString(), "toToken", side(output), "toTokenAmount", got.toString());
        route0.put("tradeFee", "0");
        route0.put("priceImpactPercentage", "0");
        route0.put("originToTokenAmount", got.toString());
        route0.put("quoteCompareList", new ArrayList<>());
        route0.put("swapMode", f.get("mode"));
        route0.put("dexRouterList", List.of(map("dexProtocol", map("dexName", ROUTER_NAME, "percent", "100", "dexLogo", ""))));
        Map<String, Object> tx = map("data", encoded, "dataHex", Numeric.toHexStringNoPrefix(msg.toByteArray()), "from", taker, "gas", "0", "gasPrice", "0",
                "maxPriorityFeePerGas", "0", "maxSpendAmount", total.toString());
        tx.put("minReceiveAmount", min.toString());
        tx.put("to", ROUTER);
        tx.put("value", "0");
        Map<String, Object> quote = map("routerResult", route0, "tx", tx, "isBuy", stockOut ? "1" : "0", "pair", "", "swapPrice", "", "mev", "0");
        quote.put("walletFee", map("policy", str(fee, "policy"), "bps", bps, "basis", "input", "recipient", feeOwner, "revision", str(fee, "revision")));
        return quote;
    }

    private static void instruction(ByteArrayOutputStream out, int program, int[] accounts, byte[] data) {
        out.write(program);
        out.write(accounts.length);
        for (int a : accounts) out.write(a);
        out.write(data.length);
        out.writeBytes(data);
    }

    private static Map<String, Object> side(Mint m) {
        Map<String, Object> s = map("chainId", "900", "logo", "", "decimal", String.valueOf(m.decimals), "isHoneyPot", "0",
                "taxRate", "0", "tokenContractAddress", m.address.equals(WSOL) ? SYSTEM : m.address, "tokenSymbol", m.symbol);
        s.put("tokenUnitPrice", m.price.toPlainString());
        return s;
    }

    /** dex/swap/broadcast for chain 900: the route's message (hex) with the taker's signature of it (hex), sent as one transaction. */
    synchronized String broadcast(String message, String signature) {
        byte[] msg = Numeric.hexStringToByteArray(message), sig = Numeric.hexStringToByteArray(signature);
        if (sig.length != 64) throw new WalletServer.Fail("400", "invalid signature");
        byte[] tx = ByteBuffer.allocate(65 + msg.length).put((byte) 1).put(sig).put(msg).array();
        return send(Base64.getEncoder().encodeToString(tx), "base64");
    }

    /** The route's swaps, oldest first, as Ledger.swaps lists the router's: tx, token in, token out, amount in, out, recipient. */
    synchronized List<Object[]> swaps() {
        List<Object[]> out = new ArrayList<>();
        for (Map.Entry<String, Sent> e : sent.entrySet()) {
            Sent s = e.getValue();
            if (s.input.isEmpty()) continue;
            Ledger.Tx t = new Ledger.Tx();
            t.hash = e.getKey();
            t.from = s.payer;
            t.block = s.slot;
            t.time = s.time;
            out.add(new Object[]{t, s.input.equals(WSOL) ? "" : s.input, s.output.equals(WSOL) ? "" : s.output, s.spent, s.received, s.payer});
        }
        out.sort((x, y) -> Long.compare(((Ledger.Tx) x[0]).block, ((Ledger.Tx) y[0]).block));
        return out;
    }

    /** wallet/settlement for chain 900: what a sent swap spent and received, once it is in a block. */
    synchronized Object settlement(String txId, String wallet, String in, String out) {
        Sent s = sent.get(txId);
        Mint input = token(in), output = token(out);
        Map<String, Object> m = map("chainId", "900", "txId", txId, "wallet", wallet, "inputToken", in, "outputToken", out);
        if (s == null || input == null || output == null || !s.payer.equals(wallet) || !s.input.equals(input.address) || !s.output.equals(output.address)) {
            m.put("status", "pending");
            return m;
        }
        m.put("status", "1");
        m.put("feeRaw", String.valueOf(s.fee));
        m.put("spentRaw", s.spent.toString());
        m.put("receivedRaw", s.received.toString());
        m.put("block", String.valueOf(s.slot));
        return m;
    }
}
