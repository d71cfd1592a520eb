/*
 * Runs two-party MPC protocols in memory through PairStep, with party 1 as the client and party 0
 * as the server, and checks the results with web3j and BouncyCastle. ECDSA and EdDSA keys
 * generated jointly must produce signatures that verify for their address or public key, including
 * signatures made by a BIP32-derived child of the client share. A key refresh must change the
 * serialized share and keep the public key. Each run relays the outgoing messageBuf of one side to
 * the other and returns both shares as a PairShare.
 */
package xyz.evvario.wallet.mpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Arrays;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.junit.Test;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;

public class PairStepTest {

    // Runs both parties' steps, passing each outgoing message to the other side, until both finish.
    private static PairShare run(PairStep client, PairStep server) throws Exception {
        // The client moves first with no incoming message. Each later step of one side reads the
        // messageBuf that the other side's last step left.
        boolean clientDone = client.step(), serverDone = false;
        while (!clientDone || !serverDone) {
            server.messageBuf = client.messageBuf;
            serverDone = server.step();
            // Once the client has finished, the server takes one more step on the client's final
            // message and the loop stops; the server's reply is not passed back.
            if (clientDone) break;
            client.messageBuf = server.messageBuf;
            clientDone = client.step();
        }
        return new PairShare(client.share, server.share);
    }

    @Test
    public void keysGeneratedInPairsSignForTheirAddress() throws Exception {
        // Party index 1 is always the client and 0 the server. Both sides must end with the same
        // ECDSA public key.
        PairShare ecdsa = run(new PairStep(null, Context.initGenerateEcdsaKey(1)), new PairStep(null, Context.initGenerateEcdsaKey(0)));
        assertTrue(Arrays.equals(ecdsa.client.getEcdsaPublic(), ecdsa.server.getEcdsaPublic()));
        // a derived child of the client share signs with the server's root share
        Context derive = ecdsa.client.initDeriveBIP32(1, false, 60);
        // Derivation is finished by one local step with a null message, with no peer involved.
        derive.step(null);
        Share child = derive.getResultDeriveBIP32();
        byte[] hash = Hash.sha3("payload".getBytes());
        PairStep signer = new PairStep(child, child.initEcdsaSign(1, hash, true));
        PairStep peer = new PairStep(ecdsa.server, ecdsa.server.initEcdsaSign(0, hash, true));
        run(signer, peer);
        byte[] sig = signer.context.getBinResultEcdsaSign(child);
        // The 64-byte result is r followed by s, 32 bytes each. With no recovery id in it, ids 0
        // and 1 are both tried, and either recovered key may match the child's address.
        BigInteger key = Sign.recoverFromSignature(0, new ECDSASignature(new BigInteger(1, Arrays.copyOf(sig, 32)), new BigInteger(1, Arrays.copyOfRange(sig, 32, 64))), hash);
        BigInteger other = Sign.recoverFromSignature(1, new ECDSASignature(new BigInteger(1, Arrays.copyOf(sig, 32)), new BigInteger(1, Arrays.copyOfRange(sig, 32, 64))), hash);
        String address = Keys.getAddress(child.getPublicKey());
        assertTrue(address.equals(Keys.getAddress(key)) || address.equals(Keys.getAddress(other)));

        PairShare eddsa = run(new PairStep(null, Context.initGenerateEddsaKey(1)), new PairStep(null, Context.initGenerateEddsaKey(0)));
        byte[] message = "solana message".getBytes();
        PairStep edSigner = new PairStep(eddsa.client, eddsa.client.initEddsaSign(1, message, true));
        run(edSigner, new PairStep(eddsa.server, eddsa.server.initEddsaSign(0, message, true)));
        Ed25519Signer verifier = new Ed25519Signer();
        // The signature is checked with BouncyCastle's Ed25519 verifier against the client's
        // public key, read from offset 0.
        verifier.init(false, new Ed25519PublicKeyParameters(eddsa.client.getEddsaPublic(), 0));
        verifier.update(message, 0, message.length);
        assertTrue(verifier.verifySignature(edSigner.context.getResultEddsaSign()));
    }

    @Test
    public void refreshKeepsTheKeyAndChangesTheShare() throws Exception {
        PairShare keys = run(new PairStep(null, Context.initGenerateEcdsaKey(1)), new PairStep(null, Context.initGenerateEcdsaKey(0)));
        // Each party refreshes from the share it already holds and keeps its index, 1 or 0.
        PairShare fresh = run(new PairStep(keys.client, keys.client.initRefreshKey(1)), new PairStep(keys.server, keys.server.initRefreshKey(0)));
        assertEquals(keys.client.getPublicKey(), fresh.client.getPublicKey());
        // The serialized bytes must differ while the public key stays the same, and the refreshed
        // pair must still sign for the same address below.
        assertTrue(!Arrays.equals(keys.client.toBuf(), fresh.client.toBuf()));
        byte[] hash = Hash.sha3("x".getBytes());
        PairStep signer = new PairStep(fresh.client, fresh.client.initEcdsaSign(1, hash, true));
        run(signer, new PairStep(fresh.server, fresh.server.initEcdsaSign(0, hash, true)));
        byte[] sig = signer.context.getBinResultEcdsaSign(fresh.client);
        ECDSASignature s = new ECDSASignature(new BigInteger(1, Arrays.copyOf(sig, 32)), new BigInteger(1, Arrays.copyOfRange(sig, 32, 64)));
        String address = Keys.getAddress(fresh.client.getPublicKey());
        assertTrue(address.equals(Keys.getAddress(Sign.recoverFromSignature(0, s, hash))) || address.equals(Keys.getAddress(Sign.recoverFromSignature(1, s, hash))));
    }
}
