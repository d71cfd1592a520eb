package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonParser;
import java.io.File;
import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.DefaultBlockParameterName;
import org.web3j.protocol.http.HttpService;
import xyz.evvario.wallet.activity.CreateActivity;
import xyz.evvario.wallet.activity.LoginActivity;
import xyz.evvario.wallet.network.ApiManager;
import xyz.evvario.wallet.network.WalletHosts;
import xyz.evvario.wallet.network.common.ApiCommon;
import xyz.evvario.wallet.network.common.model.BZModel;
import xyz.evvario.wallet.network.utils.ResultModel;
import xyz.evvario.wallet.pop.POPImport;
import xyz.evvario.wallet.pop.POPPwdDecrypt;
import xyz.evvario.wallet.service.BalanceSyncGuard;
import xyz.evvario.wallet.service.ChainAssetsService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.WalletAddressBalanceService;
import xyz.evvario.wallet.service.WalletAddressService;
import xyz.evvario.wallet.service.WalletBalanceSyncOutcome;
import xyz.evvario.wallet.service.WalletService;
import xyz.evvario.wallet.storage.STManager;
import xyz.evvario.wallet.util.AppUtil;
import xyz.evvario.wallet.util.RouteUtil;

/**
 * Issue 11's jobs through the app as it joins them, against the backend stand-in (stubs/server): the
 * user taps through the screens; the test plays only the captcha page (its script asks the server
 * for a proof and hands it to the app's bridge). Skipped until App builds.
 */
@RunWith(HostRunner.UntilAppBuilt.class)
public class JobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Log in: the agreed terms and the captcha proof give a session, and a new account goes on to create its wallet. */
    @Test
    public void logInWithANewAccountOpensTheWalletCreation() throws Exception {
        Activity next = logIn();
        assertNotNull(AppUtil.INSTANCE.currentLoginUser());
        assertEquals(CreateActivity.class, next.getClass());
    }

    /** Create a wallet: the MPC key generation with the server ends at home. */
    @Test
    public void createAWalletEndsAtHome() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        assertEquals(PKG + "activity.HomeActivity", home.getClass().getName());
    }

    /** Balance: home shows the new wallet's assets, from what the stand-in's ledger holds for its addresses, priced. */
    @Test
    public void theNewWalletShowsItsBalance() throws Exception {
        untilAssetsShow(follow(logIn(), PKG + "activity.HomeActivity", 60_000));
    }

    /**
     * Balance refresh: of two refreshes of one wallet, the older one, whose answer comes in after the newer one has
     * written its totals, writes nothing over them and says so.
     */
    @Test
    public void anOlderBalanceRefreshAnsweredLastCommitsNothing() throws Exception {
        untilAssetsShow(follow(logIn(), PKG + "activity.HomeActivity", 60_000));
        WalletService wallets = new WalletService(new ChainService(), new ChainAssetsService(), new WalletAddressBalanceService(), new WalletAddressService());
        String wid = STManager.Companion.getInstance().getUser().getCurrentWallet();
        CountDownLatch newerDone = new CountDownLatch(1);
        AtomicInteger checks = new AtomicInteger();
        // The older refresh's fourth session check comes right after its balance answer: it waits there for the newer one.
        BalanceSyncGuard older = new BalanceSyncGuard(new Object(), EmptyCoroutineContext.INSTANCE, () -> {
            if (checks.incrementAndGet() == 4) {
                try {
                    newerDone.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            return true;
        });
        @SuppressWarnings("unchecked")
        FutureTask<List<WalletBalanceSyncOutcome>> first = new FutureTask<>(() -> (List<WalletBalanceSyncOutcome>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, c) -> wallets.syncWalletBalance$app(wid, older, c)));
        new Thread(first).start();
        until(() -> checks.get() >= 4);
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> wallets.syncWalletBalanceWithOutcome$app(wid, c));
        newerDone.countDown();
        assertFalse(first.get(30, TimeUnit.SECONDS).get(0).getCommitted());
    }

    /**
     * Send: once the key is backed up and an email is bound (what the send screen asks for first, set here with the
     * app's own requests), 0.1 of the chain's coin goes from the new wallet to an address, signed with the MPC server,
     * and the stand-in's ledger holds it there.
     */
    @Test
    public void sendPaysTheAddressOnTheLedger() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        untilAssetsShow(home);
        secureAccount("send@example.com");
        String to = "0x000000000000000000000000000000000000beef";

        RouteUtil.INSTANCE.navgation(RouteUtil.wallet_send + "?chainId=1&contract=");
        Activity send = follow(home, "SendActivity", 10_000);
        sendATenth(send, to);
        Web3j ledger = Web3j.build(new HttpService(WalletHosts.INSTANCE.getRpc() + "user/rpc/1"));
        until(() -> {
            try {
                return ledger.ethGetBalance(to, DefaultBlockParameterName.LATEST).send().getBalance().equals(BigInteger.TEN.pow(17));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Account security: the unbound email row opens the email check for adding, and the code sent to the address binds it. */
    @Test
    public void bindAnEmailFromAccountSecurity() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        RouteUtil.INSTANCE.navgation(RouteUtil.account_security);
        Activity security = follow(home, "AccountSecurityActivity", 10_000);
        until(() -> {
            security.findViewById(R.id.mEmail).performClick(); // a no-op until the binds have loaded
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Activity check = follow(security, "EmailValidActivity", 10_000);
        String email = "bind@example.com";
        ((EditText) check.findViewById(R.id.etEmail)).setText(email);
        check.findViewById(R.id.sendBtn).performClick();
        ShadowLooper.idleMainLooper();
        passCaptcha();
        until(() -> HostRunner.server.sentCode(email) != null);
        ((EditText) check.findViewById(R.id.et)).setText(HostRunner.server.sentCode(email));
        check.findViewById(R.id.ok).performClick();
        until(check::isFinishing);
        ApiCommon api = ApiManager.Companion.getInstance().getCommon();
        assertEquals(email, ((java.util.Map<?, ?>) call(c -> api.safeBinds(c)).getData()).get("email"));
    }

    /**
     * Import: the account backs its key up to a file (Backup → local), signs out, then in again through the login
     * screen's import from that file and its password (a wrong one first); the app restores the wallet from the
     * server's shares, and home shows its assets.
     */
    @Test
    public void importRestoresTheWalletAtTheNextSignIn() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        File file = File.createTempFile("backup", ".json");
        WalletsJobsTest.backUpLocally(home, file);
        String email = "import@example.com";
        LoginActivity login = signOutToImport(home, email);
        POPImport pop = login.getPop();
        pop.findViewById(R.id.local).performClick();
        WalletsJobsTest.answer(login, Intent.ACTION_OPEN_DOCUMENT, file);
        until(() -> WalletsJobsTest.last(login, POPPwdDecrypt.class) != null);
        POPPwdDecrypt password = WalletsJobsTest.last(login, POPPwdDecrypt.class);
        ((EditText) password.findViewById(R.id.et)).setText("not the password");
        password.findViewById(R.id.right).performClick();
        until(() -> WalletsJobsTest.toasts("Incorrect password") == 1);
        Thread.sleep(700); // past the button's double-tap guard
        ((EditText) password.findViewById(R.id.et)).setText(WalletsJobsTest.PASSWORD);
        password.findViewById(R.id.right).performClick();
        RecyclerView accounts = pop.findViewById(R.id.recyclerView1);
        until(() -> accounts.getAdapter().getItemCount() > 0);
        signInWithTheImport(login, email);
        assertEquals(1, WalletsJobsTest.toasts("Incorrect password"));
    }

    /** Binds the email, signs out from the profile and opens the login screen's import sheet; the login screen. */
    static LoginActivity signOutToImport(Activity home, String email) throws Exception {
        secureAccount(email);
        RouteUtil.INSTANCE.navgation(RouteUtil.user_profile);
        Activity profile = follow(home, "UserProfileActivity", 10_000);
        EquitiesJobsTest.tapText(profile.findViewById(android.R.id.content), "Log out");
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.ok).performClick();
        Activity login = follow(profile, "LoginActivity", 30_000);

        login.findViewById(R.id.left).performClick();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        return (LoginActivity) login;
    }

    /** From the import sheet's listed accounts: the first one picked, the captcha and the bound email's code; home shows the wallet's assets. */
    static void signInWithTheImport(LoginActivity login, String email) throws Exception {
        POPImport pop = login.getPop();
        RecyclerView accounts = pop.findViewById(R.id.recyclerView1);
        pop.findViewById(R.id.right).performClick();
        until(() -> accounts.getChildCount() > 0);
        accounts.getChildAt(0).performClick();
        Thread.sleep(700); // past the button's double-tap guard (600 ms of the wall clock)
        pop.findViewById(R.id.right).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        passCaptcha();
        // The sign-in asks for the bound email's code (the 2FA sheet).
        until(() -> login.findViewById(R.id.tvEmailSend) != null);
        View sendCode = login.findViewById(R.id.tvEmailSend), sheet = sendCode;
        while (sheet.findViewById(R.id.right) == null) sheet = (View) sheet.getParent();
        sendCode.performClick();
        until(() -> HostRunner.server.sentCode(email) != null);
        ((EditText) sheet.findViewById(R.id.etEmail)).setText(HostRunner.server.sentCode(email));
        sheet.findViewById(R.id.right).performClick();
        untilAssetsShow(follow(follow(login, "ImportActivity", 30_000), "HomeActivity", 60_000));
    }

    /** On the send screen: the address, then 0.1 on the amount keypad, then the confirmation's sign button. */
    static void sendATenth(Activity send, String to) throws Exception {
        until(() -> send.findViewById(R.id.next).isEnabled());
        ((EditText) send.findViewById(R.id.etAddr)).setText(to);
        send.findViewById(R.id.next).performClick();
        Activity amount = follow(send, "SendFinishActivity", 10_000);
        ViewGroup keys = (ViewGroup) ((ViewGroup) amount.findViewById(android.R.id.content)).getChildAt(0);
        until(() -> ((TextView) keys.getChildAt(4)).getText().length() > 0);
        ViewGroup one = (ViewGroup) keys.getChildAt(7), last = (ViewGroup) keys.getChildAt(10); // the keypad's rows 1 2 3 and . 0 delete
        for (View key : new View[] {last.getChildAt(1), last.getChildAt(0), one.getChildAt(0)}) key.performClick(); // 0 . 1
        amount.findViewById(R.id.next).performClick();
        Activity confirm = follow(amount, "SendTransferActivity", 10_000);
        until(() -> confirm.findViewById(R.id.feeProcess).getVisibility() == View.GONE);
        assertEquals("-0.1", ((TextView) confirm.findViewById(R.id.amount)).getText().toString());
        confirm.findViewById(R.id.right).performClick();
    }

    /** What the send and sign-out checks ask of an account first, set with the app's own requests: a backup and a bound email. */
    static void secureAccount(String email) throws Exception {
        ApiCommon api = ApiManager.Companion.getInstance().getCommon();
        call(c -> api.backupSubmit("local", "1", c));
        String proof = captchaProof();
        call(c -> api.safeEmailSend("bind", email, "", "", "", proof, c));
        String data = "{\"email\":\"" + email + "\",\"code\":\"" + HostRunner.server.sentCode(email) + "\"}";
        BZModel change = (BZModel) call(c -> api.safeApply("email_bind", data, c)).getData();
        call(c -> api.safeApplyConfirm(change.getCode(), "", "", "", c));
    }

    static final String PKG = "xyz.evvario.wallet.";

    /** From the launch to the screen after the login: taps "create", agrees to the terms, passes the captcha. */
    static Activity logIn() throws Exception {
        List<Activity> shown = ShowApp.start(RuntimeEnvironment.getApplication(), 30_000);
        Activity login = shown.get(shown.size() - 1);
        assertEquals(LoginActivity.class, login.getClass());
        login.findViewById(R.id.right).performClick();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        passCaptcha();
        return follow(login, PKG + "activity.CreateActivity", 30_000);
    }

    /** What the captcha page's script does: asks the server for a proof and submits it to the app's bridge. */
    static void passCaptcha() throws Exception {
        Dialog captcha = ShadowDialog.getLatestDialog();
        WebView page = find(captcha.getWindow().getDecorView(), WebView.class);
        Object bridge = shadowOf(page).getJavascriptInterface("HoppCaptcha");
        bridge.getClass().getMethod("submit", String.class).invoke(bridge, captchaProof());
    }

    /** The proof the captcha page gets from the server when its check passes. */
    static String captchaProof() throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder().url(WalletHosts.INSTANCE.getApi() + "public/captcha/verify")
                .post(RequestBody.create(new byte[0])).build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
    }

    /** One of the app's backend requests (ApiCommon's suspend functions), waited for. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ResultModel<?> call(Function<Continuation, Object> request) throws Exception {
        ResultModel<?> result = (ResultModel<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> request.apply(c));
        assertTrue(result.getMsg(), result.isSuccess());
        return result;
    }

    /** Idles until home's balance breakdown shows a non-zero asset total (its own part, before the perps account's). */
    static void untilAssetsShow(Activity home) throws Exception {
        TextView assets = home.findViewById(R.id.balanceBreakdown);
        until(() -> assets.getText().toString().matches("Assets [^·]*[1-9].*"));
    }

    /** Idles the main looper until the condition holds (at most 60 s: a full run in one JVM is slower than one class alone). */
    static void until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Idles the main looper and opens each activity the app starts, until one of the given class shows. */
    static Activity follow(Activity from, String until, long maxMillis) throws Exception {
        Activity current = from;
        long end = System.currentTimeMillis() + maxMillis;
        while (!current.getClass().getName().endsWith(until) && System.currentTimeMillis() < end) {
            // The app's clock moves with the wait (its screens pause with delay() on the main thread).
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(c, next).setup().visible().get();
            } else {
                Thread.sleep(50);
            }
        }
        return current;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
