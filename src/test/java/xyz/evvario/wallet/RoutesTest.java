/*
 * Starts the app as a device would and stores a signed-in user, then checks each route string
 * through RouteUtil's navigation. For each route it takes the intent the application recorded,
 * checks that the intent names the expected class in the activity package, and builds that
 * activity through Robolectric to check it did not close itself. Routes that need parameters get
 * them as a query after "?", joined by "&". A bare web address is also a route, and it goes to
 * H5Activity.
 */
package xyz.evvario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import xyz.evvario.wallet.network.common.model.LoginUserModel;
import xyz.evvario.wallet.util.AppUtil;
import xyz.evvario.wallet.util.RouteUtil;

/**
 * Each route of the route table, with its parameters, through RouteUtil and ARouter as the app opens
 * it: the screen the table names shows for a signed-in user. Skipped until App builds.
 */
@RunWith(HostRunner.UntilAppBuilt.class)
public class RoutesTest {
    /**
     * A 0x-prefixed, 40-hex-digit value in the shape of an EVM address, passed in the routes'
     * address parameters.
     */
    private static final String A = "0x000000000000000000000000000000000000beef";
    /**
     * The shadow of this application records every activity intent started from it, and open()
     * reads those intents back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each route opens on a freshly started app with a stored user.
     */
    @Before
    public void signedIn() throws Exception {
        // ShowApp.start follows the launch screens until they go quiet, reading their intents off
        // the shadow's queue. After it returns, the next started intent open() reads is the one
        // the route itself started.
        ShowApp.start(app, 30_000);
        // With a stored user the routes open their own screens; StartTest shows that with no user
        // the start flow ends on the login instead.
        AppUtil.INSTANCE.initUser(new LoginUserModel("1", "", "a@example.com", "A", "", "", "t", 1, "r", ""));
    }

    /**
     * The route doubles as the assertion message, so a failure names the route that broke.
     */
    private void open(String route, String screen) throws Exception {
        RouteUtil.INSTANCE.navgation(route);
        // This returns the oldest started intent not yet read. If navigation started nothing, it
        // returns null, and getComponent() fails the test with an exception.
        Intent started = shadowOf(app).getNextStartedActivity();
        // Compares the intent's target class name with the activity package plus the screen name.
        assertEquals(route, "xyz.evvario.wallet.activity." + screen, started.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        // setup() runs create, start and resume. A screen that finishes during those steps, for
        // example on a missing or unreadable parameter, fails here.
        assertFalse(route, Robolectric.buildActivity(c, started).setup().get().isFinishing());
    }

    @Test public void about() throws Exception { open(RouteUtil.about, "AboutActivity"); }
    @Test public void accountSecurity() throws Exception { open(RouteUtil.account_security, "AccountSecurityActivity"); }
    @Test public void accountCreate() throws Exception { open(RouteUtil.account_create, "CreateActivity"); }
    @Test public void accountImport() throws Exception { open(RouteUtil.account_import, "ImportActivity"); }
    @Test public void addressBook() throws Exception { open(RouteUtil.address_book, "AddressBookActivity"); }
    /**
     * Routes with parameters append them as a query; this one passes A as the address parameter.
     */
    @Test public void addressBookAdd() throws Exception { open(RouteUtil.address_book_add + "?address=" + A, "AddressBookAddActivity"); }
    @Test public void backupPwd() throws Exception { open(RouteUtil.backup_pwd, "BackupPwdActivity"); }
    @Test public void dappMore() throws Exception { open(RouteUtil.dapp_more, "DappMoreActivity"); }
    @Test public void dappBrowser() throws Exception { open(RouteUtil.dappBroswer + "?url=https://dapp.example/", "DappBroswerActivity"); }
    @Test public void deviceVerification() throws Exception { open(RouteUtil.device_verification, "DeviceVerificationActivity"); }
    @Test public void emailValid() throws Exception { open(RouteUtil.email_valid + "?flag=add", "EmailValidActivity"); }
    @Test public void googleCode() throws Exception { open(RouteUtil.google_code, "GoogleCodeActivity"); }
    @Test public void googleStart() throws Exception { open(RouteUtil.google_start, "GoogleStartActivity"); }
    @Test public void googleValid() throws Exception { open(RouteUtil.google_valid, "GoogleValidActivity"); }
    /**
     * A plain https address, with no route prefix, is expected to open the H5 screen.
     */
    @Test public void h5() throws Exception { open("https://dapp.example/", "H5Activity"); }
    @Test public void home() throws Exception { open(RouteUtil.home, "HomeActivity"); }
    /**
     * Empty values such as "ca=" are part of the route string as it is passed.
     */
    @Test public void kline() throws Exception { open(RouteUtil.kline + "?chainId=1&ca=", "KLineActivity"); }
    @Test public void login() throws Exception { open(RouteUtil.login, "LoginActivity"); }
    @Test public void mpcBackup() throws Exception { open(RouteUtil.mpc_backup, "MPCBackupActivity"); }
    @Test public void networkAdd() throws Exception { open(RouteUtil.network_add + "?chainId=1", "NetworkAddActivity"); }
    @Test public void networkManage() throws Exception { open(RouteUtil.network_manage, "NetworkManageActivity"); }
    @Test public void phoneValid() throws Exception { open(RouteUtil.phone_valid, "PhoneValidActivity"); }
    @Test public void searchDapp() throws Exception { open(RouteUtil.search_dapp, "SearchDAppActivity"); }
    @Test public void searchMarket() throws Exception { open(RouteUtil.search_market + "?type=1", "SearchMarketActivity"); }
    @Test public void searchToken() throws Exception { open(RouteUtil.search_token, "SearchTokenActivity"); }
    @Test public void setting() throws Exception { open(RouteUtil.setting, "SettingActivity"); }
    @Test public void tokenAdd() throws Exception { open(RouteUtil.token_add + "?chainId=1", "TokenAddActivity"); }
    @Test public void twofa() throws Exception { open(RouteUtil.twofa, "TwoFAActivity"); }
    @Test public void invite() throws Exception { open(RouteUtil.invite, "InviteActivity"); }
    @Test public void userProfile() throws Exception { open(RouteUtil.user_profile, "UserProfileActivity"); }
    @Test public void walletAdd() throws Exception { open(RouteUtil.wallet_add, "AddWalletActivity"); }
    @Test public void walletManage() throws Exception { open(RouteUtil.wallet_manage + "?wid=w1", "WalletManageActivity"); }
    @Test public void walletReceive() throws Exception { open(RouteUtil.wallet_reciver + "?chainId=1&contract=", "ReciverActivity"); }
    @Test public void walletSelectToken() throws Exception { open(RouteUtil.wallet_select_token + "?type=send", "SelectTokenActivity"); }
    @Test public void walletSend() throws Exception { open(RouteUtil.wallet_send + "?chainId=1&contract=", "SendActivity"); }
    /**
     * Five parameters; contract is empty and source is "swap".
     */
    @Test public void sendApprove() throws Exception { open(RouteUtil.send_approve + "?chainId=1&contract=&address=" + A + "&amount=1&source=swap", "SendApproveActivity"); }
    @Test public void sendContract() throws Exception { open(RouteUtil.send_contract + "?chainId=1&contract=&address=" + A + "&amount=1", "SendContractActivity"); }
    /**
     * The data value is JSON, encoded with Uri.encode so its braces, quotes and colons survive
     * inside the query.
     */
    @Test public void sendSwap() throws Exception { open(RouteUtil.send_swap + "?source=swap&data=" + android.net.Uri.encode("{\"routerResult\":null,\"tx\":null}"), "SendSwapActivity"); }
    @Test public void sendTransfer() throws Exception { open(RouteUtil.send_transfer + "?chainId=1&contract=&address=" + A + "&amount=1", "SendTransferActivity"); }
    @Test public void sendFinish() throws Exception { open(RouteUtil.wallet_send_finish + "?chainId=1&contract=&address=" + A, "SendFinishActivity"); }
    @Test public void walletSetting() throws Exception { open(RouteUtil.wallet_setting, "WalletSettingActivity"); }
    @Test public void walletToken() throws Exception { open(RouteUtil.wallet_token + "?chainId=1&contract=", "TokenActivity"); }
    @Test public void walletTx() throws Exception { open(RouteUtil.wallet_tx + "?type=1&source=1&ca=", "TxActivity"); }

    /** A web address with a query of two parameters reaches the H5 page whole. */
    @Test public void h5KeepsTheWholeAddress() throws Exception {
        // The query here has two parameters joined by "&", which the H5 screen must not split
        // away.
        RouteUtil.INSTANCE.navgation("https://dapp.example/?a=1&b=2");
        // The started intent's "url" extra is expected to equal the address passed, query
        // included.
        assertEquals("https://dapp.example/?a=1&b=2", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    /** A parameter given without a value is passed over; the screen still opens. */
    @Test public void aParameterWithoutValueOpensTheScreen() throws Exception { open(RouteUtil.about + "?from", "AboutActivity"); }
}
