/*
 * Turns an EVM transaction and a 64-byte threshold signature, r followed by s, into a signed
 * encoded transaction. digest builds the Keccak hash that the parties sign. encode recomputes that
 * hash, checks the scalars and moves s into the canonical lower half. It then tries both recovery
 * ids and keeps the one whose recovered key yields the sender address.
 */
package xyz.evvario.wallet.mpc;

import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.crypto.transaction.type.Transaction1559;
import org.web3j.crypto.transaction.type.TransactionType;
import org.web3j.utils.Numeric;

public final class EvmThresholdCodec {

    public static byte[] digest(RawTransaction transaction, long chainId) {
        if (chainId <= 0) {
            throw new IllegalArgumentException("Invalid chain");
        }
        // An EIP-1559 transaction hashes its own embedded chain id, so it must equal the argument
        // or the signature would cover another chain.
        if (transaction.getType() == TransactionType.EIP1559
                && ((Transaction1559) transaction.getTransaction()).getChainId() != chainId) {
            throw new IllegalArgumentException("Typed transaction chain mismatch");
        }

        // Legacy transactions fold chainId into the signing payload per EIP-155; typed
        // transactions already carry it.
        byte[] encoded = transaction.getType() == TransactionType.LEGACY
                ? TransactionEncoder.encode(transaction, chainId)
                : TransactionEncoder.encode(transaction);
        return Hash.sha3(encoded);
    }

    public static byte[] encode(
            RawTransaction transaction,
            long chainId,
            String sender,
            byte[] signature
    ) {
        // Exactly 32 bytes of r then 32 bytes of s; no v byte is expected.
        if (signature.length != 64) {
            throw new IllegalArgumentException("Invalid threshold signature");
        }

        byte[] messageHash = digest(transaction, chainId);
        byte[] r = Arrays.copyOfRange(signature, 0, 32);
        byte[] s = Arrays.copyOfRange(signature, 32, 64);

        BigInteger order = SECNamedCurves.getByName("secp256k1").getN();
        BigInteger rValue = new BigInteger(1, r);
        BigInteger sValue = new BigInteger(1, s);
        // Both scalars must lie in 1..n-1 of secp256k1, otherwise recovery is undefined.
        if (rValue.signum() == 0 || sValue.signum() == 0
                || rValue.compareTo(order) >= 0 || sValue.compareTo(order) >= 0) {
            throw new IllegalArgumentException("Invalid signature scalar");
        }

        // Normalise s to the lower half of the curve order
        ECDSASignature canonical = new ECDSASignature(rValue, sValue).toCanonicalised();
        // If canonicalising flips s, the matching recovery id flips too, which is why both ids are
        // tried below.
        s = Numeric.toBytesPadded(canonical.s, 32);

        // Pick the recovery id whose recovered key matches the sender address
        for (int recoveryId = 0; recoveryId < 2; recoveryId++) {
            BigInteger publicKey = Sign.recoverFromSignature(
                    recoveryId,
                    new ECDSASignature(new BigInteger(1, r), new BigInteger(1, s)),
                    messageHash
            );

            // A null key means that id recovers nothing; the case-insensitive match lets a
            // checksummed sender address compare equal.
            if (publicKey != null && ("0x" + Keys.getAddress(publicKey)).equalsIgnoreCase(sender)) {
                // v starts as 27 or 28; for legacy it becomes recoveryId + chainId*2 + 35, e.g.
                // chain 1 with id 0 gives 37.
                Sign.SignatureData signatureData = new Sign.SignatureData((byte) (27 + recoveryId), r, s);
                if (transaction.getType() == TransactionType.LEGACY) {
                    signatureData = TransactionEncoder.createEip155SignatureData(signatureData, chainId);
                }
                return TransactionEncoder.encode(transaction, signatureData);
            }
        }

        // Reached when neither recovery id reproduces the sender address.
        throw new IllegalArgumentException("Signature does not belong to the selected wallet");
    }
}
