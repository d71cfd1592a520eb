package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.viewpager2.widget.ViewPager2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start and the routes, through the real App. The app's classes are named, not imported, so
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

    /** A signed-in user's routes reach the screens the route table maps them to, past the account gate. */
    @Test
    public void routesOpenTheirScreensForASignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShowApp.start(app, 30_000);
        Class<?> user = Class.forName(PKG + "network.common.model.LoginUserModel");
        Object u = user.getConstructors()[0].newInstance("1", "", "a@example.com", "A", "", "", "t", 1, "r", "");
        Class<?> appUtil = Class.forName(PKG + "util.AppUtil");
        appUtil.getMethod("initUser", user).invoke(appUtil.getField("INSTANCE").get(null), u);
        Class<?> routes = Class.forName(PKG + "util.RouteUtil");
        Object router = routes.getField("INSTANCE").get(null);
        String[][] table = {
            {"/app/about", "activity.AboutActivity"},
            {"/app/setting", "activity.SettingActivity"},
            {"/app/address/book", "activity.AddressBookActivity"},
            {"/app/network/manage", "activity.NetworkManageActivity"},
        };
        for (String[] route : table) {
            routes.getMethod("navgation", String.class).invoke(router, route[0]);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(PKG + route[1], started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            assertFalse(route[0], Robolectric.buildActivity(screen, started).setup().get().isFinishing());
        }
    }
}
