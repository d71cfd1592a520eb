/*
 * Wires the wallet app's dependency-injection graph. A root component holds the shared services
 * and hands out builders for child components: retained-activity, activity, fragment, view,
 * view-model and Android-service components. Each child builder takes its parent implementations
 * in its constructor and requires one Android object before build(), or two for view models. The
 * result can reach every ancestor. Injection methods either do nothing or assign fields through
 * the matching _MembersInjector helper. Only providers wrapped in DoubleCheck keep one instance
 * per root component, while plain factory methods such as walletService() and inline new
 * expressions build a fresh object on every request.
 */
package xyz.evvario.wallet;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import xyz.evvario.wallet.activity.AboutActivity;
import xyz.evvario.wallet.activity.AccountSecurityActivity;
import xyz.evvario.wallet.activity.AddWalletActivity;
import xyz.evvario.wallet.activity.AddressBookActivity;
import xyz.evvario.wallet.activity.AddressBookAddActivity;
import xyz.evvario.wallet.activity.BackupPwdActivity;
import xyz.evvario.wallet.activity.CreateActivity;
import xyz.evvario.wallet.activity.DappBroswerActivity;
import xyz.evvario.wallet.activity.DappBroswerActivity_MembersInjector;
import xyz.evvario.wallet.activity.DappMoreActivity;
import xyz.evvario.wallet.activity.DeviceVerificationActivity;
import xyz.evvario.wallet.activity.EmailValidActivity;
import xyz.evvario.wallet.activity.GoogleCodeActivity;
import xyz.evvario.wallet.activity.GoogleStartActivity;
import xyz.evvario.wallet.activity.GoogleValidActivity;
import xyz.evvario.wallet.activity.H5Activity;
import xyz.evvario.wallet.activity.HomeActivity;
import xyz.evvario.wallet.activity.HomeActivity_MembersInjector;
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
import xyz.evvario.wallet.activity.WalletEntryActivity;
import xyz.evvario.wallet.activity.WalletManageActivity;
import xyz.evvario.wallet.activity.WalletSettingActivity;
import xyz.evvario.wallet.fragments.AddressBookListFragment;
import xyz.evvario.wallet.fragments.AddressHistoryListFragment;
import xyz.evvario.wallet.fragments.AddressWalletListFragment;
import xyz.evvario.wallet.fragments.AssetFragment;
import xyz.evvario.wallet.fragments.KLine1Fragment;
import xyz.evvario.wallet.fragments.KLine1Tab1Fragment;
import xyz.evvario.wallet.fragments.KLine1Tab2Fragment;
import xyz.evvario.wallet.fragments.KLine1Tab3Fragment;
import xyz.evvario.wallet.fragments.KLine2Fragment;
import xyz.evvario.wallet.fragments.KLine3Fragment;
import xyz.evvario.wallet.fragments.MarketFragment;
import xyz.evvario.wallet.fragments.MemeHistoryFragment;
import xyz.evvario.wallet.fragments.MemeHolderFragment;
import xyz.evvario.wallet.fragments.MemeOrderFragment;
import xyz.evvario.wallet.fragments.SwapBaseFragment;
import xyz.evvario.wallet.fragments.SwapMemeFragment;
import xyz.evvario.wallet.fragments.TabAgentFragment;
import xyz.evvario.wallet.fragments.TabDappFragment;
import xyz.evvario.wallet.fragments.TabHomeFragment;
import xyz.evvario.wallet.fragments.TabMarketFragment;
import xyz.evvario.wallet.fragments.TabMyFragment;
import xyz.evvario.wallet.fragments.TabSwapFragment;
import xyz.evvario.wallet.fragments.TabTokenFragment;
import xyz.evvario.wallet.fragments.TabTradeFragment;
import xyz.evvario.wallet.pop.POPAddressType;
import xyz.evvario.wallet.pop.POPAddressType_MembersInjector;
import xyz.evvario.wallet.pop.POPAssets;
import xyz.evvario.wallet.pop.POPAssets_MembersInjector;
import xyz.evvario.wallet.pop.POPBackup;
import xyz.evvario.wallet.pop.POPCopy;
import xyz.evvario.wallet.pop.POPCopy_MembersInjector;
import xyz.evvario.wallet.pop.POPGas;
import xyz.evvario.wallet.pop.POPGas_MembersInjector;
import xyz.evvario.wallet.pop.POPNetwork;
import xyz.evvario.wallet.pop.POPNetwork_MembersInjector;
import xyz.evvario.wallet.pop.POPProtocol;
import xyz.evvario.wallet.pop.POPProtocol_MembersInjector;
import xyz.evvario.wallet.pop.POPSlippage;
import xyz.evvario.wallet.pop.POPSlippage_MembersInjector;
import xyz.evvario.wallet.pop.POPWallet;
import xyz.evvario.wallet.pop.POPWallet_MembersInjector;
import xyz.evvario.wallet.portfolio.AccountEquityService;
import xyz.evvario.wallet.service.AddressService;
import xyz.evvario.wallet.service.AppService;
import xyz.evvario.wallet.service.ChainAssetsService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.ConfigService;
import xyz.evvario.wallet.service.DappActionService;
import xyz.evvario.wallet.service.DappService;
import xyz.evvario.wallet.service.HomeBalanceCacheService;
import xyz.evvario.wallet.service.HomeTokenCacheService;
import xyz.evvario.wallet.service.InviteContractService;
import xyz.evvario.wallet.service.MarketService;
import xyz.evvario.wallet.service.MenuService;
import xyz.evvario.wallet.service.PublicMarketQuotes;
import xyz.evvario.wallet.service.PublicMarketStream;
import xyz.evvario.wallet.service.ReownService;
import xyz.evvario.wallet.service.SyncService;
import xyz.evvario.wallet.service.SyncService_MembersInjector;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.UserService;
import xyz.evvario.wallet.service.WalletAddressBalanceService;
import xyz.evvario.wallet.service.WalletAddressService;
import xyz.evvario.wallet.service.WalletService;
import xyz.evvario.wallet.trading.perps.CctpFundingApi;
import xyz.evvario.wallet.trading.perps.CctpFundingService;
import xyz.evvario.wallet.trading.perps.HyperliquidNativeApi;
import xyz.evvario.wallet.trading.perps.HyperliquidNativeTradingService;
import xyz.evvario.wallet.trading.perps.PerpetualFundingActivity;
import xyz.evvario.wallet.trading.perps.PerpetualFundingActivity_MembersInjector;
import xyz.evvario.wallet.trading.perps.PerpetualTradeActivity;
import xyz.evvario.wallet.trading.perps.PerpetualTradeFragment;
import xyz.evvario.wallet.trading.perps.PerpetualTradeFragment_MembersInjector;
import xyz.evvario.wallet.trading.stocks.JupiterStockTradeService;
import xyz.evvario.wallet.trading.stocks.OkxStockClient;
import xyz.evvario.wallet.trading.stocks.XStockBuyActivity;
import xyz.evvario.wallet.trading.stocks.XStockBuyFragment;
import xyz.evvario.wallet.trading.stocks.XStockBuyFragment_MembersInjector;
import xyz.evvario.wallet.viewmodel.AboutViewModel;
import xyz.evvario.wallet.viewmodel.AboutViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.AccountSecurityViewModel;
import xyz.evvario.wallet.viewmodel.AccountSecurityViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.AddressBookAddViewModel;
import xyz.evvario.wallet.viewmodel.AddressBookAddViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.AddressBookListViewModel;
import xyz.evvario.wallet.viewmodel.AddressBookListViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.AddressBookViewModel;
import xyz.evvario.wallet.viewmodel.AddressBookViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.AddressHistoryListViewModel;
import xyz.evvario.wallet.viewmodel.AddressHistoryListViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.AddressWalletListViewModel;
import xyz.evvario.wallet.viewmodel.AddressWalletListViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.AssetViewModel;
import xyz.evvario.wallet.viewmodel.AssetViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.BackupPwdViewModel;
import xyz.evvario.wallet.viewmodel.BackupPwdViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.ContractInviteViewModel;
import xyz.evvario.wallet.viewmodel.ContractInviteViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.CreateViewModel;
import xyz.evvario.wallet.viewmodel.CreateViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.DappBroswerViewModel;
import xyz.evvario.wallet.viewmodel.DappBroswerViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.DappMoreViewModel;
import xyz.evvario.wallet.viewmodel.DappMoreViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.DeviceVerificationViewModel;
import xyz.evvario.wallet.viewmodel.DeviceVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.EmailValidViewModel;
import xyz.evvario.wallet.viewmodel.EmailValidViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.GoogleCodeViewModel;
import xyz.evvario.wallet.viewmodel.GoogleCodeViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.GoogleStartViewModel;
import xyz.evvario.wallet.viewmodel.GoogleStartViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.GoogleValidViewModel;
import xyz.evvario.wallet.viewmodel.GoogleValidViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.H5ViewModel;
import xyz.evvario.wallet.viewmodel.H5ViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.HomeViewModel;
import xyz.evvario.wallet.viewmodel.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.ImportViewModel;
import xyz.evvario.wallet.viewmodel.ImportViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.InviteViewModel;
import xyz.evvario.wallet.viewmodel.InviteViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.KLine1Tab1ViewModel;
import xyz.evvario.wallet.viewmodel.KLine1Tab1ViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.KLine1Tab2ViewModel;
import xyz.evvario.wallet.viewmodel.KLine1Tab2ViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.KLine1Tab3ViewModel;
import xyz.evvario.wallet.viewmodel.KLine1Tab3ViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.KLine1ViewModel;
import xyz.evvario.wallet.viewmodel.KLine1ViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.KLine2ViewModel;
import xyz.evvario.wallet.viewmodel.KLine2ViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.KLine3ViewModel;
import xyz.evvario.wallet.viewmodel.KLine3ViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.KLineViewModel;
import xyz.evvario.wallet.viewmodel.KLineViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.LoginViewModel;
import xyz.evvario.wallet.viewmodel.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.MPCBackupViewModel;
import xyz.evvario.wallet.viewmodel.MPCBackupViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.MarketViewModel;
import xyz.evvario.wallet.viewmodel.MarketViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.MemeHistoryViewModel;
import xyz.evvario.wallet.viewmodel.MemeHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.MemeHolderViewModel;
import xyz.evvario.wallet.viewmodel.MemeHolderViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.MemeOrderViewModel;
import xyz.evvario.wallet.viewmodel.MemeOrderViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.NetWorkManageViewModel;
import xyz.evvario.wallet.viewmodel.NetWorkManageViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.NetworkAddViewModel;
import xyz.evvario.wallet.viewmodel.NetworkAddViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.PhoneValidViewModel;
import xyz.evvario.wallet.viewmodel.PhoneValidViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.ReciverViewModel;
import xyz.evvario.wallet.viewmodel.ReciverViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SearchDappViewModel;
import xyz.evvario.wallet.viewmodel.SearchDappViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SearchMarketViewModel;
import xyz.evvario.wallet.viewmodel.SearchMarketViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SearchTokenViewModel;
import xyz.evvario.wallet.viewmodel.SearchTokenViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SendApproveViewModel;
import xyz.evvario.wallet.viewmodel.SendApproveViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SendFinishViewModel;
import xyz.evvario.wallet.viewmodel.SendFinishViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SendSwapViewModel;
import xyz.evvario.wallet.viewmodel.SendSwapViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SendTransferViewModel;
import xyz.evvario.wallet.viewmodel.SendTransferViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SendViewModel;
import xyz.evvario.wallet.viewmodel.SendViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SettingViewModel;
import xyz.evvario.wallet.viewmodel.SettingViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SplashViewModel;
import xyz.evvario.wallet.viewmodel.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SwapBaseViewModel;
import xyz.evvario.wallet.viewmodel.SwapBaseViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SwapBridgeViewModel;
import xyz.evvario.wallet.viewmodel.SwapBridgeViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel;
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TabAgentViewModel;
import xyz.evvario.wallet.viewmodel.TabAgentViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TabDappViewModel;
import xyz.evvario.wallet.viewmodel.TabDappViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TabHomeViewModel;
import xyz.evvario.wallet.viewmodel.TabHomeViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TabMarketViewModel;
import xyz.evvario.wallet.viewmodel.TabMarketViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TabMyViewModel;
import xyz.evvario.wallet.viewmodel.TabMyViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TabSwapViewModel;
import xyz.evvario.wallet.viewmodel.TabSwapViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TabTokenViewModel;
import xyz.evvario.wallet.viewmodel.TabTokenViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TabTradeViewModel;
import xyz.evvario.wallet.viewmodel.TabTradeViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TokenAddViewModel;
import xyz.evvario.wallet.viewmodel.TokenAddViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TokenMarketInfoViewModel;
import xyz.evvario.wallet.viewmodel.TokenMarketInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TokenMarketSecurityViewModel;
import xyz.evvario.wallet.viewmodel.TokenMarketSecurityViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TokenMarketTradeViewModel;
import xyz.evvario.wallet.viewmodel.TokenMarketTradeViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TokenMarketViewModel;
import xyz.evvario.wallet.viewmodel.TokenMarketViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TokenSelectViewModel;
import xyz.evvario.wallet.viewmodel.TokenSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TokenViewModel;
import xyz.evvario.wallet.viewmodel.TokenViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TwoFAViewModel;
import xyz.evvario.wallet.viewmodel.TwoFAViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.TxViewModel;
import xyz.evvario.wallet.viewmodel.TxViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.UserProfileViewModel;
import xyz.evvario.wallet.viewmodel.UserProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.WalletAddViewModel;
import xyz.evvario.wallet.viewmodel.WalletAddViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.WalletManageViewModel;
import xyz.evvario.wallet.viewmodel.WalletManageViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.evvario.wallet.viewmodel.WalletSettingViewModel;
import xyz.evvario.wallet.viewmodel.WalletSettingViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Entry point to the graph. The private constructor leaves builder() and create() as the only ways
 * in, and both end in a new SingletonCImpl whose nested classes hold every other component
 * implementation.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Never instantiated; the class only groups static factories and the nested component and
   * builder classes.
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder each time. Builder keeps no state, so nothing carries over from one
   * builder to another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(). Each call yields a separate root component, so two calls give
   * two unrelated sets of DoubleCheck singletons, for example two different ReownService objects.
   */
  public static App_HiltComponents.SingletonC create() {
    return new Builder().build();
  }

  /**
   * Holds no fields. Its only setter validates and discards its argument, so every build()
   * produces an independent root with identical wiring.
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null with a NullPointerException even though the module is ignored afterwards, so
      // a caller passing a module must pass a non-null one. The same builder is returned for
      // chaining.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Constructing SingletonCImpl runs its initialize(), which only creates provider wrappers. No
     * service object is built until one of those providers is first asked for.
     */
    public App_HiltComponents.SingletonC build() {
      return new SingletonCImpl();
    }
  }

  /**
   * Builds the component that sits between the root and each activity. It keeps a back-reference
   * to the root and requires a SavedStateHandleHolder before build().
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Stays null until savedStateHandleHolder() is called. build() checks it, so a missing setter
     * fails at build time rather than later.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Called from SingletonCImpl.retainedComponentBuilder(), which passes itself, so every
     * retained component points back at the root that created its builder.
     */
    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here with a NullPointerException. A second call simply replaces the
      // earlier holder, because the field is not final.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the setter was never called. Otherwise the root reference
      // and the holder go into a new ActivityRetainedCImpl.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Creates per-activity components. Both ancestors are fixed at construction by
   * ActivityRetainedCImpl.activityComponentBuilder(), so only the Activity has to be supplied by
   * the caller.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required before build(); stays null until activity() sets it.
     */
    private Activity activity;

    /**
     * The ancestors are final, so every component this builder produces belongs to the same
     * retained component and root.
     */
    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null Activity fails here with a NullPointerException instead of surfacing later at
      // build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when no Activity was set. Otherwise the Activity goes into
      // ActivityCImpl together with the root and retained-scope implementations.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder() with all three ancestors already bound.
   * This lets a FragmentCImpl reach the activity, retained and root scopes without any lookup.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Must be set through fragment() before build(); otherwise build() throws
     * IllegalStateException.
     */
    private Fragment fragment;

    /**
     * Captures the three ancestors once. Each fragment component built from this builder therefore
     * shares the same activity component.
     */
    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws when fragment() was skipped. Otherwise the fragment is passed along with the three
      // ancestors into FragmentCImpl.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds components for views that live inside a fragment. It is obtained from FragmentCImpl, so
   * it carries four ancestor references, one more than ViewCBuilder.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The single required input; view() fills it and build() checks it.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // A missing view throws IllegalStateException here. A present one is passed with all four
      // ancestors into ViewWithFragmentCImpl.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds components for views attached directly to an activity, without a fragment ancestor. Its
   * product, ViewCImpl, is where the POP* view types receive their fields.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Set by view(); build() refuses to proceed while it is null.
     */
    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Throws IllegalStateException without a view. Otherwise it creates a ViewCImpl bound to the
      // root, retained and activity components captured at construction.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds one component per view model and needs two inputs before build(). Instances are created
   * both by ActivityCImpl.getViewModelComponentBuilder() and inside
   * getHiltInternalFactoryFactory().
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required; set by savedStateHandle() and checked first in build().
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Required; set by viewModelLifecycle() and checked second in build().
     */
    private ViewModelLifecycle viewModelLifecycle;

    /**
     * Keeps the root and the retained component but no activity reference. View models built
     * through it therefore cannot reach ActivityCImpl.
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // The two inputs are checked in order. When neither was set, the failure is reported for
      // SavedStateHandle, because that check runs first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds components for Android services. It hangs directly off the root, so a ServiceCImpl has
   * no activity or retained ancestor.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Required before build(); set by service().
     */
    private Service service;

    /**
     * Only the root is captured, which is all that ServiceCImpl needs.
     */
    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // A missing service throws IllegalStateException. Otherwise the root and the service go to
      // ServiceCImpl.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment. It stores its four ancestors and defines no bindings
   * or injection methods of its own in this class.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-scoped component. It resolves view-model factories through its activity, creates
   * view-with-fragment builders and injects the two trading fragments; every other fragment
   * injection method is empty.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed as the fourth ancestor to each ViewWithFragmentCBuilder, so views under this fragment
     * can reach it.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory logic, so they see the same view-model key set.
      // Each call still yields a new factory holding a new ViewModelCBuilder, because
      // ActivityCImpl builds one per call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Returns a new builder on each call, carrying this fragment component as the fragment
      // ancestor.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Nothing is injected into this fragment or into the other fragments whose inject methods
     * below are empty. The call returns without touching the instance, so any injected field added
     * to one of them stays unset until this component assigns it.
     */
    @Override
    public void injectAddressBookListFragment(AddressBookListFragment addressBookListFragment) {
    }

    @Override
    public void injectAddressHistoryListFragment(
        AddressHistoryListFragment addressHistoryListFragment) {
    }

    @Override
    public void injectAddressWalletListFragment(
        AddressWalletListFragment addressWalletListFragment) {
    }

    @Override
    public void injectAssetFragment(AssetFragment assetFragment) {
    }

    @Override
    public void injectKLine1Fragment(KLine1Fragment kLine1Fragment) {
    }

    @Override
    public void injectKLine1Tab1Fragment(KLine1Tab1Fragment kLine1Tab1Fragment) {
    }

    @Override
    public void injectKLine1Tab2Fragment(KLine1Tab2Fragment kLine1Tab2Fragment) {
    }

    @Override
    public void injectKLine1Tab3Fragment(KLine1Tab3Fragment kLine1Tab3Fragment) {
    }

    @Override
    public void injectKLine2Fragment(KLine2Fragment kLine2Fragment) {
    }

    @Override
    public void injectKLine3Fragment(KLine3Fragment kLine3Fragment) {
    }

    @Override
    public void injectMarketFragment(MarketFragment marketFragment) {
    }

    @Override
    public void injectMemeHistoryFragment(MemeHistoryFragment memeHistoryFragment) {
    }

    @Override
    public void injectMemeHolderFragment(MemeHolderFragment memeHolderFragment) {
    }

    @Override
    public void injectMemeOrderFragment(MemeOrderFragment memeOrderFragment) {
    }

    @Override
    public void injectSwapBaseFragment(SwapBaseFragment swapBaseFragment) {
    }

    @Override
    public void injectSwapMemeFragment(SwapMemeFragment swapMemeFragment) {
    }

    @Override
    public void injectTabAgentFragment(TabAgentFragment tabAgentFragment) {
    }

    @Override
    public void injectTabDappFragment(TabDappFragment tabDappFragment) {
    }

    @Override
    public void injectTabHomeFragment(TabHomeFragment tabHomeFragment) {
    }

    @Override
    public void injectTabMarketFragment(TabMarketFragment tabMarketFragment) {
    }

    @Override
    public void injectTabMyFragment(TabMyFragment tabMyFragment) {
    }

    @Override
    public void injectTabSwapFragment(TabSwapFragment tabSwapFragment) {
    }

    @Override
    public void injectTabTokenFragment(TabTokenFragment tabTokenFragment) {
    }

    @Override
    public void injectTabTradeFragment(TabTradeFragment tabTradeFragment) {
    }

    @Override
    public void injectPerpetualTradeFragment(PerpetualTradeFragment perpetualTradeFragment) {
      // singletonCImpl.hyperliquidNativeTradingService() builds the trading service per injection,
      // with its own WalletService but the root's cached HyperliquidNativeApi. Two fragments
      // therefore get distinct services over one API object.
      PerpetualTradeFragment_MembersInjector.injectTrades(perpetualTradeFragment, singletonCImpl.hyperliquidNativeTradingService());
    }

    @Override
    public void injectXStockBuyFragment(XStockBuyFragment xStockBuyFragment) {
      // The @Singleton JupiterStockTradeService is shared; the WalletService is new per fragment.
      XStockBuyFragment_MembersInjector.injectTrades(xStockBuyFragment, singletonCImpl.jupiterStockTradeServiceProvider.get());
      // Each walletService() call constructs a WalletService with its own new ChainService,
      // ChainAssetsService, WalletAddressBalanceService and WalletAddressService.
      XStockBuyFragment_MembersInjector.injectWallets(xStockBuyFragment, singletonCImpl.walletService());
    }
  }

  /**
   * View-scoped component for views hosted directly by an activity. It injects the POP* view
   * types, building most of their dependencies fresh and taking WalletService from the root's
   * non-caching factory method.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Same construction as ViewModelCImpl.addressService(): three new parts per call, including a
     * new WalletService. Two POPAddressType instances therefore never share an AddressService.
     */
    private AddressService addressService() {
      return new AddressService(new ChainService(), singletonCImpl.walletService(), new WalletAddressService());
    }

    /**
     * Built anew for each POPNetwork injection, with its own UserService and ChainService.
     */
    private HomeBalanceCacheService homeBalanceCacheService() {
      return new HomeBalanceCacheService(new UserService(), new ChainService());
    }

    /**
     * Each public inject method forwards to a private helper with a 2 suffix. The helper assigns
     * the fields and returns the same instance, a value marked ignorable because these callers
     * discard it.
     */
    @Override
    public void injectPOPAddressType(POPAddressType pOPAddressType) {
      injectPOPAddressType2(pOPAddressType);
    }

    @Override
    public void injectPOPAssets(POPAssets pOPAssets) {
      injectPOPAssets2(pOPAssets);
    }

    /**
     * POPBackup receives no fields; the call leaves the instance unchanged.
     */
    @Override
    public void injectPOPBackup(POPBackup pOPBackup) {
    }

    @Override
    public void injectPOPCopy(POPCopy pOPCopy) {
      injectPOPCopy2(pOPCopy);
    }

    @Override
    public void injectPOPGas(POPGas pOPGas) {
      injectPOPGas2(pOPGas);
    }

    @Override
    public void injectPOPNetwork(POPNetwork pOPNetwork) {
      injectPOPNetwork2(pOPNetwork);
    }

    @Override
    public void injectPOPProtocol(POPProtocol pOPProtocol) {
      injectPOPProtocol2(pOPProtocol);
    }

    @Override
    public void injectPOPSlippage(POPSlippage pOPSlippage) {
      injectPOPSlippage2(pOPSlippage);
    }

    @Override
    public void injectPOPWallet(POPWallet pOPWallet) {
      injectPOPWallet2(pOPWallet);
    }

    @CanIgnoreReturnValue
    private POPAddressType injectPOPAddressType2(POPAddressType instance) {
      // One injection yields three distinct ChainService objects. They are the one inside
      // AddressService, the one inside the WalletService that addressService() creates, and the
      // one passed directly to injectChainService.
      POPAddressType_MembersInjector.injectAddressService(instance, addressService());
      POPAddressType_MembersInjector.injectChainService(instance, new ChainService());
      return instance;
    }

    @CanIgnoreReturnValue
    private POPAssets injectPOPAssets2(POPAssets instance) {
      // Fresh WalletService per injection, so POPAssets, POPCopy, POPNetwork and POPWallet
      // instances never receive the same WalletService object from this component.
      POPAssets_MembersInjector.injectWalletService(instance, singletonCImpl.walletService());
      return instance;
    }

    @CanIgnoreReturnValue
    private POPCopy injectPOPCopy2(POPCopy instance) {
      POPCopy_MembersInjector.injectWalletService(instance, singletonCImpl.walletService());
      return instance;
    }

    @CanIgnoreReturnValue
    private POPGas injectPOPGas2(POPGas instance) {
      // POPGas and POPSlippage each get their own new ChainService. Nothing ties it to the
      // ChainService objects held by other views.
      POPGas_MembersInjector.injectChainService(instance, new ChainService());
      return instance;
    }

    @CanIgnoreReturnValue
    private POPNetwork injectPOPNetwork2(POPNetwork instance) {
      POPNetwork_MembersInjector.injectWalletService(instance, singletonCImpl.walletService());
      // Two fields with two independent dependency trees: the WalletService and the
      // HomeBalanceCacheService each build their own ChainService, so this view ends up with two
      // ChainService objects.
      POPNetwork_MembersInjector.injectBalanceCacheService(instance, homeBalanceCacheService());
      return instance;
    }

    @CanIgnoreReturnValue
    private POPProtocol injectPOPProtocol2(POPProtocol instance) {
      // ConfigService is built with no arguments, so each POPProtocol gets its own.
      POPProtocol_MembersInjector.injectConfigService(instance, new ConfigService());
      return instance;
    }

    @CanIgnoreReturnValue
    private POPSlippage injectPOPSlippage2(POPSlippage instance) {
      POPSlippage_MembersInjector.injectChainService(instance, new ChainService());
      return instance;
    }

    @CanIgnoreReturnValue
    private POPWallet injectPOPWallet2(POPWallet instance) {
      POPWallet_MembersInjector.injectWalletService(instance, singletonCImpl.walletService());
      return instance;
    }
  }

  /**
   * Activity-scoped component. It supplies the set of known view-model keys, builds view-model,
   * fragment and view child builders, and injects the few activities that need root singletons;
   * most activity injection methods are empty.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to FragmentCBuilder and ViewCBuilder, so their components can reach this activity
     * component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key set with a fresh ViewModelCBuilder on every call. The set is also rebuilt
      // each time, because getViewModelKeys() constructs a new ImmutableSet per call.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Seventy-three keys, one for each view model bound in ViewModelCImpl, each taken from the
      // matching KeyModule factory. ImmutableSet.of drops a duplicate without error. A new view
      // model needs an entry here as well as a provider field, a map entry and a SwitchingProvider
      // case in ViewModelCImpl.
      return ImmutableSet.<String>of(AboutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountSecurityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressBookAddViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressBookListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressBookViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressHistoryListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddressWalletListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AssetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BackupPwdViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContractInviteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DappBroswerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DappMoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeviceVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EmailValidViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GoogleCodeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GoogleStartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GoogleValidViewModel_HiltModules_KeyModule_ProvideFactory.provide(), H5ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ImportViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InviteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KLine1Tab1ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KLine1Tab2ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KLine1Tab3ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KLine1ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KLine2ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KLine3ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), KLineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MPCBackupViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MarketViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MemeHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MemeHolderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MemeOrderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NetWorkManageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NetworkAddViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PhoneValidViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReciverViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchDappViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchMarketViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchTokenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SendApproveViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SendFinishViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SendSwapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SendTransferViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SendViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SwapBaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SwapBridgeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SwapMemeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TabAgentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TabDappViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TabHomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TabMarketViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TabMyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TabSwapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TabTokenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TabTradeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TokenAddViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TokenMarketInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TokenMarketSecurityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TokenMarketTradeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TokenMarketViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TokenSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TokenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TwoFAViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TxViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WalletAddViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WalletManageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WalletSettingViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Same builder type that the factory uses, exposed separately; each call gives an
      // independent builder.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment builders receive all three scopes, so FragmentCImpl can delegate view-model
      // factory requests back to this activity.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views built here get ViewCImpl, not ViewWithFragmentCImpl, because no fragment is
      // involved.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectDappBroswerActivity(DappBroswerActivity dappBroswerActivity) {
      // Forwards to the helper that assigns two root singletons.
      injectDappBroswerActivity2(dappBroswerActivity);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    /**
     * This and the following empty methods inject nothing. Only DappBroswerActivity, HomeActivity
     * and PerpetualFundingActivity receive fields from this component.
     */
    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
    }

    @Override
    public void injectAccountSecurityActivity(AccountSecurityActivity accountSecurityActivity) {
    }

    @Override
    public void injectAddWalletActivity(AddWalletActivity addWalletActivity) {
    }

    @Override
    public void injectAddressBookActivity(AddressBookActivity addressBookActivity) {
    }

    @Override
    public void injectAddressBookAddActivity(AddressBookAddActivity addressBookAddActivity) {
    }

    @Override
    public void injectBackupPwdActivity(BackupPwdActivity backupPwdActivity) {
    }

    @Override
    public void injectCreateActivity(CreateActivity createActivity) {
    }

    @Override
    public void injectDappMoreActivity(DappMoreActivity dappMoreActivity) {
    }

    @Override
    public void injectDeviceVerificationActivity(
        DeviceVerificationActivity deviceVerificationActivity) {
    }

    @Override
    public void injectEmailValidActivity(EmailValidActivity emailValidActivity) {
    }

    @Override
    public void injectGoogleCodeActivity(GoogleCodeActivity googleCodeActivity) {
    }

    @Override
    public void injectGoogleStartActivity(GoogleStartActivity googleStartActivity) {
    }

    @Override
    public void injectGoogleValidActivity(GoogleValidActivity googleValidActivity) {
    }

    @Override
    public void injectH5Activity(H5Activity h5Activity) {
    }

    @Override
    public void injectImportActivity(ImportActivity importActivity) {
    }

    @Override
    public void injectInviteActivity(InviteActivity inviteActivity) {
    }

    @Override
    public void injectKLineActivity(KLineActivity kLineActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMPCBackupActivity(MPCBackupActivity mPCBackupActivity) {
    }

    @Override
    public void injectNetworkAddActivity(NetworkAddActivity networkAddActivity) {
    }

    @Override
    public void injectNetworkManageActivity(NetworkManageActivity networkManageActivity) {
    }

    @Override
    public void injectPhoneValidActivity(PhoneValidActivity phoneValidActivity) {
    }

    @Override
    public void injectReciverActivity(ReciverActivity reciverActivity) {
    }

    @Override
    public void injectSearchDAppActivity(SearchDAppActivity searchDAppActivity) {
    }

    @Override
    public void injectSearchMarketActivity(SearchMarketActivity searchMarketActivity) {
    }

    @Override
    public void injectSearchTokenActivity(SearchTokenActivity searchTokenActivity) {
    }

    @Override
    public void injectSelectTokenActivity(SelectTokenActivity selectTokenActivity) {
    }

    @Override
    public void injectSendActivity(SendActivity sendActivity) {
    }

    @Override
    public void injectSendApproveActivity(SendApproveActivity sendApproveActivity) {
    }

    @Override
    public void injectSendContractActivity(SendContractActivity sendContractActivity) {
    }

    @Override
    public void injectSendFinishActivity(SendFinishActivity sendFinishActivity) {
    }

    @Override
    public void injectSendSwapActivity(SendSwapActivity sendSwapActivity) {
    }

    @Override
    public void injectSendTransferActivity(SendTransferActivity sendTransferActivity) {
    }

    @Override
    public void injectSettingActivity(SettingActivity settingActivity) {
    }

    @Override
    public void injectTokenActivity(TokenActivity tokenActivity) {
    }

    @Override
    public void injectTokenAddActivity(TokenAddActivity tokenAddActivity) {
    }

    @Override
    public void injectTwoFAActivity(TwoFAActivity twoFAActivity) {
    }

    @Override
    public void injectTxActivity(TxActivity txActivity) {
    }

    @Override
    public void injectUserProfileActivity(UserProfileActivity userProfileActivity) {
    }

    @Override
    public void injectWalletEntryActivity(WalletEntryActivity walletEntryActivity) {
    }

    @Override
    public void injectWalletManageActivity(WalletManageActivity walletManageActivity) {
    }

    @Override
    public void injectWalletSettingActivity(WalletSettingActivity walletSettingActivity) {
    }

    @Override
    public void injectPerpetualFundingActivity(PerpetualFundingActivity perpetualFundingActivity) {
      // Uses the root's cached CctpFundingService, so every funding activity shares one instance.
      // That instance was constructed with the root's single CctpFundingApi and
      // HyperliquidNativeApi.
      PerpetualFundingActivity_MembersInjector.injectFunding(perpetualFundingActivity, singletonCImpl.cctpFundingServiceProvider.get());
    }

    @Override
    public void injectPerpetualTradeActivity(PerpetualTradeActivity perpetualTradeActivity) {
    }

    @Override
    public void injectXStockBuyActivity(XStockBuyActivity xStockBuyActivity) {
    }

    @CanIgnoreReturnValue
    private DappBroswerActivity injectDappBroswerActivity2(DappBroswerActivity instance) {
      // Both values come from DoubleCheck providers on the root. The ReownService was constructed
      // with the same cached DappActionService, so this activity and its ReownService were given
      // one DappActionService object.
      DappBroswerActivity_MembersInjector.injectReownService(instance, singletonCImpl.reownServiceProvider.get());
      DappBroswerActivity_MembersInjector.injectDappActions(instance, singletonCImpl.dappActionServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      // HomeActivity gets the same ReownService object as DappBroswerActivity, because
      // reownServiceProvider keeps its first result.
      HomeActivity_MembersInjector.injectReownService(instance, singletonCImpl.reownServiceProvider.get());
      return instance;
    }
  }

  /**
   * View-model component. It keeps one provider per view model, exposes them as a map keyed by
   * class name and builds each view model's dependencies when its provider is invoked.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed into every SwitchingProvider so its cases can call the private factory helpers such
     * as addressService() and txService().
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is assigned once in initialize() and wraps a SwitchingProvider without
     * DoubleCheck, so every get() builds a new view model.
     */
    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<AccountSecurityViewModel> accountSecurityViewModelProvider;

    private Provider<AddressBookAddViewModel> addressBookAddViewModelProvider;

    private Provider<AddressBookListViewModel> addressBookListViewModelProvider;

    private Provider<AddressBookViewModel> addressBookViewModelProvider;

    private Provider<AddressHistoryListViewModel> addressHistoryListViewModelProvider;

    private Provider<AddressWalletListViewModel> addressWalletListViewModelProvider;

    private Provider<AssetViewModel> assetViewModelProvider;

    private Provider<BackupPwdViewModel> backupPwdViewModelProvider;

    private Provider<ContractInviteViewModel> contractInviteViewModelProvider;

    private Provider<CreateViewModel> createViewModelProvider;

    private Provider<DappBroswerViewModel> dappBroswerViewModelProvider;

    private Provider<DappMoreViewModel> dappMoreViewModelProvider;

    private Provider<DeviceVerificationViewModel> deviceVerificationViewModelProvider;

    private Provider<EmailValidViewModel> emailValidViewModelProvider;

    private Provider<GoogleCodeViewModel> googleCodeViewModelProvider;

    private Provider<GoogleStartViewModel> googleStartViewModelProvider;

    private Provider<GoogleValidViewModel> googleValidViewModelProvider;

    private Provider<H5ViewModel> h5ViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<ImportViewModel> importViewModelProvider;

    private Provider<InviteViewModel> inviteViewModelProvider;

    private Provider<KLine1Tab1ViewModel> kLine1Tab1ViewModelProvider;

    private Provider<KLine1Tab2ViewModel> kLine1Tab2ViewModelProvider;

    private Provider<KLine1Tab3ViewModel> kLine1Tab3ViewModelProvider;

    private Provider<KLine1ViewModel> kLine1ViewModelProvider;

    private Provider<KLine2ViewModel> kLine2ViewModelProvider;

    private Provider<KLine3ViewModel> kLine3ViewModelProvider;

    private Provider<KLineViewModel> kLineViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MPCBackupViewModel> mPCBackupViewModelProvider;

    private Provider<MarketViewModel> marketViewModelProvider;

    private Provider<MemeHistoryViewModel> memeHistoryViewModelProvider;

    private Provider<MemeHolderViewModel> memeHolderViewModelProvider;

    private Provider<MemeOrderViewModel> memeOrderViewModelProvider;

    private Provider<NetWorkManageViewModel> netWorkManageViewModelProvider;

    private Provider<NetworkAddViewModel> networkAddViewModelProvider;

    private Provider<PhoneValidViewModel> phoneValidViewModelProvider;

    private Provider<ReciverViewModel> reciverViewModelProvider;

    private Provider<SearchDappViewModel> searchDappViewModelProvider;

    private Provider<SearchMarketViewModel> searchMarketViewModelProvider;

    private Provider<SearchTokenViewModel> searchTokenViewModelProvider;

    private Provider<SendApproveViewModel> sendApproveViewModelProvider;

    private Provider<SendFinishViewModel> sendFinishViewModelProvider;

    private Provider<SendSwapViewModel> sendSwapViewModelProvider;

    private Provider<SendTransferViewModel> sendTransferViewModelProvider;

    private Provider<SendViewModel> sendViewModelProvider;

    private Provider<SettingViewModel> settingViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SwapBaseViewModel> swapBaseViewModelProvider;

    private Provider<SwapBridgeViewModel> swapBridgeViewModelProvider;

    private Provider<SwapMemeViewModel> swapMemeViewModelProvider;

    private Provider<TabAgentViewModel> tabAgentViewModelProvider;

    private Provider<TabDappViewModel> tabDappViewModelProvider;

    private Provider<TabHomeViewModel> tabHomeViewModelProvider;

    private Provider<TabMarketViewModel> tabMarketViewModelProvider;

    private Provider<TabMyViewModel> tabMyViewModelProvider;

    private Provider<TabSwapViewModel> tabSwapViewModelProvider;

    private Provider<TabTokenViewModel> tabTokenViewModelProvider;

    private Provider<TabTradeViewModel> tabTradeViewModelProvider;

    private Provider<TokenAddViewModel> tokenAddViewModelProvider;

    private Provider<TokenMarketInfoViewModel> tokenMarketInfoViewModelProvider;

    private Provider<TokenMarketSecurityViewModel> tokenMarketSecurityViewModelProvider;

    private Provider<TokenMarketTradeViewModel> tokenMarketTradeViewModelProvider;

    private Provider<TokenMarketViewModel> tokenMarketViewModelProvider;

    private Provider<TokenSelectViewModel> tokenSelectViewModelProvider;

    private Provider<TokenViewModel> tokenViewModelProvider;

    private Provider<TwoFAViewModel> twoFAViewModelProvider;

    private Provider<TxViewModel> txViewModelProvider;

    private Provider<UserProfileViewModel> userProfileViewModelProvider;

    private Provider<WalletAddViewModel> walletAddViewModelProvider;

    private Provider<WalletManageViewModel> walletManageViewModelProvider;

    private Provider<WalletSettingViewModel> walletSettingViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Runs during construction, so all 73 provider fields are non-null before
      // getHiltViewModelMap() can be called.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new AddressService per call, and a new WalletService with it. SendApproveViewModel
     * therefore ends up with two separate WalletService objects, one direct and one inside its
     * AddressService.
     */
    private AddressService addressService() {
      return new AddressService(new ChainService(), singletonCImpl.walletService(), new WalletAddressService());
    }

    /**
     * One TxService per call, each over its own ChainService.
     */
    private TxService txService() {
      return new TxService(new ChainService());
    }

    private InviteContractService inviteContractService() {
      // Mixes fresh and shared parts: ConfigService, ChainService, WalletService and UserService
      // are new, while DappActionService is the root's cached instance.
      return new InviteContractService(new ConfigService(), new ChainService(), singletonCImpl.walletService(), new UserService(), singletonCImpl.dappActionServiceProvider.get());
    }

    /**
     * All four parts are new, so MarketViewModel, KLineViewModel, SearchMarketViewModel and
     * TabMarketViewModel each own a separate MarketService.
     */
    private MarketService marketService() {
      return new MarketService(new MenuService(), new ChainService(), new PublicMarketQuotes(), new PublicMarketStream());
    }

    /**
     * Called only for TabHomeViewModel in this component; each call has its own UserService and
     * ChainService.
     */
    private HomeBalanceCacheService homeBalanceCacheService() {
      return new HomeBalanceCacheService(new UserService(), new ChainService());
    }

    /**
     * Called only for TabTokenViewModel; each call wraps a new UserService.
     */
    private HomeTokenCacheService homeTokenCacheService() {
      return new HomeTokenCacheService(new UserService());
    }

    /**
     * Assigns provider ids 0 to 72 in the same order as the provider fields. An id is the case
     * number that SwitchingProvider.get() switches on; id 7, for example, yields AssetViewModel.
     * An id without its matching case returns an object of another class than the field's type
     * promises, or hits the AssertionError.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountSecurityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.addressBookAddViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.addressBookListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.addressBookViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.addressHistoryListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.addressWalletListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.assetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.backupPwdViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.contractInviteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.createViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.dappBroswerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.dappMoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.deviceVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.emailValidViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.googleCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.googleStartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.googleValidViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.h5ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.importViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.inviteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.kLine1Tab1ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.kLine1Tab2ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.kLine1Tab3ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.kLine1ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.kLine2ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.kLine3ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.kLineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.mPCBackupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.marketViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.memeHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.memeHolderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.memeOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.netWorkManageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.networkAddViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.phoneValidViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.reciverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.searchDappViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.searchMarketViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.searchTokenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.sendApproveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.sendFinishViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.sendSwapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.sendTransferViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.sendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.swapBaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.swapBridgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.swapMemeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.tabAgentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.tabDappViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.tabHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.tabMarketViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.tabMyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.tabSwapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.tabTokenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.tabTradeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.tokenAddViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.tokenMarketInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.tokenMarketSecurityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.tokenMarketTradeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.tokenMarketViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.tokenSelectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.tokenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      this.twoFAViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67);
      this.txViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 68);
      this.userProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 69);
      this.walletAddViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 70);
      this.walletManageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 71);
      this.walletSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 72);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names and values are the providers above, cast to raw
      // Provider so the typed providers fit Provider<ViewModel>. ImmutableMap's builder throws at
      // build() on a duplicate key, and the expected size of 73 matches the entry count. The map
      // is rebuilt on every call, but its providers are the same objects each time.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(73).put("xyz.evvario.wallet.viewmodel.AboutViewModel", ((Provider) aboutViewModelProvider)).put("xyz.evvario.wallet.viewmodel.AccountSecurityViewModel", ((Provider) accountSecurityViewModelProvider)).put("xyz.evvario.wallet.viewmodel.AddressBookAddViewModel", ((Provider) addressBookAddViewModelProvider)).put("xyz.evvario.wallet.viewmodel.AddressBookListViewModel", ((Provider) addressBookListViewModelProvider)).put("xyz.evvario.wallet.viewmodel.AddressBookViewModel", ((Provider) addressBookViewModelProvider)).put("xyz.evvario.wallet.viewmodel.AddressHistoryListViewModel", ((Provider) addressHistoryListViewModelProvider)).put("xyz.evvario.wallet.viewmodel.AddressWalletListViewModel", ((Provider) addressWalletListViewModelProvider)).put("xyz.evvario.wallet.viewmodel.AssetViewModel", ((Provider) assetViewModelProvider)).put("xyz.evvario.wallet.viewmodel.BackupPwdViewModel", ((Provider) backupPwdViewModelProvider)).put("xyz.evvario.wallet.viewmodel.ContractInviteViewModel", ((Provider) contractInviteViewModelProvider)).put("xyz.evvario.wallet.viewmodel.CreateViewModel", ((Provider) createViewModelProvider)).put("xyz.evvario.wallet.viewmodel.DappBroswerViewModel", ((Provider) dappBroswerViewModelProvider)).put("xyz.evvario.wallet.viewmodel.DappMoreViewModel", ((Provider) dappMoreViewModelProvider)).put("xyz.evvario.wallet.viewmodel.DeviceVerificationViewModel", ((Provider) deviceVerificationViewModelProvider)).put("xyz.evvario.wallet.viewmodel.EmailValidViewModel", ((Provider) emailValidViewModelProvider)).put("xyz.evvario.wallet.viewmodel.GoogleCodeViewModel", ((Provider) googleCodeViewModelProvider)).put("xyz.evvario.wallet.viewmodel.GoogleStartViewModel", ((Provider) googleStartViewModelProvider)).put("xyz.evvario.wallet.viewmodel.GoogleValidViewModel", ((Provider) googleValidViewModelProvider)).put("xyz.evvario.wallet.viewmodel.H5ViewModel", ((Provider) h5ViewModelProvider)).put("xyz.evvario.wallet.viewmodel.HomeViewModel", ((Provider) homeViewModelProvider)).put("xyz.evvario.wallet.viewmodel.ImportViewModel", ((Provider) importViewModelProvider)).put("xyz.evvario.wallet.viewmodel.InviteViewModel", ((Provider) inviteViewModelProvider)).put("xyz.evvario.wallet.viewmodel.KLine1Tab1ViewModel", ((Provider) kLine1Tab1ViewModelProvider)).put("xyz.evvario.wallet.viewmodel.KLine1Tab2ViewModel", ((Provider) kLine1Tab2ViewModelProvider)).put("xyz.evvario.wallet.viewmodel.KLine1Tab3ViewModel", ((Provider) kLine1Tab3ViewModelProvider)).put("xyz.evvario.wallet.viewmodel.KLine1ViewModel", ((Provider) kLine1ViewModelProvider)).put("xyz.evvario.wallet.viewmodel.KLine2ViewModel", ((Provider) kLine2ViewModelProvider)).put("xyz.evvario.wallet.viewmodel.KLine3ViewModel", ((Provider) kLine3ViewModelProvider)).put("xyz.evvario.wallet.viewmodel.KLineViewModel", ((Provider) kLineViewModelProvider)).put("xyz.evvario.wallet.viewmodel.LoginViewModel", ((Provider) loginViewModelProvider)).put("xyz.evvario.wallet.viewmodel.MPCBackupViewModel", ((Provider) mPCBackupViewModelProvider)).put("xyz.evvario.wallet.viewmodel.MarketViewModel", ((Provider) marketViewModelProvider)).put("xyz.evvario.wallet.viewmodel.MemeHistoryViewModel", ((Provider) memeHistoryViewModelProvider)).put("xyz.evvario.wallet.viewmodel.MemeHolderViewModel", ((Provider) memeHolderViewModelProvider)).put("xyz.evvario.wallet.viewmodel.MemeOrderViewModel", ((Provider) memeOrderViewModelProvider)).put("xyz.evvario.wallet.viewmodel.NetWorkManageViewModel", ((Provider) netWorkManageViewModelProvider)).put("xyz.evvario.wallet.viewmodel.NetworkAddViewModel", ((Provider) networkAddViewModelProvider)).put("xyz.evvario.wallet.viewmodel.PhoneValidViewModel", ((Provider) phoneValidViewModelProvider)).put("xyz.evvario.wallet.viewmodel.ReciverViewModel", ((Provider) reciverViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SearchDappViewModel", ((Provider) searchDappViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SearchMarketViewModel", ((Provider) searchMarketViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SearchTokenViewModel", ((Provider) searchTokenViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SendApproveViewModel", ((Provider) sendApproveViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SendFinishViewModel", ((Provider) sendFinishViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SendSwapViewModel", ((Provider) sendSwapViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SendTransferViewModel", ((Provider) sendTransferViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SendViewModel", ((Provider) sendViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SettingViewModel", ((Provider) settingViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SplashViewModel", ((Provider) splashViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SwapBaseViewModel", ((Provider) swapBaseViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SwapBridgeViewModel", ((Provider) swapBridgeViewModelProvider)).put("xyz.evvario.wallet.viewmodel.SwapMemeViewModel", ((Provider) swapMemeViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TabAgentViewModel", ((Provider) tabAgentViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TabDappViewModel", ((Provider) tabDappViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TabHomeViewModel", ((Provider) tabHomeViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TabMarketViewModel", ((Provider) tabMarketViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TabMyViewModel", ((Provider) tabMyViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TabSwapViewModel", ((Provider) tabSwapViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TabTokenViewModel", ((Provider) tabTokenViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TabTradeViewModel", ((Provider) tabTradeViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TokenAddViewModel", ((Provider) tokenAddViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TokenMarketInfoViewModel", ((Provider) tokenMarketInfoViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TokenMarketSecurityViewModel", ((Provider) tokenMarketSecurityViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TokenMarketTradeViewModel", ((Provider) tokenMarketTradeViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TokenMarketViewModel", ((Provider) tokenMarketViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TokenSelectViewModel", ((Provider) tokenSelectViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TokenViewModel", ((Provider) tokenViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TwoFAViewModel", ((Provider) twoFAViewModelProvider)).put("xyz.evvario.wallet.viewmodel.TxViewModel", ((Provider) txViewModelProvider)).put("xyz.evvario.wallet.viewmodel.UserProfileViewModel", ((Provider) userProfileViewModelProvider)).put("xyz.evvario.wallet.viewmodel.WalletAddViewModel", ((Provider) walletAddViewModelProvider)).put("xyz.evvario.wallet.viewmodel.WalletManageViewModel", ((Provider) walletManageViewModelProvider)).put("xyz.evvario.wallet.viewmodel.WalletSettingViewModel", ((Provider) walletSettingViewModelProvider)).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map, so no view model has an assisted factory in this component.
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One class serves all 73 view-model bindings. Each instance remembers an id, and get() runs
     * the matching constructor with dependencies pulled through the three component references.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; the valid values are 0 through 72.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a complete object tree on every call. Arguments written as new
        // expressions or obtained from component helpers are fresh, while those read from a root
        // provider field, as in case 54, are shared.
        switch (id) {
          case 0: // xyz.evvario.wallet.viewmodel.AboutViewModel 
          // The cast to T is unchecked, so its correctness rests on the id-to-field pairing in
          // initialize().
          return (T) new AboutViewModel(new ConfigService());

          case 1: // xyz.evvario.wallet.viewmodel.AccountSecurityViewModel 
          // View models built with no arguments, like this one, take nothing from the graph beyond
          // being created.
          return (T) new AccountSecurityViewModel();

          case 2: // xyz.evvario.wallet.viewmodel.AddressBookAddViewModel 
          return (T) new AddressBookAddViewModel(viewModelCImpl.addressService(), new ChainService());

          case 3: // xyz.evvario.wallet.viewmodel.AddressBookListViewModel 
          return (T) new AddressBookListViewModel(viewModelCImpl.addressService());

          case 4: // xyz.evvario.wallet.viewmodel.AddressBookViewModel 
          return (T) new AddressBookViewModel(viewModelCImpl.addressService());

          case 5: // xyz.evvario.wallet.viewmodel.AddressHistoryListViewModel 
          return (T) new AddressHistoryListViewModel(viewModelCImpl.addressService());

          case 6: // xyz.evvario.wallet.viewmodel.AddressWalletListViewModel 
          // Needs only a WalletService, new per view model.
          return (T) new AddressWalletListViewModel(singletonCImpl.walletService());

          case 7: // xyz.evvario.wallet.viewmodel.AssetViewModel 
          // AssetViewModel receives three separate ChainService objects: the direct argument, the
          // one inside the new TxService and the one inside the new WalletService.
          return (T) new AssetViewModel(new ChainService(), new ChainAssetsService(), viewModelCImpl.txService(), singletonCImpl.walletService());

          case 8: // xyz.evvario.wallet.viewmodel.BackupPwdViewModel 
          return (T) new BackupPwdViewModel();

          case 9: // xyz.evvario.wallet.viewmodel.ContractInviteViewModel 
          // The invite service is new per view model but carries the root's shared
          // DappActionService.
          return (T) new ContractInviteViewModel(viewModelCImpl.inviteContractService());

          case 10: // xyz.evvario.wallet.viewmodel.CreateViewModel 
          return (T) new CreateViewModel(new UserService(), singletonCImpl.walletService(), new ChainService());

          case 11: // xyz.evvario.wallet.viewmodel.DappBroswerViewModel 
          return (T) new DappBroswerViewModel(new ChainService(), singletonCImpl.walletService());

          case 12: // xyz.evvario.wallet.viewmodel.DappMoreViewModel 
          return (T) new DappMoreViewModel(new ChainService(), new MenuService(), new DappService());

          case 13: // xyz.evvario.wallet.viewmodel.DeviceVerificationViewModel 
          return (T) new DeviceVerificationViewModel();

          case 14: // xyz.evvario.wallet.viewmodel.EmailValidViewModel 
          return (T) new EmailValidViewModel();

          case 15: // xyz.evvario.wallet.viewmodel.GoogleCodeViewModel 
          return (T) new GoogleCodeViewModel();

          case 16: // xyz.evvario.wallet.viewmodel.GoogleStartViewModel 
          return (T) new GoogleStartViewModel();

          case 17: // xyz.evvario.wallet.viewmodel.GoogleValidViewModel 
          return (T) new GoogleValidViewModel();

          case 18: // xyz.evvario.wallet.viewmodel.H5ViewModel 
          return (T) new H5ViewModel();

          case 19: // xyz.evvario.wallet.viewmodel.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.txService(), new ChainService(), new UserService());

          case 20: // xyz.evvario.wallet.viewmodel.ImportViewModel 
          return (T) new ImportViewModel(new UserService(), singletonCImpl.walletService());

          case 21: // xyz.evvario.wallet.viewmodel.InviteViewModel 
          return (T) new InviteViewModel(new UserService());

          case 22: // xyz.evvario.wallet.viewmodel.KLine1Tab1ViewModel 
          return (T) new KLine1Tab1ViewModel(new ChainAssetsService());

          case 23: // xyz.evvario.wallet.viewmodel.KLine1Tab2ViewModel 
          return (T) new KLine1Tab2ViewModel(new ChainService());

          case 24: // xyz.evvario.wallet.viewmodel.KLine1Tab3ViewModel 
          return (T) new KLine1Tab3ViewModel();

          case 25: // xyz.evvario.wallet.viewmodel.KLine1ViewModel 
          return (T) new KLine1ViewModel();

          case 26: // xyz.evvario.wallet.viewmodel.KLine2ViewModel 
          return (T) new KLine2ViewModel();

          case 27: // xyz.evvario.wallet.viewmodel.KLine3ViewModel 
          return (T) new KLine3ViewModel();

          case 28: // xyz.evvario.wallet.viewmodel.KLineViewModel 
          // KLineViewModel gets a new MarketService, whose construction creates four more new
          // objects.
          return (T) new KLineViewModel(viewModelCImpl.marketService(), new ChainService());

          case 29: // xyz.evvario.wallet.viewmodel.LoginViewModel 
          return (T) new LoginViewModel(new UserService());

          case 30: // xyz.evvario.wallet.viewmodel.MPCBackupViewModel 
          return (T) new MPCBackupViewModel();

          case 31: // xyz.evvario.wallet.viewmodel.MarketViewModel 
          return (T) new MarketViewModel(viewModelCImpl.marketService());

          case 32: // xyz.evvario.wallet.viewmodel.MemeHistoryViewModel 
          return (T) new MemeHistoryViewModel(new ChainService(), singletonCImpl.walletService(), viewModelCImpl.txService());

          case 33: // xyz.evvario.wallet.viewmodel.MemeHolderViewModel 
          return (T) new MemeHolderViewModel(singletonCImpl.walletService(), new ChainService(), viewModelCImpl.txService());

          case 34: // xyz.evvario.wallet.viewmodel.MemeOrderViewModel 
          return (T) new MemeOrderViewModel();

          case 35: // xyz.evvario.wallet.viewmodel.NetWorkManageViewModel 
          return (T) new NetWorkManageViewModel(singletonCImpl.walletService());

          case 36: // xyz.evvario.wallet.viewmodel.NetworkAddViewModel 
          return (T) new NetworkAddViewModel(new ChainService());

          case 37: // xyz.evvario.wallet.viewmodel.PhoneValidViewModel 
          return (T) new PhoneValidViewModel();

          case 38: // xyz.evvario.wallet.viewmodel.ReciverViewModel 
          return (T) new ReciverViewModel(new ChainService(), singletonCImpl.walletService());

          case 39: // xyz.evvario.wallet.viewmodel.SearchDappViewModel 
          return (T) new SearchDappViewModel(new DappService());

          case 40: // xyz.evvario.wallet.viewmodel.SearchMarketViewModel 
          return (T) new SearchMarketViewModel(new ChainService(), viewModelCImpl.marketService(), new ChainAssetsService());

          case 41: // xyz.evvario.wallet.viewmodel.SearchTokenViewModel 
          return (T) new SearchTokenViewModel(singletonCImpl.walletService(), new ChainService(), new ChainAssetsService());

          case 42: // xyz.evvario.wallet.viewmodel.SendApproveViewModel 
          // WalletService appears twice, once directly and once inside the AddressService from
          // addressService(), and the two are different objects. The same holds for the
          // SendSwapViewModel and SendTransferViewModel cases.
          return (T) new SendApproveViewModel(singletonCImpl.walletService(), new ChainService(), viewModelCImpl.addressService(), viewModelCImpl.txService());

          case 43: // xyz.evvario.wallet.viewmodel.SendFinishViewModel 
          return (T) new SendFinishViewModel(singletonCImpl.walletService(), new ChainService());

          case 44: // xyz.evvario.wallet.viewmodel.SendSwapViewModel 
          return (T) new SendSwapViewModel(singletonCImpl.walletService(), new ChainService(), viewModelCImpl.addressService(), viewModelCImpl.txService());

          case 45: // xyz.evvario.wallet.viewmodel.SendTransferViewModel 
          return (T) new SendTransferViewModel(singletonCImpl.walletService(), new ChainService(), viewModelCImpl.addressService(), viewModelCImpl.txService());

          case 46: // xyz.evvario.wallet.viewmodel.SendViewModel 
          return (T) new SendViewModel(new ChainService(), singletonCImpl.walletService());

          case 47: // xyz.evvario.wallet.viewmodel.SettingViewModel 
          return (T) new SettingViewModel(new ConfigService());

          case 48: // xyz.evvario.wallet.viewmodel.SplashViewModel 
          return (T) new SplashViewModel(new UserService());

          case 49: // xyz.evvario.wallet.viewmodel.SwapBaseViewModel 
          // All four arguments are new, so this ConfigService and TxService are not shared with
          // any other view model.
          return (T) new SwapBaseViewModel(singletonCImpl.walletService(), new ChainService(), new ConfigService(), viewModelCImpl.txService());

          case 50: // xyz.evvario.wallet.viewmodel.SwapBridgeViewModel 
          return (T) new SwapBridgeViewModel();

          case 51: // xyz.evvario.wallet.viewmodel.SwapMemeViewModel 
          return (T) new SwapMemeViewModel(singletonCImpl.walletService(), new ChainService(), new ConfigService());

          case 52: // xyz.evvario.wallet.viewmodel.TabAgentViewModel 
          return (T) new TabAgentViewModel(new ChainService());

          case 53: // xyz.evvario.wallet.viewmodel.TabDappViewModel 
          return (T) new TabDappViewModel(new ChainService(), new MenuService(), new DappService());

          case 54: // xyz.evvario.wallet.viewmodel.TabHomeViewModel 
          // The only view model here that receives a root singleton directly. AccountEquityService
          // is cached by DoubleCheck, so every TabHomeViewModel shares it, while its other
          // arguments are new.
          return (T) new TabHomeViewModel(singletonCImpl.walletService(), new ChainService(), new MenuService(), viewModelCImpl.homeBalanceCacheService(), singletonCImpl.accountEquityServiceProvider.get());

          case 55: // xyz.evvario.wallet.viewmodel.TabMarketViewModel 
          return (T) new TabMarketViewModel(singletonCImpl.walletService(), new ChainService(), viewModelCImpl.marketService(), new MenuService());

          case 56: // xyz.evvario.wallet.viewmodel.TabMyViewModel 
          return (T) new TabMyViewModel(new ConfigService());

          case 57: // xyz.evvario.wallet.viewmodel.TabSwapViewModel 
          return (T) new TabSwapViewModel(new ConfigService());

          case 58: // xyz.evvario.wallet.viewmodel.TabTokenViewModel 
          // Receives a cache service object created by homeTokenCacheService() for this view model
          // alone.
          return (T) new TabTokenViewModel(viewModelCImpl.homeTokenCacheService());

          case 59: // xyz.evvario.wallet.viewmodel.TabTradeViewModel 
          return (T) new TabTradeViewModel(viewModelCImpl.txService());

          case 60: // xyz.evvario.wallet.viewmodel.TokenAddViewModel 
          return (T) new TokenAddViewModel(new ChainAssetsService(), new ChainService(), singletonCImpl.walletService());

          case 61: // xyz.evvario.wallet.viewmodel.TokenMarketInfoViewModel 
          return (T) new TokenMarketInfoViewModel();

          case 62: // xyz.evvario.wallet.viewmodel.TokenMarketSecurityViewModel 
          return (T) new TokenMarketSecurityViewModel();

          case 63: // xyz.evvario.wallet.viewmodel.TokenMarketTradeViewModel 
          return (T) new TokenMarketTradeViewModel();

          case 64: // xyz.evvario.wallet.viewmodel.TokenMarketViewModel 
          return (T) new TokenMarketViewModel(new ChainService(), new ChainAssetsService(), singletonCImpl.walletService());

          case 65: // xyz.evvario.wallet.viewmodel.TokenSelectViewModel 
          return (T) new TokenSelectViewModel(singletonCImpl.walletService(), new ChainService());

          case 66: // xyz.evvario.wallet.viewmodel.TokenViewModel 
          return (T) new TokenViewModel(new ChainService(), new ChainAssetsService(), singletonCImpl.walletService());

          case 67: // xyz.evvario.wallet.viewmodel.TwoFAViewModel 
          return (T) new TwoFAViewModel();

          case 68: // xyz.evvario.wallet.viewmodel.TxViewModel 
          return (T) new TxViewModel(singletonCImpl.walletService(), viewModelCImpl.txService(), new ChainService());

          case 69: // xyz.evvario.wallet.viewmodel.UserProfileViewModel 
          return (T) new UserProfileViewModel(new UserService());

          case 70: // xyz.evvario.wallet.viewmodel.WalletAddViewModel 
          return (T) new WalletAddViewModel(new UserService(), singletonCImpl.walletService(), new ChainService());

          case 71: // xyz.evvario.wallet.viewmodel.WalletManageViewModel 
          return (T) new WalletManageViewModel(singletonCImpl.walletService());

          case 72: // xyz.evvario.wallet.viewmodel.WalletSettingViewModel 
          return (T) new WalletSettingViewModel(new UserService());

          // Reached only by an id outside 0 to 72; the AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the root and the activity components. It holds one cached
   * ActivityRetainedLifecycle and hands out ActivityCBuilders that carry it as their parent.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so repeated getActivityRetainedLifecycle() calls on one component
     * return the same lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Sets up the provider before any caller can reach the component.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The lifecycle is created on its first request and then stays fixed for this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists here, and it delegates to Hilt's lifecycle module factory.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Obtains the lifecycle from the ActivityRetainedComponentManager lifecycle module
          // factory rather than constructing it here.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any other id fails with an AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. Only SyncService receives a field, and its TxService is built fresh for
   * each injection.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    private TxService txService() {
      return new TxService(new ChainService());
    }

    @Override
    public void injectSyncService(SyncService syncService) {
      injectSyncService2(syncService);
    }

    @CanIgnoreReturnValue
    private SyncService injectSyncService2(SyncService instance) {
      // Each SyncService gets its own TxService with its own ChainService.
      SyncService_MembersInjector.injectTxService(instance, txService());
      return instance;
    }
  }

  /**
   * Root component. It owns the cached singletons, builds retained and service child builders and
   * injects the App object. WalletService comes from a plain factory method rather than a cached
   * provider, so callers across all scopes receive separate instances.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Passed to every child builder and SwitchingProvider so they can call back into the root's
     * helpers and provider fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Not wrapped in DoubleCheck, so each get() builds a new AppService. Only the DoubleCheck.lazy
     * created in injectApp2 caches it.
     */
    private Provider<AppService> appServiceProvider;

    /**
     * Cached DappActionService, shared by ReownService, InviteContractService and
     * DappBroswerActivity.
     */
    private Provider<DappActionService> dappActionServiceProvider;

    /**
     * Cached ReownService, given to HomeActivity and DappBroswerActivity.
     */
    private Provider<ReownService> reownServiceProvider;

    /**
     * Cached AccountEquityService, read only by the TabHomeViewModel case.
     */
    private Provider<AccountEquityService> accountEquityServiceProvider;

    /**
     * Cached; read only while building CctpFundingService.
     */
    private Provider<CctpFundingApi> cctpFundingApiProvider;

    /**
     * Cached; shared by CctpFundingService and every HyperliquidNativeTradingService.
     */
    private Provider<HyperliquidNativeApi> hyperliquidNativeApiProvider;

    /**
     * Cached; injected into PerpetualFundingActivity.
     */
    private Provider<CctpFundingService> cctpFundingServiceProvider;

    /**
     * Cached; read only while building JupiterStockTradeService.
     */
    private Provider<OkxStockClient> okxStockClientProvider;

    /**
     * Cached; injected into XStockBuyFragment.
     */
    private Provider<JupiterStockTradeService> jupiterStockTradeServiceProvider;

    private SingletonCImpl() {

      // Only creates provider wrappers; no service is constructed until a provider's get() runs.
      initialize();

    }

    /**
     * Each call returns a new WalletService with four newly built parts. It is called from every
     * scope, so no two requests receive the same WalletService object from this method.
     */
    private WalletService walletService() {
      return new WalletService(new ChainService(), new ChainAssetsService(), new WalletAddressBalanceService(), new WalletAddressService());
    }

    /**
     * Not cached: a new HyperliquidNativeTradingService per call over the shared HyperliquidNativeApi.
     */
    private HyperliquidNativeTradingService hyperliquidNativeTradingService() {
      // The API argument comes from the DoubleCheck provider, so it is created on the first
      // trading-service request and reused afterwards.
      return new HyperliquidNativeTradingService(walletService(), hyperliquidNativeApiProvider.get());
    }

    /**
     * Provider fields are assigned in field order, not id order: id 2 is set before id 1. A
     * SwitchingProvider reads other providers only inside get(), which runs after initialize() has
     * finished, so the order of these assignments has no effect on wiring.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.appServiceProvider = new SwitchingProvider<>(singletonCImpl, 0);
      // ReownService (case 1) asks for DappActionService through this provider. Whichever of the
      // two is requested first, the shared DappActionService is created only once.
      this.dappActionServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.reownServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      // Built once, on its first request, which in this graph comes from the TabHomeViewModel
      // case.
      this.accountEquityServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      // The trading singletons (@Singleton classes): each is built once, on first use.
      this.cctpFundingApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.hyperliquidNativeApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      // CctpFundingService reads the two API providers above when it is first built, so it is
      // constructed over the same cached API objects that the trading services use.
      this.cctpFundingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.okxStockClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      // JupiterStockTradeService is cached. The WalletService, ChainService and TxService it is
      // constructed with are therefore created once, on its first request, and not replaced
      // afterwards.
      this.jupiterStockTradeServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so this component contributes no value to that setting.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call creates a builder that will produce a separate retained component with its own
      // lifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Service components skip the activity chain and link straight to the root.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    @CanIgnoreReturnValue
    private App injectApp2(App instance) {
      // DoubleCheck.lazy gives App a Lazy that builds AppService on its first get() and returns
      // that object afterwards. A second injectApp call would make a new Lazy, and so a new
      // AppService, because appServiceProvider does not cache.
      App_MembersInjector.injectAppService(instance, DoubleCheck.lazy(appServiceProvider));
      return instance;
    }

    /**
     * Root-level dispatcher for ids 0 to 8, numbered as in initialize(). Cached ids are reached
     * only through their DoubleCheck wrappers, so their cases run at most once per root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // xyz.evvario.wallet.service.AppService 
          // Five new services per AppService; none of them comes from a cached provider.
          return (T) new AppService(new ConfigService(), new ChainService(), new ChainAssetsService(), new MenuService(), new DappService());

          case 1: // xyz.evvario.wallet.service.ReownService 
          // Reads dappActionServiceProvider, so building ReownService also builds the shared
          // DappActionService if nothing has requested it yet.
          return (T) new ReownService(singletonCImpl.walletService(), singletonCImpl.dappActionServiceProvider.get());

          case 2: // xyz.evvario.wallet.service.DappActionService 
          // Its fresh WalletService and ChainService are created only once, because this id is
          // reached through DoubleCheck.
          return (T) new DappActionService(singletonCImpl.walletService(), new ChainService());

          case 3: // xyz.evvario.wallet.portfolio.AccountEquityService 
          // Takes no dependencies and is constructed directly on its first request.
          return (T) new AccountEquityService();

          case 4: // xyz.evvario.wallet.trading.perps.CctpFundingApi 
          return (T) new CctpFundingApi();

          case 5: // xyz.evvario.wallet.trading.perps.HyperliquidNativeApi 
          return (T) new HyperliquidNativeApi();

          case 6: // xyz.evvario.wallet.trading.perps.CctpFundingService 
          // Pulls both API singletons through their providers, so the first use of the funding
          // service may also trigger construction of either API.
          return (T) new CctpFundingService(singletonCImpl.walletService(), singletonCImpl.cctpFundingApiProvider.get(), singletonCImpl.hyperliquidNativeApiProvider.get());

          case 7: // xyz.evvario.wallet.trading.stocks.OkxStockClient 
          return (T) new OkxStockClient();

          case 8: // xyz.evvario.wallet.trading.stocks.JupiterStockTradeService 
          // The TxService is built inline with its own ChainService, separate from the
          // ChainService passed beside it.
          return (T) new JupiterStockTradeService(singletonCImpl.okxStockClientProvider.get(), singletonCImpl.walletService(), new ChainService(), new TxService(new ChainService()));

          // Any id other than 0 to 8 throws an AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
