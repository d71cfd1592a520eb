// Stand-in for the Java side of the native MPC library (libnativempc, not available): one party's protocol run.
// The party that steps first with no message starts; the other answers the first message it gets. Rounds:
// keygen: each side sends x_i*G, both end with Q = x1*G + x2*G. Refresh: the starter sends a random d, the
// starter adds it and the other subtracts it. Signing (plain stand-in, not threshold-secure): the starter sends
// its share, the other signs with the sum and returns the signature. Backup: each share is RSA-encrypted to the
// given key. BIP32 derivation runs locally in one step. The state serialises with toBuf/fromBuf.
package xyz.evvario.wallet.mpc;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;
import org.web3j.utils.Numeric;

public class Context implements AutoCloseable {

    public static class MessageAndFlags implements AutoCloseable {
        public Message message;
        public boolean protocolFinished;
        public boolean shareChanged;

        MessageAndFlags(Message message, boolean protocolFinished, boolean shareChanged) {
            this.message = message;
            this.protocolFinished = protocolFinished;
            this.shareChanged = shareChanged;
        }

        @Override
        public void close() {
        }
    }

    final Map<String, byte[]> state;

    Context(Map<String, byte[]> state) {
        this.state = state;
    }

    public static Context initGenerateEcdsaKey(int party) {
        return start("gen", null, party, "ecdsa".getBytes());
    }

    public static Context initGenerateEddsaKey(int party) {
        return start("gen", null, party, "eddsa".getBytes());
    }

    static Context start(String op, Share share, int party, byte[] data) {
        Map<String, byte[]> s = new LinkedHashMap<>();
        s.put("op", op.getBytes());
        s.put("party", new byte[]{(byte) party});
        if (share != null) s.put("share", share.toBuf());
        if (data != null) s.put("data", data);
        return new Context(s);
    }

    public static Context fromBuf(byte[] buf) throws Exception {
        return new Context(Message.decode(buf));
    }

    public byte[] toBuf() {
        return Message.encode(state);
    }

    @Override
    public void close() {
    }

    public Share getShare() throws Exception {
        return Share.fromBuf(state.get("share"));
    }

    public byte[] getResultEddsaSign() {
        return state.get("result");
    }

    public byte[] getBinResultEcdsaSign(Share share) {
        return state.get("result");
    }

    public byte[] getResultBackupEcdsaKey() {
        return state.get("result");
    }

    public byte[] getResultBackupEddsaKey() {
        return state.get("result");
    }

    public Share getResultDeriveBIP32() throws Exception {
        return Share.fromBuf(state.get("result"));
    }

    public MessageAndFlags step(Message in) throws Exception {
        String op = new String(state.get("op"));
        int party = state.get("party")[0];
        boolean started = state.containsKey("phase");
        state.put("phase", new byte[]{1});
        Share share = state.containsKey("share") ? getShare() : null;
        boolean eddsa = op.equals("gen") ? new String(state.get("data")).equals("eddsa") : share.eddsa();
        String kind = eddsa ? "eddsa" : "ecdsa";
        BigInteger n = Share.order(eddsa);
        Map<String, byte[]> out = new LinkedHashMap<>();
        if (op.equals("derive")) {
            state.put("result", derive(share, party, new BigInteger(state.get("data")).intValue()).toBuf());
            return new MessageAndFlags(null, true, false);
        }
        if (in == null && started) throw new IllegalStateException("MPC: a message is expected");
        switch (op) {
            case "gen": {
                if (!started) {
                    BigInteger x = Share.randomScalar(eddsa);
                    state.put("x", Numeric.toBytesPadded(x, 32));
                    out.put("p", Share.point(eddsa, x));
                }
                if (in == null) return new MessageAndFlags(new Message(out), false, false);
                BigInteger x = new BigInteger(1, state.get("x"));
                byte[] q = Share.add(eddsa, Share.point(eddsa, x), in.fields.get("p"));
                state.put("share", Share.of(kind, party, x, q, null).toBuf());
                return new MessageAndFlags(started ? null : new Message(out), true, true);
            }
            case "refresh": {
                if (in == null) {
                    BigInteger d = Share.randomScalar(eddsa);
                    state.put("d", Numeric.toBytesPadded(d, 32));
                    out.put("d", state.get("d"));
                    return new MessageAndFlags(new Message(out), false, false);
                }
                BigInteger d = new BigInteger(1, started ? state.get("d") : in.fields.get("d"));
                BigInteger x = (started ? share.x().add(d) : share.x().subtract(d)).mod(n);
                share.fields.put("x", Numeric.toBytesPadded(x, 32));
                state.put("share", share.toBuf());
                return new MessageAndFlags(started ? null : new Message(out), true, true);
            }
            case "sign": {
                if (in == null) {
                    out.put("x", share.fields.get("x"));
                    return new MessageAndFlags(new Message(out), false, false);
                }
                if (started) {
                    state.put("result", in.fields.get("sig"));
                    return new MessageAndFlags(null, true, false);
                }
                BigInteger x = share.x().add(new BigInteger(1, in.fields.get("x"))).mod(n);
                byte[] sig = eddsa ? signEddsa(x, state.get("data")) : signEcdsa(x, state.get("data"));
                state.put("result", sig);
                out.put("sig", sig);
                return new MessageAndFlags(new Message(out), true, false);
            }
            case "backup": {
                byte[] mine = encrypt(state.get("data"), share.fields.get("x"));
                if (in == null) {
                    out.put("c", mine);
                    return new MessageAndFlags(new Message(out), false, false);
                }
                Map<String, byte[]> backup = new LinkedHashMap<>();
                backup.put("pub", eddsa ? share.getEddsaPublic() : share.getEcdsaPublic());
                backup.put("c1", started ? mine : in.fields.get("c"));
                backup.put("c2", started ? in.fields.get("c") : mine);
                state.put("result", Message.encode(backup));
                out.put("c", mine);
                return new MessageAndFlags(started ? null : new Message(out), true, false);
            }
            default:
                throw new IllegalStateException("MPC: unknown protocol " + op);
        }
    }

    private static Share derive(Share parent, int party, int index) throws Exception {
        if (parent.eddsa()) throw new IllegalStateException("MPC: BIP32 needs an ECDSA share");
        byte[] q = parent.getEcdsaPublic();
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(parent.fields.get("cc"), "HmacSHA512"));
        byte[] i = mac.doFinal(Share.concat(q, new byte[]{(byte) (index >>> 24), (byte) (index >>> 16), (byte) (index >>> 8), (byte) index}));
        BigInteger tweak = new BigInteger(1, Arrays.copyOf(i, 32)).mod(Share.K1.getN());
        BigInteger x = party == 1 ? parent.x().add(tweak).mod(Share.K1.getN()) : parent.x();
        return Share.of("ecdsa", party, x, Share.add(false, q, Share.point(false, tweak)), Arrays.copyOfRange(i, 32, 64));
    }

    private static byte[] signEcdsa(BigInteger x, byte[] hash) {
        ECDSASigner signer = new ECDSASigner(new HMacDSAKCalculator(new SHA256Digest()));
        signer.init(true, new ECPrivateKeyParameters(x, new ECDomainParameters(Share.K1)));
        BigInteger[] rs = signer.generateSignature(hash);
        BigInteger s = rs[1].compareTo(Share.K1.getN().shiftRight(1)) > 0 ? Share.K1.getN().subtract(rs[1]) : rs[1];
        return Share.concat(Numeric.toBytesPadded(rs[0], 32), Numeric.toBytesPadded(s, 32));
    }

    private static byte[] signEddsa(BigInteger x, byte[] message) throws Exception {
        byte[] a = Share.edEncode(Share.edMul(Share.B, x));
        BigInteger r = leScalar(MessageDigest.getInstance("SHA-512").digest(Share.concat(Numeric.toBytesPadded(x, 32), message)));
        byte[] rEnc = Share.edEncode(Share.edMul(Share.B, r));
        BigInteger h = leScalar(MessageDigest.getInstance("SHA-512").digest(Share.concat(rEnc, a, message)));
        BigInteger s = r.add(h.multiply(x)).mod(Share.L);
        return Share.concat(rEnc, Share.reverse(Numeric.toBytesPadded(s, 32)));
    }

    private static BigInteger leScalar(byte[] le) {
        return new BigInteger(1, Share.reverse(le)).mod(Share.L);
    }

    private static byte[] encrypt(byte[] rsaKey, byte[] secret) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(rsaKey));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(secret);
    }
}
