// Stand-in for the Java side of the native MPC library (libnativempc, not available): one party's key share.
// Two parties (the app is party 1, the server the other) hold additive shares x1 + x2 = x of one secp256k1
// (ECDSA) or Ed25519 (EdDSA) key whose public key both know. BIP32 derivation is non-hardened: party 1 adds the
// tweak, the other keeps its share. Signing, refresh and backup run over Context steps (see Context.java).
package xyz.evvario.wallet.mpc;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.math.ec.ECPoint;
import org.web3j.utils.Numeric;

public class Share implements AutoCloseable {

    static final X9ECParameters K1 = SECNamedCurves.getByName("secp256k1");
    static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    static final BigInteger L = BigInteger.ONE.shiftLeft(252).add(new BigInteger("27742317777372353535851937790883648493"));
    static final BigInteger D = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    static final BigInteger[] B = {
            new BigInteger("15112221349535400772501151409588531511454012693041857206046113283949847762202"),
            new BigInteger("46316835694926478169428394003475163141307993866256225615783033603165251855960")};
    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, byte[]> fields;

    Share(Map<String, byte[]> fields) {
        this.fields = fields;
    }

    public static Share fromBuf(byte[] buf) throws Exception {
        return new Share(Message.decode(buf));
    }

    public byte[] toBuf() {
        return Message.encode(fields);
    }

    @Override
    public void close() {
    }

    boolean eddsa() {
        return new String(fields.get("kind")).equals("eddsa");
    }

    BigInteger x() {
        return new BigInteger(1, fields.get("x"));
    }

    public Context initRefreshKey(int party) {
        return Context.start("refresh", this, party, null);
    }

    /**
     * The last flag is ignored in this stub, and ECDSA and EdDSA signing both start the same
     * "sign" step with the same arguments.
     */
    public Context initEcdsaSign(int party, byte[] data, boolean last) {
        return Context.start("sign", this, party, data);
    }

    public Context initEddsaSign(int party, byte[] data, boolean last) {
        return Context.start("sign", this, party, data);
    }

    public Context initBackupEcdsaKey(int party, RSAPublicKey key) {
        return Context.start("backup", this, party, key.getEncoded());
    }

    public Context initBackupEddsaKey(int party, RSAPublicKey key) {
        return Context.start("backup", this, party, key.getEncoded());
    }

    public Context initDeriveBIP32(int party, boolean hardened, int index) {
        if (hardened) throw new IllegalArgumentException("hardened derivation needs the full key");
        return Context.start("derive", this, party, BigInteger.valueOf(index).toByteArray());
    }

    /** Encoded public key: 33-byte compressed secp256k1 point. */
    public byte[] getEcdsaPublic() {
        return fields.get("q");
    }

    /** Encoded public key: 32-byte RFC 8032 Ed25519 point. */
    public byte[] getEddsaPublic() {
        byte[] q = fields.get("q");
        return edEncode(new BigInteger[]{new BigInteger(1, Arrays.copyOf(q, 32)), new BigInteger(1, Arrays.copyOfRange(q, 32, 64))});
    }

    /** Uncompressed secp256k1 key without its 04 prefix, as hex. */
    public String getPublicKey() {
        byte[] full = K1.getCurve().decodePoint(getEcdsaPublic()).getEncoded(false);
        return Numeric.toHexStringNoPrefix(Arrays.copyOfRange(full, 1, 65));
    }

    public String getBitcoinCompressedPublicKey() {
        return Numeric.toHexStringNoPrefix(getEcdsaPublic());
    }

    public static boolean verifyEcdsaBackupKey(RSAPublicKey key, byte[] publicKey, byte[] backup) throws Exception {
        return verifyBackup(key, publicKey, backup);
    }

    public static boolean verifyEddsaBackupKey(RSAPublicKey key, byte[] publicKey, byte[] backup) throws Exception {
        return verifyBackup(key, publicKey, backup);
    }

    // A backup holds the public key and each party's share encrypted to the RSA key.
    private static boolean verifyBackup(RSAPublicKey key, byte[] publicKey, byte[] backup) throws Exception {
        Map<String, byte[]> b = Message.decode(backup);
        int size = (key.getModulus().bitLength() + 7) / 8;
        // This stub only compares the stored public key and checks that each ciphertext is as long
        // as the RSA modulus in bytes (a 2048-bit key gives 256); nothing is decrypted or tied to
        // the shares.
        return Arrays.equals(b.get("pub"), publicKey) && b.get("c1").length == size && b.get("c2").length == size;
    }

    // --- curve arithmetic; points travel as compressed secp256k1 bytes or as 64 bytes x||y of Ed25519 ---

    static BigInteger order(boolean eddsa) {
        return eddsa ? L : K1.getN();
    }

    static BigInteger randomScalar(boolean eddsa) {
        return new BigInteger(320, RANDOM).mod(order(eddsa));
    }

    static byte[] point(boolean eddsa, BigInteger k) {
        if (!eddsa) return K1.getG().multiply(k).normalize().getEncoded(true);
        BigInteger[] p = edMul(B, k);
        return concat(Numeric.toBytesPadded(p[0], 32), Numeric.toBytesPadded(p[1], 32));
    }

    static byte[] add(boolean eddsa, byte[] a, byte[] b) {
        if (!eddsa) {
            ECPoint sum = K1.getCurve().decodePoint(a).add(K1.getCurve().decodePoint(b));
            return sum.normalize().getEncoded(true);
        }
        BigInteger[] s = edAdd(edPoint(a), edPoint(b));
        return concat(Numeric.toBytesPadded(s[0], 32), Numeric.toBytesPadded(s[1], 32));
    }

    static BigInteger[] edPoint(byte[] b) {
        return new BigInteger[]{new BigInteger(1, Arrays.copyOf(b, 32)), new BigInteger(1, Arrays.copyOfRange(b, 32, 64))};
    }

    static BigInteger[] edAdd(BigInteger[] a, BigInteger[] b) {
        BigInteger t = D.multiply(a[0]).multiply(b[0]).multiply(a[1]).multiply(b[1]).mod(P);
        BigInteger x = a[0].multiply(b[1]).add(a[1].multiply(b[0])).multiply(BigInteger.ONE.add(t).modInverse(P));
        BigInteger y = a[1].multiply(b[1]).add(a[0].multiply(b[0])).multiply(BigInteger.ONE.subtract(t).modInverse(P));
        return new BigInteger[]{x.mod(P), y.mod(P)};
    }

    static BigInteger[] edMul(BigInteger[] p, BigInteger k) {
        BigInteger[] r = {BigInteger.ZERO, BigInteger.ONE};
        for (int i = k.bitLength() - 1; i >= 0; i--) {
            r = edAdd(r, r);
            if (k.testBit(i)) r = edAdd(r, p);
        }
        return r;
    }

    static byte[] edEncode(BigInteger[] p) {
        byte[] le = reverse(Numeric.toBytesPadded(p[1], 32));
        if (p[0].testBit(0)) le[31] |= (byte) 0x80;
        return le;
    }

    static byte[] reverse(byte[] b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++) r[i] = b[b.length - 1 - i];
        return r;
    }

    static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        int o = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, o, p.length);
            o += p.length;
        }
        return out;
    }

    static Share of(String kind, int party, BigInteger x, byte[] q, byte[] chainCode) throws Exception {
        Map<String, byte[]> f = new LinkedHashMap<>();
        f.put("kind", kind.getBytes());
        f.put("party", new byte[]{(byte) party});
        f.put("x", Numeric.toBytesPadded(x, 32));
        f.put("q", q);
        f.put("cc", chainCode != null ? chainCode : MessageDigest.getInstance("SHA-256").digest(q));
        return new Share(f);
    }
}
