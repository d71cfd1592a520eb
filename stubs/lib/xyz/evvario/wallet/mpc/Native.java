// Stand-in for the loader class of the native MPC library (libnativempc, not available). The app loads this class
// before key generation so that a missing library fails before any server request; in the stand-in, Context, Share
// and Message do the work in Java, so there is nothing native to load.
package xyz.evvario.wallet.mpc;

public final class Native {
    private Native() {
    }
}
