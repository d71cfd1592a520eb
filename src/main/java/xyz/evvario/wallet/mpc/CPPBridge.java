/*
 * Loads the nativempc library when the class initialises and exposes one native multiply call.
 */
package xyz.evvario.wallet.mpc;

public class CPPBridge {

    static {
        try {
            System.loadLibrary("nativempc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native long multiply(long i, long j);

}
