package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xyz.evvario.wallet.JobsTest.PKG;
import static xyz.evvario.wallet.JobsTest.call;
import static xyz.evvario.wallet.JobsTest.follow;
import static xyz.evvario.wallet.JobsTest.logIn;
import static xyz.evvario.wallet.JobsTest.passCaptcha;
import static xyz.evvario.wallet.JobsTest.secureAccount;
import static xyz.evvario.wallet.JobsTest.until;
import static xyz.evvario.wallet.JobsTest.untilAssetsShow;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import coil.drawable.CrossfadeDrawable;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.server.WalletServer;
import xyz.evvario.wallet.database.DBManager;
import xyz.evvario.wallet.network.ApiManager;
import xyz.evvario.wallet.network.common.ApiCommon;
import xyz.evvario.wallet.network.common.model.UserInfoModel;
import xyz.evvario.wallet.pop.POPEdit;
import xyz.evvario.wallet.util.AppUtil;
import xyz.evvario.wallet.widgets.ToastView;

/**
 * Issue 17's jobs (account: profile, phone and Google binds, address-book delete, currency, upgrade check) through
 * the app from the launcher to home, then Settings and its rows, against the backend stand-in (stubs/server).
 */
@RunWith(HostRunner.UntilAppBuilt.class)
public class AccountJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Phone bind with an email bound: "12ab" gets the pattern message; the phone's code and then the email's code
     * (the 2FA sheet, confirmed once) bind it, the screen closes and Account security shows the phone.
     */
    @Test
    public void bindAPhoneConfirmedOnceWithTheBoundEmail() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        String email = "phone@example.com", phone = "+4915112345678";
        secureAccount(email);
        Activity security = follow(setting(home, 3), "AccountSecurityActivity", 10_000);
        until(() -> {
            security.findViewById(R.id.mPhone).performClick(); // a no-op until the binds have loaded
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Activity check = follow(security, "PhoneValidActivity", 10_000);
        EditText number = check.findViewById(R.id.etPhone);
        View send = root(check).getChildAt(1);
        number.setText("12ab");
        send.performClick();
        assertEquals(app.getString(R.string.phone_number_partten_error), toast());
        number.setText(phone);
        send.performClick();
        ShadowLooper.idleMainLooper();
        passCaptcha();
        until(() -> HostRunner.server.sentCode(phone) != null);
        ((EditText) check.findViewById(R.id.et)).setText(HostRunner.server.sentCode(phone));
        check.findViewById(R.id.ok).performClick();
        until(() -> check.findViewById(R.id.tvEmailSend) != null);
        View sheet = sheet(check.findViewById(R.id.tvEmailSend));
        sheet.findViewById(R.id.tvEmailSend).performClick();
        until(() -> HostRunner.server.sentCode(email) != null);
        ((EditText) sheet.findViewById(R.id.etEmail)).setText(HostRunner.server.sentCode(email));
        sheet.findViewById(R.id.right).performClick();
        until(check::isFinishing);
        back(security);
        TextView shown = security.findViewById(R.id.mPhone).findViewById(R.id.rightTextView);
        until(() -> shown.getText().toString().equals(phone));
    }

    /** Google authenticator: the key and its QR show, and a code of that key binds it. */
    @Test
    public void bindGoogleAuthenticatorWithACodeOfTheShownKey() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        Activity security = follow(setting(home, 3), "AccountSecurityActivity", 10_000);
        until(() -> {
            security.findViewById(R.id.mGoogle).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Activity start = follow(security, "GoogleStartActivity", 10_000);
        start.findViewById(R.id.right).performClick();
        Activity code = follow(start, "GoogleCodeActivity", 10_000);
        TextView key = code.findViewById(R.id.tv_key);
        until(() -> key.getText().length() > 0 && ((ImageView) code.findViewById(R.id.iv_qr)).getDrawable() != null);
        code.findViewById(R.id.right).performClick();
        Activity valid = follow(code, "GoogleValidActivity", 10_000);
        ((EditText) valid.findViewById(R.id.et)).setText(WalletServer.totp(key.getText().toString(), System.currentTimeMillis() / 30_000));
        valid.findViewById(R.id.right).performClick();
        until(valid::isFinishing);
        assertEquals(true, ((Map<?, ?>) call(c -> api().safeBinds(c)).getData()).get("google"));
    }

    /**
     * Profile: the avatar row picks an image and crops it; the crop reaches the stand-in over https and the profile
     * shows it. Copy UID puts the shown code on the clipboard.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileAvatarUploadsThePickedImageAndCopyUidCopiesTheShownCode() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        Activity profile = follow(setting(home, 1), "UserProfileActivity", 10_000);
        View uid = profile.findViewById(R.id.cmUid);
        TextView shownCode = uid.findViewById(R.id.rightTextView);
        until(() -> shownCode.getText().length() > 0);
        uid.findViewById(R.id.rightIconView).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(shownCode.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView avatar = profile.findViewById(R.id.ivAvatar);
        avatar.performClick();
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        Intent cropped = shadowOf(cropper).getResultIntent();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), cropped);

        until(() -> {
            Bitmap shown = bitmapOf(avatar.getDrawable());
            if (shown == null) return false;
            int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Color.blue(middle) > 200 && Color.red(middle) < 50;
        });
        String photo = ((UserInfoModel) call(c -> api().userInfo(c)).getData()).getPhoto();
        assertTrue(photo, photo.startsWith("https://127.0.0.1:"));
        byte[] served = onIo(() -> new OkHttpClient().newCall(new Request.Builder().url(photo).build()).execute().body().bytes());
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(UCrop.getOutput(cropped).getPath()).toPath()), served));
    }

    /** Address book: an entry opened for editing is deleted, and it is gone from the list, the Room table and the stand-in. */
    @Test
    public void deleteAnAddressBookEntryFromItsEditScreen() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        String address = "0x00000000000000000000000000000000000000b0";
        call(c -> api().addrBookUpSert(address, "evm", "Bob", 1, c));
        Activity book = follow(setting(home, 7), "AddressBookActivity", 10_000);
        RecyclerView list = book.findViewById(R.id.rv);
        until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tvName) != null
                && ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString().equals("Bob"));
        list.getChildAt(0).performClick();
        Activity edit = follow(book, "AddressBookAddActivity", 10_000);
        until(() -> ((EditText) edit.findViewById(R.id.etName)).getText().toString().equals("Bob"));
        Toolbar toolbar = edit.findViewById(R.id.toolbar);
        until(() -> JobsTest.find(toolbar, ActionMenuItemView.class) != null);
        JobsTest.find(toolbar, ActionMenuItemView.class).performClick();
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.ok).performClick();
        until(edit::isFinishing);
        back(book);
        until(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(onIo(() -> DBManager.Companion.getInstance().userDb().getAddressBookDao().getAll()).isEmpty());
        assertTrue(((java.util.List<?>) call(c -> api().addrBooks(c)).getData()).isEmpty());
    }

    /**
     * Currency: picking RMB in the settings menu shows home's amounts in ¥ at the stand-in's rate (the assets' part of
     * the total; the total itself waits for the perpetuals account, another part's host).
     */
    @Test
    public void homeShowsTheAssetsInTheChosenCurrency() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        untilAssetsShow(home);
        BigDecimal usd = assets(home, "$");
        Activity settings = setting(home, 9);
        RecyclerView menu = settings.findViewById(R.id.recyclerView);
        until(() -> menu.getChildCount() == 5);
        menu.getChildAt(3).performClick(); // RMB
        until(() -> {
            BigDecimal cny = assets(current("HomeActivity"), "¥");
            return cny != null && cny.subtract(usd.multiply(new BigDecimal("7.25"))).abs().compareTo(new BigDecimal("0.05")) <= 0;
        });
    }

    /** Upgrade check from About: the same version answers "latest"; a newer release shows the upgrade popup. */
    @Test
    public void aboutsUpgradeCheckOffersOnlyANewerRelease() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        Activity about = follow(setting(home, 13), "AboutActivity", 10_000);
        View check = about.findViewById(R.id.vs);
        check.performClick();
        until(() -> app.getString(R.string.aex_update_latest).equals(toast()));
        assertFalse(popupShows(about, R.id.content));
        try {
            HostRunner.server.downloads.publish("0.5.43", 10085, "release 0.5.43".getBytes(StandardCharsets.UTF_8));
            ShadowToast.reset();
            check.performClick();
            until(() -> popupShows(about, R.id.content));
            assertEquals(app.getString(R.string.aex_update_available, "0.5.43"),
                    ((TextView) about.findViewById(R.id.content)).getText().toString());
        } finally {
            HostRunner.server.downloads.publish("0.5.42", 10084, "release 0.5.42".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static ApiCommon api() {
        return ApiManager.Companion.getInstance().getCommon();
    }

    /** Opens one of Settings' rows (by its place on the screen) from home's settings entry. */
    private static Activity setting(Activity home, int row) throws Exception {
        ((ViewGroup) home.findViewById(R.id.searchBoxContainer).getParent()).getChildAt(0).performClick();
        Activity settings = follow(home, "SettingActivity", 10_000);
        // The rows scroll under the toolbar: the nth is the scrolled list's (n - 1)th child.
        ((ViewGroup) ((ViewGroup) root(settings).getChildAt(1)).getChildAt(0)).getChildAt(row - 1).performClick();
        ShadowLooper.idleMainLooper();
        return settings;
    }

    private static ViewGroup root(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The popup sheet that holds a view. */
    private static View sheet(View v) {
        while (v.findViewById(R.id.right) == null) v = (View) v.getParent();
        return v;
    }

    /** The screen below comes back when the one on top closes (its onResume). */
    private static void back(Activity below) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(
                () -> InstrumentationRegistry.getInstrumentation().callActivityOnResume(below));
        ShadowLooper.idleMainLooper();
    }

    private static Activity current(String name) {
        for (Activity a : AppUtil.INSTANCE.getActivities()) {
            if (a.getClass().getName().endsWith(name) && !a.isFinishing() && !a.isDestroyed()) return a;
        }
        throw new AssertionError("no " + name);
    }

    /** The assets' amount in home's balance breakdown ("Assets $4,189.22 · ..."), when shown in that currency. */
    private static BigDecimal assets(Activity home, String symbol) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("Assets " + java.util.regex.Pattern.quote(symbol) + "([0-9,.]+)")
                .matcher(((TextView) home.findViewById(R.id.balanceBreakdown)).getText());
        return m.lookingAt() ? new BigDecimal(m.group(1).replace(",", "")) : null;
    }

    private static boolean popupShows(Activity a, int id) {
        return a.findViewById(id) != null && a.findViewById(id).isShown();
    }

    /** The text of the app's last toast (ToastView). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((ToastView) t.getView()).getText().getText().toString();
    }

    private static Bitmap bitmapOf(Drawable d) {
        if (d instanceof CrossfadeDrawable) d = ((CrossfadeDrawable) d).getEnd();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** Room and the network refuse the main thread (the test's). */
    private static <T> T onIo(Callable<T> work) throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(work).get();
        } finally {
            io.shutdown();
        }
    }

    /** Profile: a new nickname, once the stand-in takes it and the edit sheet closes, is the stored user's too. */
    @Test
    public void profileNicknameEditIsStored() throws Exception {
        Activity home = follow(logIn(), PKG + "activity.HomeActivity", 60_000);
        Activity profile = follow(setting(home, 1), "UserProfileActivity", 10_000);
        TextView name = profile.findViewById(R.id.tvNickname);
        ((View) name.getParent()).performClick();
        POPEdit edit = WalletsJobsTest.last(profile, POPEdit.class);
        ((EditText) edit.findViewById(R.id.et)).setText("Alice");
        edit.findViewById(R.id.right).performClick();
        until(() -> !edit.isShown()); // closed once the stand-in took the name and the app saved it
        String uid = AppUtil.INSTANCE.currentLoginUser().getUid();
        assertEquals("Alice", onIo(() -> DBManager.Companion.getInstance().getCommon().getUserDao().get(uid).getNickname()));
    }
}
