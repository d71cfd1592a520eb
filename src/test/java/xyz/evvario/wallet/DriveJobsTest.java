package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.evvario.wallet.JobsTest.PKG;
import static xyz.evvario.wallet.JobsTest.follow;
import static xyz.evvario.wallet.JobsTest.until;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.Drive;
import xyz.evvario.wallet.activity.LoginActivity;
import xyz.evvario.wallet.pop.POPConfirm;
import xyz.evvario.wallet.pop.POPImport;
import xyz.evvario.wallet.util.AppUtil;

/** Issue 24's jobs through the app, from the launcher: the Google Drive backup and the import from it. */
@RunWith(HostRunner.UntilAppBuilt.class)
@Config(shadows = {GoogleSignInHost.PlayServices.class, GoogleSignInHost.SignIn.class, GoogleSignInHost.Credential.class})
public class DriveJobsTest {
    static final String PASSWORD = "google-backup-pass";

    /** Backup → Google: the signed-in account's Drive holds the key's file in the app's folder, and Backup reads Google done. */
    @Test
    public void aGoogleBackupLandsOnDrive() throws Exception {
        Activity home = follow(JobsTest.logIn(), PKG + "activity.HomeActivity", 60_000);
        String uid = AppUtil.INSTANCE.getLoginUser().getCode();
        Activity backup = backUpToGoogle(home, "backup@gmail.example");
        TextView google = backup.findViewById(R.id.google).findViewById(R.id.rightTextView);
        until(() -> google.getText().length() == 0);
        List<Drive.File> files = HostRunner.server.drive.files(GoogleSignInHost.token("backup@gmail.example"));
        assertEquals(2, files.size());
        Drive.File folder = files.get(0), file = files.get(1);
        assertEquals("aex-dir", folder.appProperties.get("namespace"));
        assertEquals(List.of(folder.id), file.parents);
        assertEquals(uid, file.appProperties.get("uid"));
        assertTrue(new String(file.content).startsWith("{"));
    }

    /**
     * Import → Google: after a Google backup and a sign-out, the login screen's import lists the Drive backup behind its
     * password (a wrong one refused first); the sign-in with captcha and the email's code restores the wallet at home.
     */
    @Test
    public void importFromGoogleRestoresTheWallet() throws Exception {
        Activity home = follow(JobsTest.logIn(), PKG + "activity.HomeActivity", 60_000);
        String account = "import@gmail.example", email = "drive-import@example.com";
        backUpToGoogle(home, account).finish();
        LoginActivity login = JobsTest.signOutToImport(home, email);
        POPImport pop = login.getPop();
        pop.findViewById(R.id.google).performClick();
        signIn(login, account);
        type("not the password");
        View reading = pop.findViewById(R.id.p1);
        RecyclerView accounts = pop.findViewById(R.id.recyclerView1);
        until(() -> reading.getVisibility() != View.VISIBLE); // refused: the sheet is back at its sources, nothing listed
        assertEquals(0, accounts.getAdapter().getItemCount());
        pop.findViewById(R.id.google).performClick();
        signIn(login, account);
        type(PASSWORD);
        until(() -> accounts.getAdapter().getItemCount() > 0);
        JobsTest.signInWithTheImport(login, email);
    }

    /** From home's backup prompt: Backup → Google, the account picked at Google's sign-in, the password twice; ends when the backup is reported. */
    static Activity backUpToGoogle(Activity home, String account) throws Exception {
        until(() -> WalletsJobsTest.last(home, POPConfirm.class) != null);
        WalletsJobsTest.last(home, POPConfirm.class).findViewById(R.id.ok).performClick();
        Activity backup = follow(home, "MPCBackupActivity", 10_000);
        TextView google = backup.findViewById(R.id.google).findViewById(R.id.rightTextView);
        until(() -> google.getText().length() > 0); // the status has loaded
        backup.findViewById(R.id.google).performClick();
        signIn(backup, account);
        type(PASSWORD, PASSWORD);
        TextView result = backup.findViewById(R.id.backupResult);
        until(() -> result.getText().length() > 0);
        assertEquals(backup.getString(R.string.backup_success), result.getText().toString());
        return backup;
    }

    /** Google's sign-in, which the screen starts for its result (11101; the list also holds earlier screens' requests), answers with the account. */
    static void signIn(Activity from, String account) throws Exception {
        Intent[] asked = {null};
        until(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (next.requestCode == 11101) asked[0] = next.intent;
            }
            return asked[0] != null;
        });
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the sign-in screen: Google's own, not opened here
        shadowOf(from).receiveResult(asked[0], Activity.RESULT_OK, GoogleSignInHost.answer(account));
    }

    /** The backup password prompt: its fields filled, then OK. */
    static void type(String... values) throws Exception {
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        collect(prompt.getWindow().getDecorView(), fields);
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void collect(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
