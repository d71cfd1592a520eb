/*
 * Checked exception carrying a nonzero native MPC status code; check turns a status into an
 * exception and treats zero as success.
 */
package xyz.evvario.wallet.mpc;

import java.util.Locale;

public class MPCException extends Exception {

    public static final int MPC_E_BADARG = 0xff010002;

    public static final int MPC_E_FORMAT = 0xff010003;

    public static final int MPC_E_CRYPTO = 0xff040001;

    public static final int MPC_E_TOO_SMALL = 0xff010008;

    public int errorCode;

    MPCException (int _errorCode) {
        // The code is shown as eight hex digits, e.g. 0xff010002.
        super(String.format(Locale.ROOT, "MPC operation failed (0x%08x)", _errorCode));
        errorCode = _errorCode;
    }

    static void check(int errorCode) throws MPCException {
        if (errorCode != 0) {
            throw new MPCException(errorCode);
        }
    }
}
