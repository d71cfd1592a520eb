package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.gson.JsonParser;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import xyz.evvario.wallet.activity.CreateActivity;
import xyz.evvario.wallet.activity.LoginActivity;
import xyz.evvario.wallet.network.WalletHosts;
import xyz.evvario.wallet.util.AppUtil;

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
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        android.widget.TextView assets = home.findViewById(R.id.balanceBreakdown);
        long end = System.currentTimeMillis() + 30_000;
        while (!assets.getText().toString().matches("Assets .*[1-9].*") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(assets.getText().toString(), assets.getText().toString().matches("Assets .*[1-9].*"));
    }

    static final String PKG = "xyz.evvario.wallet.";

    /** From the launch to the screen after the login: taps "create", agrees to the terms, passes the captcha. */
    Activity logIn() throws Exception {
        List<Activity> shown = ShowApp.start(app, 30_000);
        Activity login = shown.get(shown.size() - 1);
        assertEquals(LoginActivity.class, login.getClass());
        login.findViewById(R.id.right).performClick();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        Dialog captcha = ShadowDialog.getLatestDialog();
        WebView page = find(captcha.getWindow().getDecorView(), WebView.class);
        Object bridge = shadowOf(page).getJavascriptInterface("HoppCaptcha");
        // What the page's script does: ask the server for a proof and submit it.
        String body = new OkHttpClient().newCall(new Request.Builder().url(WalletHosts.INSTANCE.getApi() + "public/captcha/verify")
                .post(RequestBody.create(new byte[0])).build()).execute().body().string();
        String proof = JsonParser.parseString(body).getAsJsonObject().get("data").getAsString();
        bridge.getClass().getMethod("submit", String.class).invoke(bridge, proof);
        return follow(login, PKG + "activity.CreateActivity", 30_000);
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
