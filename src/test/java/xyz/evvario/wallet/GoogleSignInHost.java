package xyz.evvario.wallet;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * A plain stand-in for Google's sign-in, which can't be had here (no Play services on the host): the run's host says
 * Play services are present, the sign-in screen's answer is the account of the email the user picks ({@link #answer}),
 * and the Drive credential's token is that account's ({@link #token}), which the Drive stand-in keeps its files under.
 */
public final class GoogleSignInHost {
    /** The sign-in screen's answer: the account of that email. */
    static Intent answer(String email) {
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
    }

    /** The OAuth token the account's credential gives. */
    static String token(String email) {
        return "token-" + email;
    }

    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }

        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int version) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(GoogleSignIn.class)
    public static class SignIn {
        @Implementation
        protected static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
            return Tasks.forResult(GoogleSignInAccount.fromAccount(new Account(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME), "com.google")));
        }
    }

    @Implements(GoogleAccountCredential.class)
    public static class Credential {
        @RealObject GoogleAccountCredential real;

        @Implementation
        protected String getToken() {
            return token(real.getSelectedAccountName());
        }
    }
}
