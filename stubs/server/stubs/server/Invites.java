// Stand-in for the invite programme's contracts (AccountRegistry, AccountCommission and CommissionRuleBook of the backend
// config "invite_contracts_v1" in data.json) on their chain, which can't be had here: the registry's accounts, invite codes
// and invitees in memory, answered to the app's eth_call (ABI-encoded) and changed by the registry writes that the
// stand-in's ledger mines. data.json "invite" gives the codes that exist at the start. No trade reaches these contracts
// here, so no commission is accounted: levels stay unconfirmed and the commission history is empty.
package stubs.server;

import static stubs.server.WalletServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

final class Invites {

    static final class Account {
        long id, codeId, registeredAt;
        int cashback;
        String inviter = ZERO;
        final List<Code> codes = new ArrayList<>();
        final List<String> invitees = new ArrayList<>();
    }

    static final class Code {
        long id;
        String inviter, code, channel;
        int cashback;
        boolean enabled = true;
    }

    static final String ZERO = "0x0000000000000000000000000000000000000000";
    // The contracts' limits: page sizes, the bind window after registering (s), the cashback cap (bps), code and channel bytes.
    static final long MAX_QUERY = 50, HISTORY_MAX_QUERY = 20, BIND_WINDOW = 7 * 86_400, MAX_CASHBACK_BPS = 3_000,
            MIN_CODE = 4, MAX_CODE = 16, MAX_CHANNEL = 32;

    final String chain, registry, commission, ruleBook;
    private final Map<String, String> selectors = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<Long, Code> codes = new HashMap<>();
    private final Map<String, Code> byText = new HashMap<>();
    private long nextAccount = 1, nextCode = 1;

    Invites(JsonObject data) {
        JsonObject deployment = null;
        for (JsonElement e : data.getAsJsonArray("config")) {
            if (str(e.getAsJsonObject(), "name").equals("invite_contracts_v1")) {
                deployment = JsonParser.parseString(str(e.getAsJsonObject(), "value")).getAsJsonObject();
            }
        }
        chain = str(deployment, "chainId");
        registry = str(deployment, "registry").toLowerCase();
        commission = str(deployment, "commission").toLowerCase();
        ruleBook = str(deployment, "ruleBook").toLowerCase();
        for (String s : new String[]{"MAX_QUERY()", "BIND_WINDOW()", "MAX_CASHBACK_BPS()", "MIN_CUSTOM_CODE_BYTES()",
                "MAX_CUSTOM_CODE_BYTES()", "MAX_CHANNEL_BYTES()", "levelSource()", "registry()", "ruleBook()",
                "getAccount(address)", "getInviteCodes(address,uint256,uint256)", "getInviteesPage(address,uint256,uint256)",
                "resolveInviteCode(string)", "getInviteCode(uint256)", "getConfirmedLevel(address)",
                "getAccountTotalsPage(address,uint256,uint256)", "register()", "registerWithInvite(uint256)",
                "bindInviter(uint256)", "createInviteCode(uint16,string)", "updateInviteCode(uint256,uint16,string,bool)"}) {
            selectors.put(Hash.sha3String(s).substring(2, 10), s.substring(0, s.indexOf('(')));
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : data.getAsJsonObject("invite").getAsJsonArray("codes")) {
            JsonObject c = e.getAsJsonObject();
            String inviter = str(c, "inviter").toLowerCase();
            if (!accounts.containsKey(inviter)) register(inviter, now);
            addCode(inviter, str(c, "code"), c.get("cashbackBps").getAsInt(), str(c, "channel"));
        }
    }

    /** Whether the address is one of these contracts on the given chain. */
    boolean at(String chainId, String address) {
        String a = address.toLowerCase();
        return chain.equals(chainId) && (a.equals(registry) || a.equals(commission) || a.equals(ruleBook));
    }

    /** A registry write mined at the given time (s): applied when it would succeed, and whether it did. */
    synchronized boolean write(String from, String to, String data, long now) {
        try {
            call(from, to, data, now, true);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** eth_call: the ABI-encoded answer, or a revert; apply makes a write take effect. */
    synchronized String call(String from, String to, String data, long now, boolean apply) {
        // The 0x prefix on the call data is optional here. Ethereum JSON-RPC nodes such as geth
        // reject hex call data that lacks it.
        String input = data.startsWith("0x") ? data.substring(2) : data;
        String name = input.length() < 8 ? null : selectors.get(input.substring(0, 8).toLowerCase());
        if (name == null) throw new IllegalStateException("execution reverted");
        String args = input.substring(8), contract = to.toLowerCase(), sender = from.toLowerCase();
        Account me = accounts.get(sender);
        if (contract.equals(commission)) {
            switch (name) {
                case "MAX_QUERY": return out(BigInteger.valueOf(HISTORY_MAX_QUERY));
                case "registry": return out(word(registry));
                case "ruleBook": return out(word(ruleBook));
                // A level is confirmed from a finalized day's commission; none is accounted here.
                case "getConfirmedLevel": return out(false, BigInteger.ZERO, BigInteger.ZERO);
                case "getAccountTotalsPage": {
                    long offset = uint(args, 1).longValueExact();
                    if (offset != 0 || uint(args, 2).longValue() > HISTORY_MAX_QUERY) throw new IllegalStateException("execution reverted");
                    BigInteger z = BigInteger.ZERO;
                    return out(new Object[]{z, z, z, z}, z, z, z);
                }
                default: throw new IllegalStateException("execution reverted");
            }
        }
        if (!contract.equals(registry)) throw new IllegalStateException("execution reverted");
        switch (name) {
            case "MAX_QUERY": return out(BigInteger.valueOf(MAX_QUERY));
            case "BIND_WINDOW": return out(BigInteger.valueOf(BIND_WINDOW));
            case "MAX_CASHBACK_BPS": return out(BigInteger.valueOf(MAX_CASHBACK_BPS));
            case "MIN_CUSTOM_CODE_BYTES": return out(BigInteger.valueOf(MIN_CODE));
            case "MAX_CUSTOM_CODE_BYTES": return out(BigInteger.valueOf(MAX_CODE));
            case "MAX_CHANNEL_BYTES": return out(BigInteger.valueOf(MAX_CHANNEL));
            case "levelSource": return out(word(commission));
            case "getAccount": {
                Account a = accounts.get(address(args, 0));
                if (a == null) a = new Account();
                return out((Object) new Object[]{BigInteger.valueOf(a.id), word(a.inviter), BigInteger.valueOf(a.codeId),
                        BigInteger.valueOf(a.cashback), BigInteger.valueOf(a.registeredAt)});
            }
            case "getInviteCodes":
            case "getInviteesPage": {
                Account a = accounts.getOrDefault(address(args, 0), new Account());
                int offset = uint(args, 1).intValueExact(), limit = uint(args, 2).intValueExact();
                List<?> all = name.equals("getInviteCodes") ? a.codes : a.invitees;
                if (limit > MAX_QUERY || offset > all.size()) throw new IllegalStateException("execution reverted");
                List<Object> rows = new ArrayList<>();
                for (Object row : all.subList(offset, Math.min(all.size(), offset + limit))) {
                    if (row instanceof Code) rows.add(code((Code) row));
                    else rows.add(new Object[]{word((String) row), BigInteger.valueOf(accounts.get(row).codeId),
                            BigInteger.valueOf(accounts.get(row).registeredAt)});
                }
                return out(rows, BigInteger.valueOf(all.size()), BigInteger.valueOf(offset + rows.size()));
            }
            case "resolveInviteCode": {
                Code c = byText.get(string(args, 0));
                return out(BigInteger.valueOf(c == null ? 0 : c.id));
            }
            case "getInviteCode": {
                Code c = codes.get(uint(args, 0).longValueExact());
                return out((Object) code(c == null ? new Code() : c));
            }
            case "register":
            case "registerWithInvite": {
                require(me == null);
                Code c = name.equals("register") ? null : bindable(sender, uint(args, 0));
                if (apply) bind(register(sender, now), sender, c);
                return "0x";
            }
            case "bindInviter": {
                require(me != null && me.inviter.equals(ZERO) && now <= me.registeredAt + BIND_WINDOW);
                Code c = bindable(sender, uint(args, 0));
                if (apply) bind(me, sender, c);
                return "0x";
            }
            case "createInviteCode": {
                int rate = uint(args, 0).intValueExact();
                String channel = string(args, 1);
                require(me != null && rate <= MAX_CASHBACK_BPS && channel.getBytes(StandardCharsets.UTF_8).length <= MAX_CHANNEL);
                long id = apply ? addCode(sender, Long.toString(36L * 36 * 36 * 36 + nextCode * 7_919, 36).toUpperCase(), rate, channel).id : nextCode;
                return out(BigInteger.valueOf(id));
            }
            case "updateInviteCode": {
                Code c = codes.get(uint(args, 0).longValueExact());
                int rate = uint(args, 1).intValueExact();
                String channel = string(args, 2);
                require(c != null && c.inviter.equals(sender) && rate <= MAX_CASHBACK_BPS
                        && channel.getBytes(StandardCharsets.UTF_8).length <= MAX_CHANNEL);
                if (apply) {
                    c.cashback = rate;
                    c.channel = channel;
                    c.enabled = uint(args, 3).signum() != 0;
                }
                return "0x";
            }
            default: throw new IllegalStateException("execution reverted");
        }
    }

    private Account register(String address, long now) {
        Account a = new Account();
        a.id = nextAccount++;
        a.registeredAt = now;
        accounts.put(address, a);
        return a;
    }

    private Code addCode(String inviter, String text, int cashback, String channel) {
        Code c = new Code();
        c.id = nextCode++;
        c.inviter = inviter;
        c.code = text;
        c.cashback = cashback;
        c.channel = channel;
        codes.put(c.id, c);
        byText.put(text, c);
        accounts.get(inviter).codes.add(c);
        return c;
    }

    // An enabled code of another account.
    private Code bindable(String sender, BigInteger id) {
        Code c = codes.get(id.longValueExact());
        require(c != null && c.enabled && !c.inviter.equals(sender));
        return c;
    }

    private void bind(Account a, String address, Code c) {
        if (c == null) return;
        a.inviter = c.inviter;
        a.codeId = c.id;
        a.cashback = c.cashback;
        accounts.get(c.inviter).invitees.add(address);
    }

    private static void require(boolean ok) {
        if (!ok) throw new IllegalStateException("execution reverted");
    }

    private static Object[] code(Code c) {
        return new Object[]{BigInteger.valueOf(c.id), word(c.inviter == null ? ZERO : c.inviter), c.code == null ? "" : c.code,
                BigInteger.valueOf(c.cashback), c.channel == null ? "" : c.channel, c.inviter != null && c.enabled};
    }

    // ---------------------------------------------------------------- ABI: arguments in, results out

    private static BigInteger uint(String args, int i) {
        return new BigInteger(args.substring(i * 64, i * 64 + 64), 16);
    }

    private static String address(String args, int i) {
        return "0x" + args.substring(i * 64 + 24, i * 64 + 64).toLowerCase();
    }

    private static String string(String args, int i) {
        int at = uint(args, i).intValueExact() * 2, length = new BigInteger(args.substring(at, at + 64), 16).intValueExact();
        return new String(Numeric.hexStringToByteArray(args.substring(at + 64, at + 64 + length * 2)), StandardCharsets.UTF_8);
    }

    private static BigInteger word(String address) {
        return Numeric.toBigInt(address);
    }

    // Values: BigInteger (a number or an address), Boolean, String (text), List (an array), Object[] (a tuple).
    private static String out(Object... values) {
        return "0x" + tuple(values);
    }

    private static boolean dynamic(Object v) {
        if (v instanceof String || v instanceof List) return true;
        if (v instanceof Object[]) for (Object o : (Object[]) v) if (dynamic(o)) return true;
        return false;
    }

    private static String encode(Object v) {
        if (v instanceof BigInteger) return Numeric.toHexStringNoPrefixZeroPadded((BigInteger) v, 64);
        if (v instanceof Boolean) return encode((Boolean) v ? BigInteger.ONE : BigInteger.ZERO);
        if (v instanceof String) {
            byte[] bytes = ((String) v).getBytes(StandardCharsets.UTF_8);
            StringBuilder hex = new StringBuilder(Numeric.toHexStringNoPrefix(bytes));
            while (hex.length() % 64 != 0) hex.append('0');
            return encode(BigInteger.valueOf(bytes.length)) + hex;
        }
        if (v instanceof List) return encode(BigInteger.valueOf(((List<?>) v).size())) + tuple(((List<?>) v).toArray());
        return tuple((Object[]) v);
    }

    private static String tuple(Object[] items) {
        StringBuilder head = new StringBuilder(), tail = new StringBuilder();
        int headBytes = 0;
        for (Object o : items) headBytes += dynamic(o) ? 32 : encode(o).length() / 2;
        for (Object o : items) {
            if (dynamic(o)) {
                head.append(encode(BigInteger.valueOf(headBytes + tail.length() / 2)));
                tail.append(encode(o));
            } else {
                head.append(encode(o));
            }
        }
        return head.append(tail).toString();
    }
}
