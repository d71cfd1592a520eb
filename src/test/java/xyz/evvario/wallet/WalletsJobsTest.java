package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.evvario.wallet.JobsTest.PKG;
import static xyz.evvario.wallet.JobsTest.call;
import static xyz.evvario.wallet.JobsTest.follow;
import static xyz.evvario.wallet.JobsTest.until;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import javax.imageio.ImageIO;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import xyz.evvario.wallet.database.DBManager;
import xyz.evvario.wallet.network.ApiManager;
import xyz.evvario.wallet.network.common.ApiCommon;
import xyz.evvario.wallet.network.common.model.WalletSynModel;
import xyz.evvario.wallet.pop.POPConfirm;
import xyz.evvario.wallet.pop.POPNetwork;
import xyz.evvario.wallet.pop.POPWallet;
import xyz.evvario.wallet.util.RouteUtil;
import xyz.evvario.wallet.viewmodel.NetWorkManageViewModel;
import xyz.evvario.wallet.widgets.CSettingMenuView;
import xyz.evvario.wallet.widgets.ToastView;

/** Issue 18's jobs through the app, from the launcher: the local backup, the networks' order and a wallet's avatar. */
@RunWith(HostRunner.UntilAppBuilt.class)
public class WalletsJobsTest {
    static final String PASSWORD = "local-backup-pass";

    /**
     * Local backup: home asks the new account for a backup; Backup → local writes the key's file through the document
     * picker, and the backup screen then reads local as done and Google as not backed up (the stand-in's status).
     */
    @Test
    public void aLocalBackupReadsDone() throws Exception {
        Activity home = follow(JobsTest.logIn(), PKG + "activity.HomeActivity", 60_000);
        backUpLocally(home, File.createTempFile("backup", ".json"));
        RouteUtil.INSTANCE.navgation(RouteUtil.mpc_backup);
        Activity backup = follow(home, "MPCBackupActivity", 10_000);
        TextView local = backup.findViewById(R.id.local).findViewById(R.id.rightTextView);
        TextView google = backup.findViewById(R.id.google).findViewById(R.id.rightTextView);
        until(() -> local.getText().length() == 0);
        assertEquals(backup.getString(R.string.unbackup), google.getText().toString());
    }

    /**
     * Networks: from home's picker, Settings → Networks; a drag moves the top network one place down, and the list
     * opened again and home's picker keep that order.
     */
    @Test
    @Config(qualifiers = "h1200dp") // every network's row on the screen
    public void networksKeepTheirDraggedOrder() throws Exception {
        Activity home = follow(JobsTest.logIn(), PKG + "activity.HomeActivity", 60_000);
        until(() -> home.findViewById(R.id.networkSwitchContainer) != null); // home's page is up
        View networks = home.findViewById(R.id.networkSwitchContainer);
        networks.performClick();
        until(() -> last(home, POPNetwork.class) != null);
        POPNetwork picker = last(home, POPNetwork.class);
        picker.findViewById(R.id.setting).performClick();
        Activity manage = follow(home, "NetworkManageActivity", 10_000);
        RecyclerView list = manage.findViewById(R.id.rvChainList);
        until(() -> list.getAdapter().getItemCount() >= 3);
        CoroutineScope loads = ViewModelKt.getViewModelScope(new ViewModelProvider((ComponentActivity) manage).get(NetWorkManageViewModel.class));
        until(() -> !SequencesKt.any(JobKt.getJob(loads.getCoroutineContext()).getChildren())); // the balance sync's reload has landed
        int n = list.getAdapter().getItemCount();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("rows laid out", n, list.getChildCount());
        List<String> before = names(list, R.id.tvChainName);
        List<String> dragged = new java.util.ArrayList<>(before);
        java.util.Collections.swap(dragged, 0, 1);
        drag(list, 0);
        assertEquals(dragged, names(list, R.id.tvChainName));
        until(() -> storedNetworks().equals(dragged));

        picker.findViewById(R.id.setting).performClick();
        Activity again = follow(home, "NetworkManageActivity", 10_000);
        RecyclerView reloaded = again.findViewById(R.id.rvChainList);
        until(() -> reloaded.getChildCount() == n);
        assertEquals(dragged, names(reloaded, R.id.tvChainName));
        again.onBackPressed();
        manage.onBackPressed();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(home);
        host.callActivityOnResume(home); // back at home
        networks.performClick(); // home's picker, opened again
        until(() -> last(home, POPNetwork.class) != picker);
        RecyclerView rows = last(home, POPNetwork.class).findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() == n + 1); // all networks, then each
        assertEquals(dragged, names(rows, R.id.name).subList(1, n + 1));
    }

    /**
     * Wallet avatar: home's wallet picker → wallet settings → Add wallet, then the first wallet → avatar; the picked
     * image, cropped, reaches the stand-in as the wallet's photo, and the app's wallet row holds it. Home's picker and
     * the wallet settings list then read the added wallet's balance, though it was never opened.
     */
    @Test
    public void aWalletAvatarReachesTheStandIn() throws Exception {
        Activity home = follow(JobsTest.logIn(), PKG + "activity.HomeActivity", 60_000);
        until(() -> home.findViewById(R.id.accountName) != null); // home's page is up
        ((View) home.findViewById(R.id.accountName).getParent()).performClick(); // the wallet selector that holds the name
        until(() -> last(home, POPWallet.class) != null);
        last(home, POPWallet.class).findViewById(R.id.setting).performClick();
        Activity wallets = follow(home, "WalletSettingActivity", 10_000);
        RecyclerView list = wallets.findViewById(R.id.rvWalletList);
        until(() -> list.getChildCount() > 0);
        wallets.findViewById(R.id.add).performClick(); // Add wallet, then Add on its confirm: a second wallet, not opened
        last(wallets, POPConfirm.class).findViewById(R.id.ok).performClick();
        Activity add = follow(wallets, "AddWalletActivity", 10_000);
        until(add::isFinishing);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(wallets);
        host.callActivityOnResume(wallets); // back at the wallet settings list
        until(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Activity manage = follow(wallets, "WalletManageActivity", 10_000);
        String wid = manage.getIntent().getStringExtra("wid");
        JobsTest.find(manage.findViewById(android.R.id.content), CSettingMenuView.class).performClick();

        File picked = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picked);
        answer(manage, Intent.ACTION_GET_CONTENT, picked);
        Intent crop = asked(manage);
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).create().get());
        shadowOf(manage).receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());

        ApiCommon api = ApiManager.Companion.getInstance().getCommon();
        String[] photo = {""};
        until(() -> {
            try {
                for (Object w : (List<?>) call(c -> api.walletList(c)).getData()) {
                    if (((WalletSynModel) w).getWid().equals(wid)) photo[0] = ((WalletSynModel) w).getPhoto();
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !photo[0].isEmpty();
        });
        byte[] image = new OkHttpClient().newCall(new Request.Builder().url(photo[0]).build()).execute().body().bytes();
        assertTrue(image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8); // the crop's JPEG
        until(() -> photo[0].equals(offMain(() -> DBManager.Companion.getInstance().getUser().getWalletDao().get(wid).getPhoto())));

        manage.onBackPressed();
        wallets.onBackPressed();
        host.callActivityOnPause(home);
        host.callActivityOnResume(home); // back at home: the picker and the wallet settings list read both wallets' balances
        POPWallet before = last(home, POPWallet.class);
        ((View) home.findViewById(R.id.accountName).getParent()).performClick();
        until(() -> last(home, POPWallet.class) != before);
        POPWallet picker = last(home, POPWallet.class);
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() == 2 && names(rows, R.id.balance).stream().allMatch(b -> b.matches(".*[1-9].*")));
        picker.findViewById(R.id.setting).performClick();
        RecyclerView again = follow(home, "WalletSettingActivity", 10_000).findViewById(R.id.rvWalletList);
        until(() -> again.getChildCount() == 2 && names(again, R.id.tv_wallet_value).stream().allMatch(b -> b.matches(".*[1-9].*")));
    }

    /**
     * Backup → local from home's backup prompt: the password twice, then the document the app asks to create is the
     * given file; ends when the app has written, checked and reported it.
     */
    static void backUpLocally(Activity home, File file) throws Exception {
        until(() -> last(home, POPConfirm.class) != null); // a new account is asked for its backup
        last(home, POPConfirm.class).findViewById(R.id.ok).performClick();
        Activity backup = follow(home, "MPCBackupActivity", 10_000);
        backup.findViewById(R.id.local).performClick();
        last(backup, POPConfirm.class).findViewById(R.id.ok).performClick();
        Activity pwd = follow(backup, "BackupPwdActivity", 10_000);
        ((EditText) pwd.findViewById(R.id.pw1)).setText(PASSWORD);
        ((EditText) pwd.findViewById(R.id.pw2)).setText(PASSWORD);
        pwd.findViewById(R.id.ok).performClick();
        answer(pwd, Intent.ACTION_CREATE_DOCUMENT, file);
        TextView result = pwd.findViewById(R.id.backupResult);
        until(() -> result.getText().length() > 0);
        assertEquals(pwd.getString(R.string.mpc_backup_success), result.getText().toString());
        last(pwd, POPConfirm.class).findViewById(R.id.ok).performClick();
        assertTrue(pwd.isFinishing());
    }

    /** What the system is asked for (an activity started for a result) answers with the file. */
    static void answer(Activity from, String action, File file) {
        Intent intent = asked(from);
        assertEquals(action, intent.getAction());
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The last activity the screen started for a result (taken off both of the host's lists of started activities). */
    static Intent asked(Activity from) {
        shadowOf(from).getNextStartedActivityForResult();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A long press on the row, then a move one row down and the release (ItemTouchHelper's drag). */
    static void drag(RecyclerView list, int from) throws Exception {
        View row = list.getChildAt(from);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        float by = list.getChildAt(from + 1).getHeight() + 10, step = by / 8;
        for (float moved = step; moved <= by + 0.5f; moved += step) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + moved, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + by, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** How many of the app's toasts read that text. */
    static long toasts(String text) {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(t -> t.getView() instanceof ToastView && ((ToastView) t.getView()).getText().getText().toString().equals(text)).count();
    }

    /** The networks' names in the order the app's chain table reads them. */
    static List<String> storedNetworks() {
        List<String> stored = new ArrayList<>();
        offMain(() -> DBManager.Companion.getInstance().getCommon().getChainDao().get()).forEach(c -> stored.add(c.getName()));
        return stored;
    }

    /** A read of the app's Room tables, which refuse the main thread. */
    static <T> T offMain(Supplier<T> read) {
        try {
            return CompletableFuture.supplyAsync(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static List<String> names(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** The last (top) popup of that class shown over the activity, or null. */
    static <T extends View> T last(Activity activity, Class<T> type) {
        List<T> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, all);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }
}
