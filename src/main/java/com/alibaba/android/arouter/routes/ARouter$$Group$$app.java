/*
 * Registers the screens of the "app" route group with ARouter. loadInto puts one activity
 * RouteMeta per path into the atlas it is handed, keyed by the same path string the entry itself
 * carries, so each path must be written identically in both places. ARouter$$Root$$app names this
 * class for the group "app", and every path here starts with "/app/" to match that group. Screens
 * that read no arguments pass null instead of an extras map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;
import xyz.evvario.wallet.activity.AboutActivity;
import xyz.evvario.wallet.activity.AccountSecurityActivity;
import xyz.evvario.wallet.activity.AddWalletActivity;
import xyz.evvario.wallet.activity.AddressBookActivity;
import xyz.evvario.wallet.activity.AddressBookAddActivity;
import xyz.evvario.wallet.activity.BackupPwdActivity;
import xyz.evvario.wallet.activity.CreateActivity;
import xyz.evvario.wallet.activity.DappBroswerActivity;
import xyz.evvario.wallet.activity.DappMoreActivity;
import xyz.evvario.wallet.activity.DeviceVerificationActivity;
import xyz.evvario.wallet.activity.EmailValidActivity;
import xyz.evvario.wallet.activity.GoogleCodeActivity;
import xyz.evvario.wallet.activity.GoogleStartActivity;
import xyz.evvario.wallet.activity.GoogleValidActivity;
import xyz.evvario.wallet.activity.H5Activity;
import xyz.evvario.wallet.activity.HomeActivity;
import xyz.evvario.wallet.activity.ImportActivity;
import xyz.evvario.wallet.activity.InviteActivity;
import xyz.evvario.wallet.activity.KLineActivity;
import xyz.evvario.wallet.activity.LoginActivity;
import xyz.evvario.wallet.activity.MPCBackupActivity;
import xyz.evvario.wallet.activity.NetworkAddActivity;
import xyz.evvario.wallet.activity.NetworkManageActivity;
import xyz.evvario.wallet.activity.PhoneValidActivity;
import xyz.evvario.wallet.activity.ReciverActivity;
import xyz.evvario.wallet.activity.SearchDAppActivity;
import xyz.evvario.wallet.activity.SearchMarketActivity;
import xyz.evvario.wallet.activity.SearchTokenActivity;
import xyz.evvario.wallet.activity.SelectTokenActivity;
import xyz.evvario.wallet.activity.SendActivity;
import xyz.evvario.wallet.activity.SendApproveActivity;
import xyz.evvario.wallet.activity.SendContractActivity;
import xyz.evvario.wallet.activity.SendFinishActivity;
import xyz.evvario.wallet.activity.SendSwapActivity;
import xyz.evvario.wallet.activity.SendTransferActivity;
import xyz.evvario.wallet.activity.SettingActivity;
import xyz.evvario.wallet.activity.TokenActivity;
import xyz.evvario.wallet.activity.TokenAddActivity;
import xyz.evvario.wallet.activity.TwoFAActivity;
import xyz.evvario.wallet.activity.TxActivity;
import xyz.evvario.wallet.activity.UserProfileActivity;
import xyz.evvario.wallet.activity.WalletManageActivity;
import xyz.evvario.wallet.activity.WalletSettingActivity;

/**
 * Group "app": every screen path RouteUtil and the other callers navigate to, with the extras
 * (8 = String) the screens' ARouter injectors read.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Called with the shared route table; each entry is a plain Map.put, so a second put of an
   * existing path would silently replace the earlier screen rather than fail.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last two arguments, -1 and -2147483648, are the route's priority and extra value; they
    // are the same on every entry in this file.
    atlas.put("/app/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/about", "app", null, -1, -2147483648));
    // CreateActivity reads no intent extras, which matches the null map here.
    atlas.put("/app/account/create", RouteMeta.build(RouteType.ACTIVITY, CreateActivity.class, "/app/account/create", "app", null, -1, -2147483648));
    atlas.put("/app/account/import", RouteMeta.build(RouteType.ACTIVITY, ImportActivity.class, "/app/account/import", "app", null, -1, -2147483648));
    // BaseActivity.completeAccountSecurity opens this same activity by an explicit Intent with its
    // RETURN_AFTER_SETUP extra; that extra is not declared in this route's map.
    atlas.put("/app/account/security", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/app/account/security", "app", null, -1, -2147483648));
    atlas.put("/app/address/book", RouteMeta.build(RouteType.ACTIVITY, AddressBookActivity.class, "/app/address/book", "app", null, -1, -2147483648));
    // AddressBookAddActivity reads this "address" extra with getStringExtra and switches to edit
    // mode when it is non-empty, so callers must use this exact key.
    atlas.put("/app/address/bookadd", RouteMeta.build(RouteType.ACTIVITY, AddressBookAddActivity.class, "/app/address/bookadd", "app", new java.util.HashMap<String, Integer>(){{put("address", 8); }}, -1, -2147483648));
    atlas.put("/app/backup/pwd", RouteMeta.build(RouteType.ACTIVITY, BackupPwdActivity.class, "/app/backup/pwd", "app", null, -1, -2147483648));
    atlas.put("/app/dapp/more", RouteMeta.build(RouteType.ACTIVITY, DappMoreActivity.class, "/app/dapp/more", "app", null, -1, -2147483648));
    // DappBroswerActivity loads this "url" extra directly; the path is camel case, unlike the
    // slash-separated paths around it, and callers must spell it the same way.
    atlas.put("/app/dappBrowser", RouteMeta.build(RouteType.ACTIVITY, DappBroswerActivity.class, "/app/dappBrowser", "app", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
    atlas.put("/app/device/verification", RouteMeta.build(RouteType.ACTIVITY, DeviceVerificationActivity.class, "/app/device/verification", "app", null, -1, -2147483648));
    // Takes a "flag" extra, the same key the phone validation route declares.
    atlas.put("/app/email/valid", RouteMeta.build(RouteType.ACTIVITY, EmailValidActivity.class, "/app/email/valid", "app", new java.util.HashMap<String, Integer>(){{put("flag", 8); }}, -1, -2147483648));
    atlas.put("/app/google/code", RouteMeta.build(RouteType.ACTIVITY, GoogleCodeActivity.class, "/app/google/code", "app", null, -1, -2147483648));
    atlas.put("/app/google/start", RouteMeta.build(RouteType.ACTIVITY, GoogleStartActivity.class, "/app/google/start", "app", null, -1, -2147483648));
    atlas.put("/app/google/valid", RouteMeta.build(RouteType.ACTIVITY, GoogleValidActivity.class, "/app/google/valid", "app", null, -1, -2147483648));
    // Declares the same "url" key as the DApp browser route.
    atlas.put("/app/h5", RouteMeta.build(RouteType.ACTIVITY, H5Activity.class, "/app/h5", "app", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
    atlas.put("/app/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/home", "app", null, -1, -2147483648));
    // Two keys, chainId and ca; ca also appears on /app/wallet/tx.
    atlas.put("/app/kline", RouteMeta.build(RouteType.ACTIVITY, KLineActivity.class, "/app/kline", "app", new java.util.HashMap<String, Integer>(){{put("chainId", 8); put("ca", 8); }}, -1, -2147483648));
    atlas.put("/app/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login", "app", null, -1, -2147483648));
    atlas.put("/app/mpc/backup", RouteMeta.build(RouteType.ACTIVITY, MPCBackupActivity.class, "/app/mpc/backup", "app", null, -1, -2147483648));
    // chainId alone, as on /app/token/add.
    atlas.put("/app/network/add", RouteMeta.build(RouteType.ACTIVITY, NetworkAddActivity.class, "/app/network/add", "app", new java.util.HashMap<String, Integer>(){{put("chainId", 8); }}, -1, -2147483648));
    atlas.put("/app/network/manage", RouteMeta.build(RouteType.ACTIVITY, NetworkManageActivity.class, "/app/network/manage", "app", null, -1, -2147483648));
    atlas.put("/app/phone/valid", RouteMeta.build(RouteType.ACTIVITY, PhoneValidActivity.class, "/app/phone/valid", "app", new java.util.HashMap<String, Integer>(){{put("flag", 8); }}, -1, -2147483648));
    atlas.put("/app/search/dapp", RouteMeta.build(RouteType.ACTIVITY, SearchDAppActivity.class, "/app/search/dapp", "app", null, -1, -2147483648));
    // "type" is also declared by /app/wallet/seltoken and /app/wallet/tx.
    atlas.put("/app/search/market", RouteMeta.build(RouteType.ACTIVITY, SearchMarketActivity.class, "/app/search/market", "app", new java.util.HashMap<String, Integer>(){{put("type", 8); }}, -1, -2147483648));
    atlas.put("/app/search/token", RouteMeta.build(RouteType.ACTIVITY, SearchTokenActivity.class, "/app/search/token", "app", null, -1, -2147483648));
    // Distinct from /app/wallet/setting, which routes to WalletSettingActivity.
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting", "app", null, -1, -2147483648));
    atlas.put("/app/token/add", RouteMeta.build(RouteType.ACTIVITY, TokenAddActivity.class, "/app/token/add", "app", new java.util.HashMap<String, Integer>(){{put("chainId", 8); }}, -1, -2147483648));
    atlas.put("/app/twofa", RouteMeta.build(RouteType.ACTIVITY, TwoFAActivity.class, "/app/twofa", "app", null, -1, -2147483648));
    atlas.put("/app/user/invite", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/app/user/invite", "app", null, -1, -2147483648));
    atlas.put("/app/user/profile", RouteMeta.build(RouteType.ACTIVITY, UserProfileActivity.class, "/app/user/profile", "app", null, -1, -2147483648));
    atlas.put("/app/wallet/add", RouteMeta.build(RouteType.ACTIVITY, AddWalletActivity.class, "/app/wallet/add", "app", null, -1, -2147483648));
    // wid is the only extra of the wallet management screen.
    atlas.put("/app/wallet/manage", RouteMeta.build(RouteType.ACTIVITY, WalletManageActivity.class, "/app/wallet/manage", "app", new java.util.HashMap<String, Integer>(){{put("wid", 8); }}, -1, -2147483648));
    // chainId plus contract is the pair shared by the reciver, send, token and sendFinish routes.
    atlas.put("/app/wallet/reciver", RouteMeta.build(RouteType.ACTIVITY, ReciverActivity.class, "/app/wallet/reciver", "app", new java.util.HashMap<String, Integer>(){{put("chainId", 8); put("contract", 8); }}, -1, -2147483648));
    atlas.put("/app/wallet/seltoken", RouteMeta.build(RouteType.ACTIVITY, SelectTokenActivity.class, "/app/wallet/seltoken", "app", new java.util.HashMap<String, Integer>(){{put("type", 8); }}, -1, -2147483648));
    atlas.put("/app/wallet/send", RouteMeta.build(RouteType.ACTIVITY, SendActivity.class, "/app/wallet/send", "app", new java.util.HashMap<String, Integer>(){{put("chainId", 8); put("contract", 8); }}, -1, -2147483648));
    // The approve route declares five extras, the widest map here; chainId, contract, address and
    // amount repeat the contract and transfer routes, and source recurs on swap and tx.
    atlas.put("/app/wallet/send/approve", RouteMeta.build(RouteType.ACTIVITY, SendApproveActivity.class, "/app/wallet/send/approve", "app", new java.util.HashMap<String, Integer>(){{put("chainId", 8); put("contract", 8); put("address", 8); put("amount", 8); put("source", 8); }}, -1, -2147483648));
    atlas.put("/app/wallet/send/contract", RouteMeta.build(RouteType.ACTIVITY, SendContractActivity.class, "/app/wallet/send/contract", "app", new java.util.HashMap<String, Integer>(){{put("chainId", 8); put("contract", 8); put("address", 8); put("amount", 8); }}, -1, -2147483648));
    // Swap takes data and source but no chainId, unlike every other /app/wallet/send route.
    atlas.put("/app/wallet/send/swap", RouteMeta.build(RouteType.ACTIVITY, SendSwapActivity.class, "/app/wallet/send/swap", "app", new java.util.HashMap<String, Integer>(){{put("data", 8); put("source", 8); }}, -1, -2147483648));
    atlas.put("/app/wallet/send/transfer", RouteMeta.build(RouteType.ACTIVITY, SendTransferActivity.class, "/app/wallet/send/transfer", "app", new java.util.HashMap<String, Integer>(){{put("chainId", 8); put("contract", 8); put("address", 8); put("amount", 8); }}, -1, -2147483648));
    // sendFinish keeps chainId, contract and address from the transfer route but has no amount.
    atlas.put("/app/wallet/sendFinish", RouteMeta.build(RouteType.ACTIVITY, SendFinishActivity.class, "/app/wallet/sendFinish", "app", new java.util.HashMap<String, Integer>(){{put("chainId", 8); put("contract", 8); put("address", 8); }}, -1, -2147483648));
    atlas.put("/app/wallet/setting", RouteMeta.build(RouteType.ACTIVITY, WalletSettingActivity.class, "/app/wallet/setting", "app", null, -1, -2147483648));
    atlas.put("/app/wallet/token", RouteMeta.build(RouteType.ACTIVITY, TokenActivity.class, "/app/wallet/token", "app", new java.util.HashMap<String, Integer>(){{put("chainId", 8); put("contract", 8); }}, -1, -2147483648));
    // Keys are case-sensitive, so callers must pass type, source and ca spelled exactly as here.
    atlas.put("/app/wallet/tx", RouteMeta.build(RouteType.ACTIVITY, TxActivity.class, "/app/wallet/tx", "app", new java.util.HashMap<String, Integer>(){{put("type", 8); put("source", 8); put("ca", 8); }}, -1, -2147483648));
  }
}
