/*
 * Turns a layout resource id plus an inflated root view into the matching binding object, and
 * answers the reverse and naming lookups the data binding runtime asks for. A static
 * SparseIntArray first maps each R.layout id to a dense internal id from 1 to 101. getDataBinder
 * then splits that id into blocks of 50 to pick one of three switch methods. The chosen case
 * checks the root view's tag against the exact "layout/<name>_0" string before constructing the
 * binding class. getLayoutId goes the other way, from tag string to R.layout id, through a HashMap
 * in a nested class, and convertBrIdToString maps the ids 0 to 2 to names. collectDependencies
 * hands the runtime one further mapper from the androidx base adapters library.
 */
package xyz.evvario.wallet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.evvario.wallet.databinding.ActivityAboutBindingImpl;
import xyz.evvario.wallet.databinding.ActivityAccountSecurityBindingImpl;
import xyz.evvario.wallet.databinding.ActivityAddressBookAddBindingImpl;
import xyz.evvario.wallet.databinding.ActivityAddressBookBindingImpl;
import xyz.evvario.wallet.databinding.ActivityAgentCatalogBindingImpl;
import xyz.evvario.wallet.databinding.ActivityBackupPwdBindingImpl;
import xyz.evvario.wallet.databinding.ActivityCreateBindingImpl;
import xyz.evvario.wallet.databinding.ActivityDappBroswerBindingImpl;
import xyz.evvario.wallet.databinding.ActivityDappMoreBindingImpl;
import xyz.evvario.wallet.databinding.ActivityDeviceVerificationBindingImpl;
import xyz.evvario.wallet.databinding.ActivityEmailValidBindingImpl;
import xyz.evvario.wallet.databinding.ActivityGoogleCodeBindingImpl;
import xyz.evvario.wallet.databinding.ActivityGoogleStartBindingImpl;
import xyz.evvario.wallet.databinding.ActivityGoogleValidBindingImpl;
import xyz.evvario.wallet.databinding.ActivityH5BindingImpl;
import xyz.evvario.wallet.databinding.ActivityHomeBindingImpl;
import xyz.evvario.wallet.databinding.ActivityImportBindingImpl;
import xyz.evvario.wallet.databinding.ActivityInviteBindingImpl;
import xyz.evvario.wallet.databinding.ActivityKlineBindingImpl;
import xyz.evvario.wallet.databinding.ActivityLoginBindingImpl;
import xyz.evvario.wallet.databinding.ActivityMpcBackupBindingImpl;
import xyz.evvario.wallet.databinding.ActivityNetworkAddBindingImpl;
import xyz.evvario.wallet.databinding.ActivityNetworkManageBindingImpl;
import xyz.evvario.wallet.databinding.ActivityPerpetualFundingBindingImpl;
import xyz.evvario.wallet.databinding.ActivityPerpetualTradeBindingImpl;
import xyz.evvario.wallet.databinding.ActivityPhoneValidBindingImpl;
import xyz.evvario.wallet.databinding.ActivityReciverBindingImpl;
import xyz.evvario.wallet.databinding.ActivitySearchDappBindingImpl;
import xyz.evvario.wallet.databinding.ActivitySearchMarketBindingImpl;
import xyz.evvario.wallet.databinding.ActivitySearchTokenBindingImpl;
import xyz.evvario.wallet.databinding.ActivitySendApproveBindingImpl;
import xyz.evvario.wallet.databinding.ActivitySendBindingImpl;
import xyz.evvario.wallet.databinding.ActivitySendFinishBindingImpl;
import xyz.evvario.wallet.databinding.ActivitySendSwapBindingImpl;
import xyz.evvario.wallet.databinding.ActivitySendTransferBindingImpl;
import xyz.evvario.wallet.databinding.ActivitySettingBindingImpl;
import xyz.evvario.wallet.databinding.ActivitySplashBindingImpl;
import xyz.evvario.wallet.databinding.ActivityTokenAddBindingImpl;
import xyz.evvario.wallet.databinding.ActivityTokenBindingImpl;
import xyz.evvario.wallet.databinding.ActivityTokenSelectBindingImpl;
import xyz.evvario.wallet.databinding.ActivityTwoFaBindingImpl;
import xyz.evvario.wallet.databinding.ActivityTxBindingImpl;
import xyz.evvario.wallet.databinding.ActivityUserProfileBindingImpl;
import xyz.evvario.wallet.databinding.ActivityWalletAddBindingImpl;
import xyz.evvario.wallet.databinding.ActivityWalletManageBindingImpl;
import xyz.evvario.wallet.databinding.ActivityWalletSettingBindingImpl;
import xyz.evvario.wallet.databinding.ActivityXStockBuyBindingImpl;
import xyz.evvario.wallet.databinding.AexDappCatalogHeaderBindingImpl;
import xyz.evvario.wallet.databinding.FragmentAssetBindingImpl;
import xyz.evvario.wallet.databinding.FragmentAssetHeaderBindingImpl;
import xyz.evvario.wallet.databinding.FragmentBookListBindingImpl;
import xyz.evvario.wallet.databinding.FragmentHistoryListBindingImpl;
import xyz.evvario.wallet.databinding.FragmentKline1BindingImpl;
import xyz.evvario.wallet.databinding.FragmentKline1Tab1BindingImpl;
import xyz.evvario.wallet.databinding.FragmentKline1Tab2BindingImpl;
import xyz.evvario.wallet.databinding.FragmentKline1Tab3BindingImpl;
import xyz.evvario.wallet.databinding.FragmentKline2BindingImpl;
import xyz.evvario.wallet.databinding.FragmentKline3BindingImpl;
import xyz.evvario.wallet.databinding.FragmentMarketBindingImpl;
import xyz.evvario.wallet.databinding.FragmentPerpetualTradeBindingImpl;
import xyz.evvario.wallet.databinding.FragmentWalletListBindingImpl;
import xyz.evvario.wallet.databinding.FragmentXStockBuyBindingImpl;
import xyz.evvario.wallet.databinding.ItemAddressBindingImpl;
import xyz.evvario.wallet.databinding.ItemBannerBindingImpl;
import xyz.evvario.wallet.databinding.ItemHolderBindingImpl;
import xyz.evvario.wallet.databinding.ItemLqdBindingImpl;
import xyz.evvario.wallet.databinding.ItemMarketBindingImpl;
import xyz.evvario.wallet.databinding.ItemMarketSearchBindingImpl;
import xyz.evvario.wallet.databinding.ItemNewTradesBindingImpl;
import xyz.evvario.wallet.databinding.ItemTokenAssetBindingImpl;
import xyz.evvario.wallet.databinding.ItemTokenHolderBindingImpl;
import xyz.evvario.wallet.databinding.ItemTokenInfoBindingImpl;
import xyz.evvario.wallet.databinding.ItemTokenMarketBindingImpl;
import xyz.evvario.wallet.databinding.ItemTradeBindingImpl;
import xyz.evvario.wallet.databinding.ItemTradeHistoryBindingImpl;
import xyz.evvario.wallet.databinding.ItemTradeRecordBindingImpl;
import xyz.evvario.wallet.databinding.ItemTxBindingImpl;
import xyz.evvario.wallet.databinding.PopConfrimBindingImpl;
import xyz.evvario.wallet.databinding.PopLoadingBindingImpl;
import xyz.evvario.wallet.databinding.PopProtocolBindingImpl;
import xyz.evvario.wallet.databinding.PopUpgradeBindingImpl;
import xyz.evvario.wallet.databinding.SkeletonCommonBindingImpl;
import xyz.evvario.wallet.databinding.SkeletonGridBindingImpl;
import xyz.evvario.wallet.databinding.SkeletonSearchBindingImpl;
import xyz.evvario.wallet.databinding.SkeletonTokenBindingImpl;
import xyz.evvario.wallet.databinding.SkeletonTxsBindingImpl;
import xyz.evvario.wallet.databinding.SnackLayoutBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentAgentBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentDappBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentHomeBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentMarketBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentMemeHistoryBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentMemeHolderBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentMemeOrderBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentMyBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentSwapBaseBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentSwapBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentSwapBridgeBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentSwapMemeBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentTokenBindingImpl;
import xyz.evvario.wallet.databinding.TabFragmentTradeBindingImpl;

/**
 * Keeps no instance state: every table is static, so all instances share the same lookups and give
 * the same answers. Each getDataBinder result is built from scratch for the view passed in;
 * nothing is cached between calls. The only thing that must come first is filling the tables, and
 * each static initializer does that before its table is first read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run densely from 1 to 101 with no gaps. They follow the alphabetical order of the
   * layout file names, so activity_about is 1 and tab_fragment_trade is 101. Zero is never used,
   * because SparseIntArray.get returns 0 for a key that was never put, and getDataBinder reads
   * anything not above 0 as a layout this mapper does not handle. Any new constant must keep the
   * range dense, and its value's block of 50 must match the switch method that holds its case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 2;

  private static final int LAYOUT_ACTIVITYADDRESSBOOK = 3;

  private static final int LAYOUT_ACTIVITYADDRESSBOOKADD = 4;

  private static final int LAYOUT_ACTIVITYAGENTCATALOG = 5;

  private static final int LAYOUT_ACTIVITYBACKUPPWD = 6;

  private static final int LAYOUT_ACTIVITYCREATE = 7;

  private static final int LAYOUT_ACTIVITYDAPPBROSWER = 8;

  private static final int LAYOUT_ACTIVITYDAPPMORE = 9;

  private static final int LAYOUT_ACTIVITYDEVICEVERIFICATION = 10;

  private static final int LAYOUT_ACTIVITYEMAILVALID = 11;

  private static final int LAYOUT_ACTIVITYGOOGLECODE = 12;

  private static final int LAYOUT_ACTIVITYGOOGLESTART = 13;

  private static final int LAYOUT_ACTIVITYGOOGLEVALID = 14;

  private static final int LAYOUT_ACTIVITYH5 = 15;

  /**
   * Id 16 falls in the first block because (16 - 1) / 50 = 0, so its case lives in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYHOME = 16;

  private static final int LAYOUT_ACTIVITYIMPORT = 17;

  private static final int LAYOUT_ACTIVITYINVITE = 18;

  private static final int LAYOUT_ACTIVITYKLINE = 19;

  private static final int LAYOUT_ACTIVITYLOGIN = 20;

  private static final int LAYOUT_ACTIVITYMPCBACKUP = 21;

  private static final int LAYOUT_ACTIVITYNETWORKADD = 22;

  private static final int LAYOUT_ACTIVITYNETWORKMANAGE = 23;

  private static final int LAYOUT_ACTIVITYPERPETUALFUNDING = 24;

  private static final int LAYOUT_ACTIVITYPERPETUALTRADE = 25;

  private static final int LAYOUT_ACTIVITYPHONEVALID = 26;

  private static final int LAYOUT_ACTIVITYRECIVER = 27;

  private static final int LAYOUT_ACTIVITYSEARCHDAPP = 28;

  private static final int LAYOUT_ACTIVITYSEARCHMARKET = 29;

  private static final int LAYOUT_ACTIVITYSEARCHTOKEN = 30;

  /**
   * activity_send gets 31 and activity_send_approve gets 32. The alphabetical order places the
   * shorter name first, and both stay in the first block.
   */
  private static final int LAYOUT_ACTIVITYSEND = 31;

  private static final int LAYOUT_ACTIVITYSENDAPPROVE = 32;

  private static final int LAYOUT_ACTIVITYSENDFINISH = 33;

  private static final int LAYOUT_ACTIVITYSENDSWAP = 34;

  private static final int LAYOUT_ACTIVITYSENDTRANSFER = 35;

  private static final int LAYOUT_ACTIVITYSETTING = 36;

  private static final int LAYOUT_ACTIVITYSPLASH = 37;

  private static final int LAYOUT_ACTIVITYTOKEN = 38;

  private static final int LAYOUT_ACTIVITYTOKENADD = 39;

  private static final int LAYOUT_ACTIVITYTOKENSELECT = 40;

  private static final int LAYOUT_ACTIVITYTWOFA = 41;

  private static final int LAYOUT_ACTIVITYTX = 42;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 43;

  private static final int LAYOUT_ACTIVITYWALLETADD = 44;

  private static final int LAYOUT_ACTIVITYWALLETMANAGE = 45;

  private static final int LAYOUT_ACTIVITYWALLETSETTING = 46;

  /**
   * Id 47 is the last activity_ layout. The aex_, fragment_, item_, pop_, skeleton_, snack_ and
   * tab_fragment_ layouts follow in name order.
   */
  private static final int LAYOUT_ACTIVITYXSTOCKBUY = 47;

  /**
   * Id 48 sorts under "aex", after every "activity" name and before "fragment". Its case still
   * falls in the first block: (48 - 1) / 50 = 0.
   */
  private static final int LAYOUT_AEXDAPPCATALOGHEADER = 48;

  private static final int LAYOUT_FRAGMENTASSET = 49;

  /**
   * Value 50 is the last id of the first block: (50 - 1) / 50 = 49 / 50 = 0, so its case must sit
   * in internalGetViewDataBinding0 and nowhere else.
   */
  private static final int LAYOUT_FRAGMENTASSETHEADER = 50;

  /**
   * Value 51 opens the second block: (51 - 1) / 50 = 1. Every id from here up to 100 is handled by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTBOOKLIST = 51;

  private static final int LAYOUT_FRAGMENTHISTORYLIST = 52;

  private static final int LAYOUT_FRAGMENTKLINE1 = 53;

  private static final int LAYOUT_FRAGMENTKLINE1TAB1 = 54;

  private static final int LAYOUT_FRAGMENTKLINE1TAB2 = 55;

  private static final int LAYOUT_FRAGMENTKLINE1TAB3 = 56;

  private static final int LAYOUT_FRAGMENTKLINE2 = 57;

  private static final int LAYOUT_FRAGMENTKLINE3 = 58;

  private static final int LAYOUT_FRAGMENTMARKET = 59;

  private static final int LAYOUT_FRAGMENTPERPETUALTRADE = 60;

  private static final int LAYOUT_FRAGMENTWALLETLIST = 61;

  private static final int LAYOUT_FRAGMENTXSTOCKBUY = 62;

  /**
   * Id 63 lies in the second block: (63 - 1) / 50 = 62 / 50 = 1 after integer division.
   */
  private static final int LAYOUT_ITEMADDRESS = 63;

  private static final int LAYOUT_ITEMBANNER = 64;

  private static final int LAYOUT_ITEMHOLDER = 65;

  private static final int LAYOUT_ITEMLQD = 66;

  private static final int LAYOUT_ITEMMARKET = 67;

  private static final int LAYOUT_ITEMMARKETSEARCH = 68;

  private static final int LAYOUT_ITEMNEWTRADES = 69;

  private static final int LAYOUT_ITEMTOKENASSET = 70;

  private static final int LAYOUT_ITEMTOKENHOLDER = 71;

  private static final int LAYOUT_ITEMTOKENINFO = 72;

  private static final int LAYOUT_ITEMTOKENMARKET = 73;

  private static final int LAYOUT_ITEMTRADE = 74;

  private static final int LAYOUT_ITEMTRADEHISTORY = 75;

  private static final int LAYOUT_ITEMTRADERECORD = 76;

  private static final int LAYOUT_ITEMTX = 77;

  /**
   * Id 78 belongs to the pop_ group, which runs from 78 to 81 and sits wholly inside the second
   * block.
   */
  private static final int LAYOUT_POPCONFRIM = 78;

  private static final int LAYOUT_POPLOADING = 79;

  private static final int LAYOUT_POPPROTOCOL = 80;

  private static final int LAYOUT_POPUPGRADE = 81;

  private static final int LAYOUT_SKELETONCOMMON = 82;

  private static final int LAYOUT_SKELETONGRID = 83;

  private static final int LAYOUT_SKELETONSEARCH = 84;

  private static final int LAYOUT_SKELETONTOKEN = 85;

  private static final int LAYOUT_SKELETONTXS = 86;

  /**
   * Id 87 is the only snack_ layout, between the skeleton_ group (82 to 86) and the tab_fragment_
   * group (88 to 101).
   */
  private static final int LAYOUT_SNACKLAYOUT = 87;

  private static final int LAYOUT_TABFRAGMENTAGENT = 88;

  private static final int LAYOUT_TABFRAGMENTDAPP = 89;

  private static final int LAYOUT_TABFRAGMENTHOME = 90;

  private static final int LAYOUT_TABFRAGMENTMARKET = 91;

  private static final int LAYOUT_TABFRAGMENTMEMEHISTORY = 92;

  private static final int LAYOUT_TABFRAGMENTMEMEHOLDER = 93;

  private static final int LAYOUT_TABFRAGMENTMEMEORDER = 94;

  private static final int LAYOUT_TABFRAGMENTMY = 95;

  /**
   * tab_fragment_swap gets 96 and its longer-named siblings get 97 to 99. Like every pair here,
   * they are told apart by whole-string tag comparison, not by prefix.
   */
  private static final int LAYOUT_TABFRAGMENTSWAP = 96;

  private static final int LAYOUT_TABFRAGMENTSWAPBASE = 97;

  private static final int LAYOUT_TABFRAGMENTSWAPBRIDGE = 98;

  private static final int LAYOUT_TABFRAGMENTSWAPMEME = 99;

  /**
   * Value 100 is the last id of the second block. (100 - 1) / 50 = 99 / 50 = 1.98, which integer
   * division truncates to 1.
   */
  private static final int LAYOUT_TABFRAGMENTTOKEN = 100;

  /**
   * Value 101 is the only id in the third block: (101 - 1) / 50 = 2. That is why
   * internalGetViewDataBinding2 has a single case. An id of 151 or more would compute block 3,
   * which getDataBinder's switch has no case for, so it would fall through to return null.
   */
  private static final int LAYOUT_TABFRAGMENTTRADE = 101;

  /**
   * Keyed by R.layout resource id and valued by the internal id constants above. The constructor
   * argument 101 is an initial capacity equal to the number of puts in the static block. A layout
   * id that is never put reads back as 0 through get(int), and getDataBinder relies on that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(101);

  static {
    // Runs once, when the class is initialised, so the table is complete before any getDataBinder
    // call reads it. If two puts used the same R.layout key, the later value would replace the
    // earlier one and that earlier internal id could never be reached. Example: a view inflated
    // from activity_about arrives with that layout's id, get returns 1, and getDataBinder routes
    // it to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_book, LAYOUT_ACTIVITYADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_book_add, LAYOUT_ACTIVITYADDRESSBOOKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agent_catalog, LAYOUT_ACTIVITYAGENTCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backup_pwd, LAYOUT_ACTIVITYBACKUPPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create, LAYOUT_ACTIVITYCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dapp_broswer, LAYOUT_ACTIVITYDAPPBROSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dapp_more, LAYOUT_ACTIVITYDAPPMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_verification, LAYOUT_ACTIVITYDEVICEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_valid, LAYOUT_ACTIVITYEMAILVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_code, LAYOUT_ACTIVITYGOOGLECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_start, LAYOUT_ACTIVITYGOOGLESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_valid, LAYOUT_ACTIVITYGOOGLEVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5, LAYOUT_ACTIVITYH5);
    // Example lookup: R.layout.activity_home maps to 16, then (16 - 1) / 50 = 0 selects the first
    // switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_import, LAYOUT_ACTIVITYIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kline, LAYOUT_ACTIVITYKLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mpc_backup, LAYOUT_ACTIVITYMPCBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_add, LAYOUT_ACTIVITYNETWORKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_manage, LAYOUT_ACTIVITYNETWORKMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perpetual_funding, LAYOUT_ACTIVITYPERPETUALFUNDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perpetual_trade, LAYOUT_ACTIVITYPERPETUALTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_valid, LAYOUT_ACTIVITYPHONEVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reciver, LAYOUT_ACTIVITYRECIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_dapp, LAYOUT_ACTIVITYSEARCHDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_market, LAYOUT_ACTIVITYSEARCHMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_token, LAYOUT_ACTIVITYSEARCHTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send, LAYOUT_ACTIVITYSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_approve, LAYOUT_ACTIVITYSENDAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_finish, LAYOUT_ACTIVITYSENDFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_swap, LAYOUT_ACTIVITYSENDSWAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_transfer, LAYOUT_ACTIVITYSENDTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_token, LAYOUT_ACTIVITYTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_token_add, LAYOUT_ACTIVITYTOKENADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_token_select, LAYOUT_ACTIVITYTOKENSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_fa, LAYOUT_ACTIVITYTWOFA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tx, LAYOUT_ACTIVITYTX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_add, LAYOUT_ACTIVITYWALLETADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_manage, LAYOUT_ACTIVITYWALLETMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_setting, LAYOUT_ACTIVITYWALLETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_x_stock_buy, LAYOUT_ACTIVITYXSTOCKBUY);
    // The put order follows the constants, but a SparseIntArray keeps its keys sorted by the
    // resource id itself, so the order of these lines has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aex_dapp_catalog_header, LAYOUT_AEXDAPPCATALOGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset, LAYOUT_FRAGMENTASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_header, LAYOUT_FRAGMENTASSETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_list, LAYOUT_FRAGMENTBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_list, LAYOUT_FRAGMENTHISTORYLIST);
    // fragment_kline1 and its three tab layouts are separate resources with separate ids (53 to
    // 56). Each has its own entry and its own case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kline1, LAYOUT_FRAGMENTKLINE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kline1_tab1, LAYOUT_FRAGMENTKLINE1TAB1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kline1_tab2, LAYOUT_FRAGMENTKLINE1TAB2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kline1_tab3, LAYOUT_FRAGMENTKLINE1TAB3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kline2, LAYOUT_FRAGMENTKLINE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kline3, LAYOUT_FRAGMENTKLINE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market, LAYOUT_FRAGMENTMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_perpetual_trade, LAYOUT_FRAGMENTPERPETUALTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_list, LAYOUT_FRAGMENTWALLETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_x_stock_buy, LAYOUT_FRAGMENTXSTOCKBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_holder, LAYOUT_ITEMHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lqd, LAYOUT_ITEMLQD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market, LAYOUT_ITEMMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_search, LAYOUT_ITEMMARKETSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_trades, LAYOUT_ITEMNEWTRADES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_token_asset, LAYOUT_ITEMTOKENASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_token_holder, LAYOUT_ITEMTOKENHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_token_info, LAYOUT_ITEMTOKENINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_token_market, LAYOUT_ITEMTOKENMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade, LAYOUT_ITEMTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_history, LAYOUT_ITEMTRADEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_record, LAYOUT_ITEMTRADERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tx, LAYOUT_ITEMTX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_confrim, LAYOUT_POPCONFRIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_loading, LAYOUT_POPLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_protocol, LAYOUT_POPPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_upgrade, LAYOUT_POPUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skeleton_common, LAYOUT_SKELETONCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skeleton_grid, LAYOUT_SKELETONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skeleton_search, LAYOUT_SKELETONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skeleton_token, LAYOUT_SKELETONTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skeleton_txs, LAYOUT_SKELETONTXS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snack_layout, LAYOUT_SNACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_agent, LAYOUT_TABFRAGMENTAGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_dapp, LAYOUT_TABFRAGMENTDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_home, LAYOUT_TABFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_market, LAYOUT_TABFRAGMENTMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_meme_history, LAYOUT_TABFRAGMENTMEMEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_meme_holder, LAYOUT_TABFRAGMENTMEMEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_meme_order, LAYOUT_TABFRAGMENTMEMEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_my, LAYOUT_TABFRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_swap, LAYOUT_TABFRAGMENTSWAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_swap_base, LAYOUT_TABFRAGMENTSWAPBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_swap_bridge, LAYOUT_TABFRAGMENTSWAPBRIDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_swap_meme, LAYOUT_TABFRAGMENTSWAPMEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_token, LAYOUT_TABFRAGMENTTOKEN);
    // Last put, for the single id in the third block. Leaving out a put for a layout makes get
    // return 0, and getDataBinder then returns null for that layout instead of building a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment_trade, LAYOUT_TABFRAGMENTTRADE);
  }

  /**
   * Handles internal ids 1 to 50. Each case compares the root view's tag with the one tag string
   * that layout carries. On a match it builds that layout's binding from the component and the
   * view. On a mismatch it throws IllegalArgumentException quoting the received tag, so a view
   * from another layout fails at once instead of being bound to the wrong class. The string
   * literal is the receiver of equals, so a tag of another type, such as an Integer, simply fails
   * the comparison.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // internalId has already passed the > 0 check and the block division in getDataBinder, so here
    // it is one of 1 to 50. Each of those values has a case below.
    switch(internalId) {
      // Id 1. Every case in this class expects its tag to end in _0; the same layout name with any
      // other suffix fails the comparison and throws.
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached only when the tag is non-null but different. String concatenation calls the
        // tag's toString, so the message shows whatever object was found on the view.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
        if ("layout/activity_account_security_0".equals(tag)) {
          return new ActivityAccountSecurityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESSBOOK: {
        if ("layout/activity_address_book_0".equals(tag)) {
          return new ActivityAddressBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESSBOOKADD: {
        if ("layout/activity_address_book_add_0".equals(tag)) {
          return new ActivityAddressBookAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_book_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAGENTCATALOG: {
        if ("layout/activity_agent_catalog_0".equals(tag)) {
          return new ActivityAgentCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agent_catalog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBACKUPPWD: {
        if ("layout/activity_backup_pwd_0".equals(tag)) {
          return new ActivityBackupPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_backup_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATE: {
        if ("layout/activity_create_0".equals(tag)) {
          return new ActivityCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create is invalid. Received: " + tag);
      }
      // Id 8, routed here because (8 - 1) / 50 = 0. The tag literal must match the layout name in
      // the static blocks letter for letter, since equals is exact and case-sensitive.
      case  LAYOUT_ACTIVITYDAPPBROSWER: {
        if ("layout/activity_dapp_broswer_0".equals(tag)) {
          return new ActivityDappBroswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dapp_broswer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAPPMORE: {
        if ("layout/activity_dapp_more_0".equals(tag)) {
          return new ActivityDappMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dapp_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEVERIFICATION: {
        if ("layout/activity_device_verification_0".equals(tag)) {
          return new ActivityDeviceVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMAILVALID: {
        if ("layout/activity_email_valid_0".equals(tag)) {
          return new ActivityEmailValidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_valid is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOOGLECODE: {
        if ("layout/activity_google_code_0".equals(tag)) {
          return new ActivityGoogleCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_google_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOOGLESTART: {
        if ("layout/activity_google_start_0".equals(tag)) {
          return new ActivityGoogleStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_google_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOOGLEVALID: {
        if ("layout/activity_google_valid_0".equals(tag)) {
          return new ActivityGoogleValidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_google_valid is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYH5: {
        if ("layout/activity_h5_0".equals(tag)) {
          return new ActivityH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
      }
      // Id 16. Only a view inflated from activity_home carries this exact tag, so passing another
      // layout's view with this layout id ends in the throw below.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMPORT: {
        if ("layout/activity_import_0".equals(tag)) {
          return new ActivityImportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_import is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITE: {
        if ("layout/activity_invite_0".equals(tag)) {
          return new ActivityInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKLINE: {
        if ("layout/activity_kline_0".equals(tag)) {
          return new ActivityKlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kline is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMPCBACKUP: {
        if ("layout/activity_mpc_backup_0".equals(tag)) {
          return new ActivityMpcBackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mpc_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKADD: {
        if ("layout/activity_network_add_0".equals(tag)) {
          return new ActivityNetworkAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKMANAGE: {
        if ("layout/activity_network_manage_0".equals(tag)) {
          return new ActivityNetworkManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERPETUALFUNDING: {
        if ("layout/activity_perpetual_funding_0".equals(tag)) {
          return new ActivityPerpetualFundingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_perpetual_funding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERPETUALTRADE: {
        if ("layout/activity_perpetual_trade_0".equals(tag)) {
          return new ActivityPerpetualTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_perpetual_trade is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONEVALID: {
        if ("layout/activity_phone_valid_0".equals(tag)) {
          return new ActivityPhoneValidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_valid is invalid. Received: " + tag);
      }
      // Id 27. The tag text and the binding class name follow the same layout name, so both must
      // stay as written.
      case  LAYOUT_ACTIVITYRECIVER: {
        if ("layout/activity_reciver_0".equals(tag)) {
          return new ActivityReciverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reciver is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHDAPP: {
        if ("layout/activity_search_dapp_0".equals(tag)) {
          return new ActivitySearchDappBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_dapp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHMARKET: {
        if ("layout/activity_search_market_0".equals(tag)) {
          return new ActivitySearchMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_market is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHTOKEN: {
        if ("layout/activity_search_token_0".equals(tag)) {
          return new ActivitySearchTokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_token is invalid. Received: " + tag);
      }
      // Case 31 accepts only "layout/activity_send_0". equals compares whole strings, so
      // "layout/activity_send_approve_0" never matches here even though it starts with the same
      // text; that tag is checked under id 32 instead.
      case  LAYOUT_ACTIVITYSEND: {
        if ("layout/activity_send_0".equals(tag)) {
          return new ActivitySendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDAPPROVE: {
        if ("layout/activity_send_approve_0".equals(tag)) {
          return new ActivitySendApproveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_approve is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDFINISH: {
        if ("layout/activity_send_finish_0".equals(tag)) {
          return new ActivitySendFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDSWAP: {
        if ("layout/activity_send_swap_0".equals(tag)) {
          return new ActivitySendSwapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_swap is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDTRANSFER: {
        if ("layout/activity_send_transfer_0".equals(tag)) {
          return new ActivitySendTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // Id 38. activity_token, activity_token_add and activity_token_select are three separate
      // cases (38 to 40), each with its own exact tag and binding class.
      case  LAYOUT_ACTIVITYTOKEN: {
        if ("layout/activity_token_0".equals(tag)) {
          return new ActivityTokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_token is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOKENADD: {
        if ("layout/activity_token_add_0".equals(tag)) {
          return new ActivityTokenAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_token_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOKENSELECT: {
        if ("layout/activity_token_select_0".equals(tag)) {
          return new ActivityTokenSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_token_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTWOFA: {
        if ("layout/activity_two_fa_0".equals(tag)) {
          return new ActivityTwoFaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_two_fa is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTX: {
        if ("layout/activity_tx_0".equals(tag)) {
          return new ActivityTxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tx is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERPROFILE: {
        if ("layout/activity_user_profile_0".equals(tag)) {
          return new ActivityUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETADD: {
        if ("layout/activity_wallet_add_0".equals(tag)) {
          return new ActivityWalletAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETMANAGE: {
        if ("layout/activity_wallet_manage_0".equals(tag)) {
          return new ActivityWalletManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETSETTING: {
        if ("layout/activity_wallet_setting_0".equals(tag)) {
          return new ActivityWalletSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_setting is invalid. Received: " + tag);
      }
      // Id 47, the last activity_ case. A tag mismatch here reports activity_x_stock_buy in the
      // exception message.
      case  LAYOUT_ACTIVITYXSTOCKBUY: {
        if ("layout/activity_x_stock_buy_0".equals(tag)) {
          return new ActivityXStockBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_x_stock_buy is invalid. Received: " + tag);
      }
      // Id 48 lands in this method because (48 - 1) / 50 = 0, even though its name is not an
      // activity_ one. Placement follows the number, not the name prefix.
      case  LAYOUT_AEXDAPPCATALOGHEADER: {
        if ("layout/aex_dapp_catalog_header_0".equals(tag)) {
          return new AexDappCatalogHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aex_dapp_catalog_header is invalid. Received: " + tag);
      }
      // Id 49, the second-to-last case handled by this method.
      case  LAYOUT_FRAGMENTASSET: {
        if ("layout/fragment_asset_0".equals(tag)) {
          return new FragmentAssetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset is invalid. Received: " + tag);
      }
      // Id 50, the upper edge of this method's range. Moving its case to the second method would
      // make a view of this layout get null back, since (50 - 1) / 50 = 0 always leads here.
      case  LAYOUT_FRAGMENTASSETHEADER: {
        if ("layout/fragment_asset_header_0".equals(tag)) {
          return new FragmentAssetHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_header is invalid. Received: " + tag);
      }
    }
    // Reached only if internalId matches no case. getDataBinder passes only ids 1 to 50 here, and
    // each has a case, so in practice every call returns or throws inside the switch.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same check-tag-then-construct pattern. Each id in that
   * range needs exactly one case here. Java rejects a duplicate label only within one switch, so a
   * case copied into the wrong method would compile but never be reached.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    // internalId is between 51 and 100 here. The labels are compared by value, so the order of the
    // cases does not affect which one runs.
    switch(internalId) {
      // Id 51, the first case of this method: (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTBOOKLIST: {
        if ("layout/fragment_book_list_0".equals(tag)) {
          return new FragmentBookListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYLIST: {
        if ("layout/fragment_history_list_0".equals(tag)) {
          return new FragmentHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_list is invalid. Received: " + tag);
      }
      // Id 53, for fragment_kline1 alone. The tab variants have their own cases at 54 to 56, and
      // their longer tags never match this one.
      case  LAYOUT_FRAGMENTKLINE1: {
        if ("layout/fragment_kline1_0".equals(tag)) {
          return new FragmentKline1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kline1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKLINE1TAB1: {
        if ("layout/fragment_kline1_tab1_0".equals(tag)) {
          return new FragmentKline1Tab1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kline1_tab1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKLINE1TAB2: {
        if ("layout/fragment_kline1_tab2_0".equals(tag)) {
          return new FragmentKline1Tab2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kline1_tab2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKLINE1TAB3: {
        if ("layout/fragment_kline1_tab3_0".equals(tag)) {
          return new FragmentKline1Tab3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kline1_tab3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKLINE2: {
        if ("layout/fragment_kline2_0".equals(tag)) {
          return new FragmentKline2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kline2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKLINE3: {
        if ("layout/fragment_kline3_0".equals(tag)) {
          return new FragmentKline3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kline3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMARKET: {
        if ("layout/fragment_market_0".equals(tag)) {
          return new FragmentMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_market is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERPETUALTRADE: {
        if ("layout/fragment_perpetual_trade_0".equals(tag)) {
          return new FragmentPerpetualTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_perpetual_trade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLETLIST: {
        if ("layout/fragment_wallet_list_0".equals(tag)) {
          return new FragmentWalletListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTXSTOCKBUY: {
        if ("layout/fragment_x_stock_buy_0".equals(tag)) {
          return new FragmentXStockBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_x_stock_buy is invalid. Received: " + tag);
      }
      // Id 63, the first item_ layout. A view inflated from an item_ layout must still carry its
      // own tag, just like an activity root.
      case  LAYOUT_ITEMADDRESS: {
        if ("layout/item_address_0".equals(tag)) {
          return new ItemAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANNER: {
        if ("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOLDER: {
        if ("layout/item_holder_0".equals(tag)) {
          return new ItemHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_holder is invalid. Received: " + tag);
      }
      // Id 66. The binding class name comes from the layout name item_lqd, written as is.
      case  LAYOUT_ITEMLQD: {
        if ("layout/item_lqd_0".equals(tag)) {
          return new ItemLqdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lqd is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMARKET: {
        if ("layout/item_market_0".equals(tag)) {
          return new ItemMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMARKETSEARCH: {
        if ("layout/item_market_search_0".equals(tag)) {
          return new ItemMarketSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWTRADES: {
        if ("layout/item_new_trades_0".equals(tag)) {
          return new ItemNewTradesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_trades is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOKENASSET: {
        if ("layout/item_token_asset_0".equals(tag)) {
          return new ItemTokenAssetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_token_asset is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOKENHOLDER: {
        if ("layout/item_token_holder_0".equals(tag)) {
          return new ItemTokenHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_token_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOKENINFO: {
        if ("layout/item_token_info_0".equals(tag)) {
          return new ItemTokenInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_token_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOKENMARKET: {
        if ("layout/item_token_market_0".equals(tag)) {
          return new ItemTokenMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_token_market is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRADE: {
        if ("layout/item_trade_0".equals(tag)) {
          return new ItemTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRADEHISTORY: {
        if ("layout/item_trade_history_0".equals(tag)) {
          return new ItemTradeHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRADERECORD: {
        if ("layout/item_trade_record_0".equals(tag)) {
          return new ItemTradeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTX: {
        if ("layout/item_tx_0".equals(tag)) {
          return new ItemTxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tx is invalid. Received: " + tag);
      }
      // Id 78. The tag literal, the R.layout name and the binding class all use the same layout
      // name, and the comparison needs that exact text.
      case  LAYOUT_POPCONFRIM: {
        if ("layout/pop_confrim_0".equals(tag)) {
          return new PopConfrimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_confrim is invalid. Received: " + tag);
      }
      case  LAYOUT_POPLOADING: {
        if ("layout/pop_loading_0".equals(tag)) {
          return new PopLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_POPPROTOCOL: {
        if ("layout/pop_protocol_0".equals(tag)) {
          return new PopProtocolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_protocol is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPGRADE: {
        if ("layout/pop_upgrade_0".equals(tag)) {
          return new PopUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONCOMMON: {
        if ("layout/skeleton_common_0".equals(tag)) {
          return new SkeletonCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_common is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONGRID: {
        if ("layout/skeleton_grid_0".equals(tag)) {
          return new SkeletonGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONSEARCH: {
        if ("layout/skeleton_search_0".equals(tag)) {
          return new SkeletonSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_search is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONTOKEN: {
        if ("layout/skeleton_token_0".equals(tag)) {
          return new SkeletonTokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_token is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONTXS: {
        if ("layout/skeleton_txs_0".equals(tag)) {
          return new SkeletonTxsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_txs is invalid. Received: " + tag);
      }
      // Id 87, the only case between the skeleton_ group and the tab_fragment_ group.
      case  LAYOUT_SNACKLAYOUT: {
        if ("layout/snack_layout_0".equals(tag)) {
          return new SnackLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for snack_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTAGENT: {
        if ("layout/tab_fragment_agent_0".equals(tag)) {
          return new TabFragmentAgentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_agent is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTDAPP: {
        if ("layout/tab_fragment_dapp_0".equals(tag)) {
          return new TabFragmentDappBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_dapp is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTHOME: {
        if ("layout/tab_fragment_home_0".equals(tag)) {
          return new TabFragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTMARKET: {
        if ("layout/tab_fragment_market_0".equals(tag)) {
          return new TabFragmentMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_market is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTMEMEHISTORY: {
        if ("layout/tab_fragment_meme_history_0".equals(tag)) {
          return new TabFragmentMemeHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_meme_history is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTMEMEHOLDER: {
        if ("layout/tab_fragment_meme_holder_0".equals(tag)) {
          return new TabFragmentMemeHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_meme_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTMEMEORDER: {
        if ("layout/tab_fragment_meme_order_0".equals(tag)) {
          return new TabFragmentMemeOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_meme_order is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTMY: {
        if ("layout/tab_fragment_my_0".equals(tag)) {
          return new TabFragmentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_my is invalid. Received: " + tag);
      }
      // Id 96. "layout/tab_fragment_swap_0" differs from the swap_base, swap_bridge and swap_meme
      // tags in the middle of the string, so each of ids 97 to 99 needs its own case.
      case  LAYOUT_TABFRAGMENTSWAP: {
        if ("layout/tab_fragment_swap_0".equals(tag)) {
          return new TabFragmentSwapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_swap is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTSWAPBASE: {
        if ("layout/tab_fragment_swap_base_0".equals(tag)) {
          return new TabFragmentSwapBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_swap_base is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTSWAPBRIDGE: {
        if ("layout/tab_fragment_swap_bridge_0".equals(tag)) {
          return new TabFragmentSwapBridgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_swap_bridge is invalid. Received: " + tag);
      }
      case  LAYOUT_TABFRAGMENTSWAPMEME: {
        if ("layout/tab_fragment_swap_meme_0".equals(tag)) {
          return new TabFragmentSwapMemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_swap_meme is invalid. Received: " + tag);
      }
      // Id 100, the upper edge of this method: (100 - 1) / 50 = 1, so it cannot move to the third
      // method.
      case  LAYOUT_TABFRAGMENTTOKEN: {
        if ("layout/tab_fragment_token_0".equals(tag)) {
          return new TabFragmentTokenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_token is invalid. Received: " + tag);
      }
    }
    // Not reached for ids 51 to 100, since each has a case that returns or throws; only an id
    // outside that range would come here.
    return null;
  }

  /**
   * Handles the third block, which holds only id 101. It works the same way as the other two
   * methods and returns null for any other id.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101, tab_fragment_trade, the last layout in alphabetical order.
      case  LAYOUT_TABFRAGMENTTRADE: {
        if ("layout/tab_fragment_trade_0".equals(tag)) {
          return new TabFragmentTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_fragment_trade is invalid. Received: " + tag);
      }
    }
    // Reached only for an id other than 101, which getDataBinder does not send here.
    return null;
  }

  /**
   * Entry point for one root view. It looks up the internal id, returns null for layouts this
   * mapper does not know, requires a tag, then dispatches by block. A known layout always ends in
   * a new binding or an exception. Null comes back only when the layout id is unknown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so layout ids not registered in the static
    // block produce 0 here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids are never negative, so this test means "found in the table".
    if(internalId > 0) {
      // The tag is read only after the layout is known to be handled here, so an untagged view
      // from an unrelated layout gets null instead of an exception.
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be checked against its expected string. It
        // throws RuntimeException here, whereas the switch cases throw IllegalArgumentException
        // for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits ids into blocks of 50: 1 to 50 give 0, 51 to 100 give 1, and 101
      // gives 2. For example, tab_fragment_trade has id 101, and (101 - 1) / 50 = 2 sends it to
      // internalGetViewDataBinding2. Subtracting 1 first keeps id 50 in block 0. Without it, 50 /
      // 50 = 1 would send it to a method with no case 50, which would return null.
      switch((internalId - 1) / 50) {
        case 0: {
          // Block 0 covers ids 1 to 50; whatever that method returns or throws passes straight to
          // the caller.
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          // Block 1 covers ids 51 to 100.
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          // Block 2 covers id 101 only.
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Reached when the layout id is unknown; a known id always returns or throws inside the
    // switch.
    return null;
  }

  /**
   * Overload for an array of root views. Only the first view's tag is checked, and the result is
   * always null or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup. This also keeps views[0] below from
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with 0 again meaning the layout is unknown here.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only views[0] is inspected; the other elements are neither read nor checked for null.
      Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a known layout whose first view has no tag
        // throws.
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. After a passing tag check, control always reaches the return
      // null below, so no layout in this class gets a binding through this overload.
      switch((internalId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/activity_home_0" to its R.layout id. 0 stands
   * for not found, matching the convention that 0 means unknown in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag returns 0 without touching InnerLayoutIdLookup, so its table is not built for
      // such a call.
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static initializer. Its
    // 101-entry map is therefore built on the first call that reaches here, not when this class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test has to come before unboxing: a missing key gives a null Integer, and
    // converting that to int would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name through InnerBrLookup. Ids 0, 1 and 2 have names; any other id
   * gives null, because SparseArray.get returns null for an absent key, and that null is passed on
   * to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: convertBrIdToString(2) returns "viewModel", and convertBrIdToString(3) returns
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, with one newly created mapper. Callers get their own list and
   * mapper each time, and no state is kept between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from variable id to name, kept in its own nested class. It is initialised on first use
   * by convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys are 0, 1 and 2 with no gaps, and each maps to one fixed string. A put with an
      // existing key would replace that key's name.
      sKeys.put(0, "_all");
      sKeys.put(1, "summary");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. It sits in a nested class, so the map is built
   * on the first read of sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The argument 101 is an initial capacity hint equal to the number of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(101);

    static {
      // Keys are exactly the strings the switch cases compare against. Values are the same
      // R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP, so the tables agree in both directions.
      // Example: getLayoutId("layout/activity_about_0") returns R.layout.activity_about, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1, whose case expects that same tag.
      sKeys.put("layout/activity_about_0", xyz.evvario.wallet.R.layout.activity_about);
      sKeys.put("layout/activity_account_security_0", xyz.evvario.wallet.R.layout.activity_account_security);
      sKeys.put("layout/activity_address_book_0", xyz.evvario.wallet.R.layout.activity_address_book);
      sKeys.put("layout/activity_address_book_add_0", xyz.evvario.wallet.R.layout.activity_address_book_add);
      sKeys.put("layout/activity_agent_catalog_0", xyz.evvario.wallet.R.layout.activity_agent_catalog);
      sKeys.put("layout/activity_backup_pwd_0", xyz.evvario.wallet.R.layout.activity_backup_pwd);
      sKeys.put("layout/activity_create_0", xyz.evvario.wallet.R.layout.activity_create);
      sKeys.put("layout/activity_dapp_broswer_0", xyz.evvario.wallet.R.layout.activity_dapp_broswer);
      sKeys.put("layout/activity_dapp_more_0", xyz.evvario.wallet.R.layout.activity_dapp_more);
      sKeys.put("layout/activity_device_verification_0", xyz.evvario.wallet.R.layout.activity_device_verification);
      sKeys.put("layout/activity_email_valid_0", xyz.evvario.wallet.R.layout.activity_email_valid);
      sKeys.put("layout/activity_google_code_0", xyz.evvario.wallet.R.layout.activity_google_code);
      sKeys.put("layout/activity_google_start_0", xyz.evvario.wallet.R.layout.activity_google_start);
      sKeys.put("layout/activity_google_valid_0", xyz.evvario.wallet.R.layout.activity_google_valid);
      sKeys.put("layout/activity_h5_0", xyz.evvario.wallet.R.layout.activity_h5);
      sKeys.put("layout/activity_home_0", xyz.evvario.wallet.R.layout.activity_home);
      sKeys.put("layout/activity_import_0", xyz.evvario.wallet.R.layout.activity_import);
      sKeys.put("layout/activity_invite_0", xyz.evvario.wallet.R.layout.activity_invite);
      sKeys.put("layout/activity_kline_0", xyz.evvario.wallet.R.layout.activity_kline);
      sKeys.put("layout/activity_login_0", xyz.evvario.wallet.R.layout.activity_login);
      sKeys.put("layout/activity_mpc_backup_0", xyz.evvario.wallet.R.layout.activity_mpc_backup);
      sKeys.put("layout/activity_network_add_0", xyz.evvario.wallet.R.layout.activity_network_add);
      sKeys.put("layout/activity_network_manage_0", xyz.evvario.wallet.R.layout.activity_network_manage);
      sKeys.put("layout/activity_perpetual_funding_0", xyz.evvario.wallet.R.layout.activity_perpetual_funding);
      sKeys.put("layout/activity_perpetual_trade_0", xyz.evvario.wallet.R.layout.activity_perpetual_trade);
      sKeys.put("layout/activity_phone_valid_0", xyz.evvario.wallet.R.layout.activity_phone_valid);
      sKeys.put("layout/activity_reciver_0", xyz.evvario.wallet.R.layout.activity_reciver);
      sKeys.put("layout/activity_search_dapp_0", xyz.evvario.wallet.R.layout.activity_search_dapp);
      sKeys.put("layout/activity_search_market_0", xyz.evvario.wallet.R.layout.activity_search_market);
      sKeys.put("layout/activity_search_token_0", xyz.evvario.wallet.R.layout.activity_search_token);
      sKeys.put("layout/activity_send_0", xyz.evvario.wallet.R.layout.activity_send);
      sKeys.put("layout/activity_send_approve_0", xyz.evvario.wallet.R.layout.activity_send_approve);
      sKeys.put("layout/activity_send_finish_0", xyz.evvario.wallet.R.layout.activity_send_finish);
      sKeys.put("layout/activity_send_swap_0", xyz.evvario.wallet.R.layout.activity_send_swap);
      sKeys.put("layout/activity_send_transfer_0", xyz.evvario.wallet.R.layout.activity_send_transfer);
      sKeys.put("layout/activity_setting_0", xyz.evvario.wallet.R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", xyz.evvario.wallet.R.layout.activity_splash);
      sKeys.put("layout/activity_token_0", xyz.evvario.wallet.R.layout.activity_token);
      sKeys.put("layout/activity_token_add_0", xyz.evvario.wallet.R.layout.activity_token_add);
      sKeys.put("layout/activity_token_select_0", xyz.evvario.wallet.R.layout.activity_token_select);
      sKeys.put("layout/activity_two_fa_0", xyz.evvario.wallet.R.layout.activity_two_fa);
      sKeys.put("layout/activity_tx_0", xyz.evvario.wallet.R.layout.activity_tx);
      sKeys.put("layout/activity_user_profile_0", xyz.evvario.wallet.R.layout.activity_user_profile);
      sKeys.put("layout/activity_wallet_add_0", xyz.evvario.wallet.R.layout.activity_wallet_add);
      sKeys.put("layout/activity_wallet_manage_0", xyz.evvario.wallet.R.layout.activity_wallet_manage);
      sKeys.put("layout/activity_wallet_setting_0", xyz.evvario.wallet.R.layout.activity_wallet_setting);
      sKeys.put("layout/activity_x_stock_buy_0", xyz.evvario.wallet.R.layout.activity_x_stock_buy);
      // The aex_ entry follows the activity_ entries here as well, keeping this table in the same
      // order as the constants, though a HashMap does not depend on insertion order.
      sKeys.put("layout/aex_dapp_catalog_header_0", xyz.evvario.wallet.R.layout.aex_dapp_catalog_header);
      sKeys.put("layout/fragment_asset_0", xyz.evvario.wallet.R.layout.fragment_asset);
      sKeys.put("layout/fragment_asset_header_0", xyz.evvario.wallet.R.layout.fragment_asset_header);
      sKeys.put("layout/fragment_book_list_0", xyz.evvario.wallet.R.layout.fragment_book_list);
      sKeys.put("layout/fragment_history_list_0", xyz.evvario.wallet.R.layout.fragment_history_list);
      sKeys.put("layout/fragment_kline1_0", xyz.evvario.wallet.R.layout.fragment_kline1);
      sKeys.put("layout/fragment_kline1_tab1_0", xyz.evvario.wallet.R.layout.fragment_kline1_tab1);
      sKeys.put("layout/fragment_kline1_tab2_0", xyz.evvario.wallet.R.layout.fragment_kline1_tab2);
      sKeys.put("layout/fragment_kline1_tab3_0", xyz.evvario.wallet.R.layout.fragment_kline1_tab3);
      sKeys.put("layout/fragment_kline2_0", xyz.evvario.wallet.R.layout.fragment_kline2);
      sKeys.put("layout/fragment_kline3_0", xyz.evvario.wallet.R.layout.fragment_kline3);
      sKeys.put("layout/fragment_market_0", xyz.evvario.wallet.R.layout.fragment_market);
      sKeys.put("layout/fragment_perpetual_trade_0", xyz.evvario.wallet.R.layout.fragment_perpetual_trade);
      sKeys.put("layout/fragment_wallet_list_0", xyz.evvario.wallet.R.layout.fragment_wallet_list);
      sKeys.put("layout/fragment_x_stock_buy_0", xyz.evvario.wallet.R.layout.fragment_x_stock_buy);
      sKeys.put("layout/item_address_0", xyz.evvario.wallet.R.layout.item_address);
      sKeys.put("layout/item_banner_0", xyz.evvario.wallet.R.layout.item_banner);
      sKeys.put("layout/item_holder_0", xyz.evvario.wallet.R.layout.item_holder);
      sKeys.put("layout/item_lqd_0", xyz.evvario.wallet.R.layout.item_lqd);
      sKeys.put("layout/item_market_0", xyz.evvario.wallet.R.layout.item_market);
      sKeys.put("layout/item_market_search_0", xyz.evvario.wallet.R.layout.item_market_search);
      sKeys.put("layout/item_new_trades_0", xyz.evvario.wallet.R.layout.item_new_trades);
      sKeys.put("layout/item_token_asset_0", xyz.evvario.wallet.R.layout.item_token_asset);
      sKeys.put("layout/item_token_holder_0", xyz.evvario.wallet.R.layout.item_token_holder);
      sKeys.put("layout/item_token_info_0", xyz.evvario.wallet.R.layout.item_token_info);
      sKeys.put("layout/item_token_market_0", xyz.evvario.wallet.R.layout.item_token_market);
      sKeys.put("layout/item_trade_0", xyz.evvario.wallet.R.layout.item_trade);
      sKeys.put("layout/item_trade_history_0", xyz.evvario.wallet.R.layout.item_trade_history);
      sKeys.put("layout/item_trade_record_0", xyz.evvario.wallet.R.layout.item_trade_record);
      sKeys.put("layout/item_tx_0", xyz.evvario.wallet.R.layout.item_tx);
      // The key must match the tag literal in case 78 exactly; if either were changed alone,
      // getLayoutId and getDataBinder would disagree for this layout.
      sKeys.put("layout/pop_confrim_0", xyz.evvario.wallet.R.layout.pop_confrim);
      sKeys.put("layout/pop_loading_0", xyz.evvario.wallet.R.layout.pop_loading);
      sKeys.put("layout/pop_protocol_0", xyz.evvario.wallet.R.layout.pop_protocol);
      sKeys.put("layout/pop_upgrade_0", xyz.evvario.wallet.R.layout.pop_upgrade);
      sKeys.put("layout/skeleton_common_0", xyz.evvario.wallet.R.layout.skeleton_common);
      sKeys.put("layout/skeleton_grid_0", xyz.evvario.wallet.R.layout.skeleton_grid);
      sKeys.put("layout/skeleton_search_0", xyz.evvario.wallet.R.layout.skeleton_search);
      sKeys.put("layout/skeleton_token_0", xyz.evvario.wallet.R.layout.skeleton_token);
      sKeys.put("layout/skeleton_txs_0", xyz.evvario.wallet.R.layout.skeleton_txs);
      sKeys.put("layout/snack_layout_0", xyz.evvario.wallet.R.layout.snack_layout);
      sKeys.put("layout/tab_fragment_agent_0", xyz.evvario.wallet.R.layout.tab_fragment_agent);
      sKeys.put("layout/tab_fragment_dapp_0", xyz.evvario.wallet.R.layout.tab_fragment_dapp);
      sKeys.put("layout/tab_fragment_home_0", xyz.evvario.wallet.R.layout.tab_fragment_home);
      sKeys.put("layout/tab_fragment_market_0", xyz.evvario.wallet.R.layout.tab_fragment_market);
      sKeys.put("layout/tab_fragment_meme_history_0", xyz.evvario.wallet.R.layout.tab_fragment_meme_history);
      sKeys.put("layout/tab_fragment_meme_holder_0", xyz.evvario.wallet.R.layout.tab_fragment_meme_holder);
      sKeys.put("layout/tab_fragment_meme_order_0", xyz.evvario.wallet.R.layout.tab_fragment_meme_order);
      sKeys.put("layout/tab_fragment_my_0", xyz.evvario.wallet.R.layout.tab_fragment_my);
      sKeys.put("layout/tab_fragment_swap_0", xyz.evvario.wallet.R.layout.tab_fragment_swap);
      sKeys.put("layout/tab_fragment_swap_base_0", xyz.evvario.wallet.R.layout.tab_fragment_swap_base);
      sKeys.put("layout/tab_fragment_swap_bridge_0", xyz.evvario.wallet.R.layout.tab_fragment_swap_bridge);
      sKeys.put("layout/tab_fragment_swap_meme_0", xyz.evvario.wallet.R.layout.tab_fragment_swap_meme);
      sKeys.put("layout/tab_fragment_token_0", xyz.evvario.wallet.R.layout.tab_fragment_token);
      // Last entry, for the id-101 layout. A layout added to the other tables needs a line here
      // too, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/tab_fragment_trade_0", xyz.evvario.wallet.R.layout.tab_fragment_trade);
    }
  }
}
