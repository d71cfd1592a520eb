package xyz.evvario.wallet.mpc;

/**
 * BIP32 derivation parameters for MPC shares.
 */
public class BIP32Info {
    /**
     * Hardened derivation flag
     */
    public boolean hardened = false;

    /**
     * BIP32 derivation level
     */
    public byte level = 0;

    /**
     * Child number
     */
    public int childNumber = 0;

    /**
     * Parent key fingerprint
     */
    public int parentFingerprint = 0;

    /**
     * Chain code
     */
    public byte[] chainCode = new byte[32];
}
