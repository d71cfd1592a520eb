package xyz.evvario.wallet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test (no *Test name): run by {@link RunApp} to start the app like a device would. The real
 * App starts, then the launcher activity, then each activity the app starts in turn (the core's
 * start thread, the wait for it and the route to the first screen run on their own threads).
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> shown = start(app, 30_000);
        Activity a = shown.get(shown.size() - 1);
        System.out.println("== " + app.getClass().getSimpleName() + " started:");
        for (Activity s : shown) System.out.println("   " + s.getClass().getName());
        View decor = a.getWindow().getDecorView();
        dump(decor, 0);
        String png = System.getProperty("screenshot");
        if (png != null && !png.isEmpty() && decor.getWidth() > 0) {
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            try (FileOutputStream out = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
            System.out.println("== screenshot " + png + " " + b.getWidth() + "x" + b.getHeight());
        }
    }

    /**
     * Launches the manifest's launcher activity and follows every activity started after it, until
     * none has been started for 3 s past the start screens (which always hand on) or maxMillis pass.
     * Returns the activities in order.
     */
    static List<Activity> start(Application app, long maxMillis) throws Exception {
        // The manifest's startup provider readies ProcessLifecycleOwner, whose start App watches: a device creates it
        // with the process, Robolectric only when asked.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> shown = new ArrayList<>();
        shown.add(open(launch));
        long end = System.currentTimeMillis() + maxMillis, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && (System.currentTimeMillis() - quietSince < 3_000
                || HANDING_ON.contains(shown.get(shown.size() - 1).getClass().getSimpleName()))) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity last = shown.get(shown.size() - 1);
            if (next != null) {
                shown.add(open(next));
                quietSince = System.currentTimeMillis();
            } else if (HANDING_ON.contains(last.getClass().getSimpleName()) && last.isFinishing()
                    && System.currentTimeMillis() - quietSince > 3_000) {
                // A start screen closed without handing on: the previous test's app, in this JVM, finished every
                // tracked screen late. The launcher is tapped again, as a user would.
                shown.add(open(launch));
                quietSince = System.currentTimeMillis();
            } else {
                Thread.sleep(50);
            }
        }
        return shown;
    }

    /** The start screens: they wait for the core, then the route, and then start the first real screen. */
    private static final List<String> HANDING_ON = List.of("SplashActivity", "WalletEntryActivity");

    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().visible().get();
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
    }
}
