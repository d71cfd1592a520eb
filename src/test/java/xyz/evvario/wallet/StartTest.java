package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import androidx.viewpager2.widget.ViewPager2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, through the real App. The app's classes are named, not imported, so
 * this compiles while they are still left out of the build (the runner skips it until then).
 */
@RunWith(HostRunner.UntilAppBuilt.class)
public class StartTest {
    private static final String PKG = "xyz.evvario.wallet.";

    /** The start job: App readies its core, the launcher hands over to the wallet entry, and with no user the route opens the login. */
    @Test
    public void startWithNoUserOpensTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> shown = ShowApp.start(app, 30_000);
        assertTrue((Boolean) app.getClass().getMethod("getCoreReady").invoke(app));
        List<String> names = new ArrayList<>();
        for (Activity a : shown) names.add(a.getClass().getName());
        assertEquals(List.of(PKG + "activity.SplashActivity", PKG + "activity.WalletEntryActivity", PKG + "activity.LoginActivity"), names);
        // The login shows its three-page intro.
        ViewPager2 intro = shown.get(2).findViewById(R.id.welcomePager);
        assertEquals(3, intro.getAdapter().getItemCount());
    }
}
