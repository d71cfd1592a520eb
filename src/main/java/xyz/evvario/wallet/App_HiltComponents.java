/*
 * Declares the Dagger component tree behind the wallet app's Hilt injection. SingletonC is the
 * root, with ActivityRetainedC and ServiceC under it; ActivityRetainedC parents ActivityC and
 * ViewModelC, ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. A
 * parent reaches a child only through one of the small builder modules at the end of the file,
 * which names the child as a subcomponent and binds its Builder to the matching Hilt builder type.
 * Hilt's component managers fetch those builders through the entry-point interfaces each component
 * implements, so components are opened top down as the application, activities, fragments, views
 * and services appear. A class is injected by the component whose GeneratedInjector interface that
 * component extends, and every child also sees all bindings of its ancestors.
 */
package xyz.evvario.wallet;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import xyz.evvario.wallet.activity.AboutActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.AccountSecurityActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.AddWalletActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.AddressBookActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.AddressBookAddActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.BackupPwdActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.CreateActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.DappBroswerActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.DappMoreActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.DeviceVerificationActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.EmailValidActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.GoogleCodeActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.GoogleStartActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.GoogleValidActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.H5Activity_GeneratedInjector;
import xyz.evvario.wallet.activity.HomeActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.ImportActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.InviteActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.KLineActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.LoginActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.MPCBackupActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.NetworkAddActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.NetworkManageActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.PhoneValidActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.ReciverActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SearchDAppActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SearchMarketActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SearchTokenActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SelectTokenActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SendActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SendApproveActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SendContractActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SendFinishActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SendSwapActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SendTransferActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.SettingActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.TokenActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.TokenAddActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.TwoFAActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.TxActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.UserProfileActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.WalletEntryActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.WalletManageActivity_GeneratedInjector;
import xyz.evvario.wallet.activity.WalletSettingActivity_GeneratedInjector;
import xyz.evvario.wallet.fragments.AddressBookListFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.AddressHistoryListFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.AddressWalletListFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.AssetFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.KLine1Fragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.KLine1Tab1Fragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.KLine1Tab2Fragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.KLine1Tab3Fragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.KLine2Fragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.KLine3Fragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.MarketFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.MemeHistoryFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.MemeHolderFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.MemeOrderFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.SwapBaseFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.SwapMemeFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.TabAgentFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.TabDappFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.TabHomeFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.TabMarketFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.TabMyFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.TabSwapFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.TabTokenFragment_GeneratedInjector;
import xyz.evvario.wallet.fragments.TabTradeFragment_GeneratedInjector;
import xyz.evvario.wallet.pop.POPAddressType_GeneratedInjector;
import xyz.evvario.wallet.pop.POPAssets_GeneratedInjector;
import xyz.evvario.wallet.pop.POPBackup_GeneratedInjector;
import xyz.evvario.wallet.pop.POPCopy_GeneratedInjector;
import xyz.evvario.wallet.pop.POPGas_GeneratedInjector;
import xyz.evvario.wallet.pop.POPNetwork_GeneratedInjector;
import xyz.evvario.wallet.pop.POPProtocol_GeneratedInjector;
import xyz.evvario.wallet.pop.POPSlippage_GeneratedInjector;
import xyz.evvario.wallet.pop.POPWallet_GeneratedInjector;
import xyz.evvario.wallet.service.SyncService_GeneratedInjector;
import xyz.evvario.wallet.trading.perps.PerpetualFundingActivity_GeneratedInjector;
import xyz.evvario.wallet.trading.perps.PerpetualTradeActivity_GeneratedInjector;
import xyz.evvario.wallet.trading.perps.PerpetualTradeFragment_GeneratedInjector;
import xyz.evvario.wallet.trading.stocks.XStockBuyActivity_GeneratedInjector;
import xyz.evvario.wallet.trading.stocks.XStockBuyFragment_GeneratedInjector;
import xyz.evvario.wallet.viewmodel.AboutViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.AccountSecurityViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.AddressBookAddViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.AddressBookListViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.AddressBookViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.AddressHistoryListViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.AddressWalletListViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.AssetViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.BackupPwdViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.ContractInviteViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.CreateViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.DappBroswerViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.DappMoreViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.DeviceVerificationViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.EmailValidViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.GoogleCodeViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.GoogleStartViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.GoogleValidViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.H5ViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.HomeViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.ImportViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.InviteViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.KLine1Tab1ViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.KLine1Tab2ViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.KLine1Tab3ViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.KLine1ViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.KLine2ViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.KLine3ViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.KLineViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.LoginViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.MPCBackupViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.MarketViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.MemeHistoryViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.MemeHolderViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.MemeOrderViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.NetWorkManageViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.NetworkAddViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.PhoneValidViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.ReciverViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SearchDappViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SearchMarketViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SearchTokenViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SendApproveViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SendFinishViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SendSwapViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SendTransferViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SendViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SettingViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SplashViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SwapBaseViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SwapBridgeViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.SwapMemeViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TabAgentViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TabDappViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TabHomeViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TabMarketViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TabMyViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TabSwapViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TabTokenViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TabTradeViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TokenAddViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TokenMarketInfoViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TokenMarketSecurityViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TokenMarketTradeViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TokenMarketViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TokenSelectViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TokenViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TwoFAViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.TxViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.UserProfileViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.WalletAddViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.WalletManageViewModel_HiltModules;
import xyz.evvario.wallet.viewmodel.WalletSettingViewModel_HiltModules;

/**
 * Acts only as a namespace for the nested components and modules; Dagger reads the annotations on
 * the nested types, and the holder itself keeps no state.
 */
public final class App_HiltComponents {
  /**
   * Private so the holder can never be instantiated; every useful member is a static nested type.
   */
  private App_HiltComponents() {}

  /**
   * Innermost component, for views built with a fragment-aware context. It lists no modules and
   * extends no injector, so it only passes through the bindings of FragmentC, ActivityC,
   * ActivityRetainedC and SingletonC. ViewWithFragmentCBuilderModule, installed by FragmentC, is
   * the only module here that names it, so that is its one way into the tree.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * The empty body inherits from ViewWithFragmentComponentBuilder the method that takes the View
     * and the build method; Hilt's view component manager obtains this builder from FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Injects the listed fragments: each extended GeneratedInjector interface adds an inject method
   * for one fragment type, called on a FragmentC built for that fragment instance. Installing
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child, and
   * ViewWithFragmentComponentBuilderEntryPoint exposes that builder to views that need fragment
   * bindings. DefaultViewModelFactories.FragmentEntryPoint hands a fragment the inputs it uses to
   * wrap its default ViewModel factory, so ViewModels requested from fragments are also built
   * through ViewModelC.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      AddressBookListFragment_GeneratedInjector,
      AddressHistoryListFragment_GeneratedInjector,
      AddressWalletListFragment_GeneratedInjector,
      AssetFragment_GeneratedInjector,
      KLine1Fragment_GeneratedInjector,
      KLine1Tab1Fragment_GeneratedInjector,
      KLine1Tab2Fragment_GeneratedInjector,
      KLine1Tab3Fragment_GeneratedInjector,
      KLine2Fragment_GeneratedInjector,
      KLine3Fragment_GeneratedInjector,
      MarketFragment_GeneratedInjector,
      MemeHistoryFragment_GeneratedInjector,
      MemeHolderFragment_GeneratedInjector,
      MemeOrderFragment_GeneratedInjector,
      SwapBaseFragment_GeneratedInjector,
      SwapMemeFragment_GeneratedInjector,
      TabAgentFragment_GeneratedInjector,
      TabDappFragment_GeneratedInjector,
      TabHomeFragment_GeneratedInjector,
      TabMarketFragment_GeneratedInjector,
      TabMyFragment_GeneratedInjector,
      TabSwapFragment_GeneratedInjector,
      TabTokenFragment_GeneratedInjector,
      TabTradeFragment_GeneratedInjector,
      PerpetualTradeFragment_GeneratedInjector,
      XStockBuyFragment_GeneratedInjector {
    /**
     * Takes the Fragment instance before build, so bindings here can depend on it; the fragment
     * component manager fetches this builder from ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Injects the POP classes, each through its GeneratedInjector interface. Because the parent is
   * ActivityC, these views can use activity, retained and singleton bindings but nothing that only
   * FragmentC provides; a POP class needing fragment bindings cannot get them through this
   * component. It installs no modules of its own, so the View passed to its builder is the only
   * binding it adds.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent,
      POPAddressType_GeneratedInjector,
      POPAssets_GeneratedInjector,
      POPBackup_GeneratedInjector,
      POPCopy_GeneratedInjector,
      POPGas_GeneratedInjector,
      POPNetwork_GeneratedInjector,
      POPProtocol_GeneratedInjector,
      POPSlippage_GeneratedInjector,
      POPWallet_GeneratedInjector {
    /**
     * Takes the View before build; Hilt's view component manager gets this builder through
     * ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds one BindsModule per Hilt ViewModel, each putting a provider of that ViewModel into a map
   * keyed by its class name, while HiltViewModelFactory_ViewModelModule declares that map so it
   * exists even when empty. HiltViewModelFactory builds a fresh ViewModelC for each ViewModel it
   * creates and reads the map through ViewModelFactoriesEntryPoint; the chosen provider then
   * resolves constructor arguments from this component and its ancestors. A ViewModel listed here
   * also needs its KeyModule in ActivityRetainedC, or the factory never routes that class to this
   * map, so the two module lists must stay in step.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.BindsModule.class,
          AccountSecurityViewModel_HiltModules.BindsModule.class,
          AddressBookAddViewModel_HiltModules.BindsModule.class,
          AddressBookListViewModel_HiltModules.BindsModule.class,
          AddressBookViewModel_HiltModules.BindsModule.class,
          AddressHistoryListViewModel_HiltModules.BindsModule.class,
          AddressWalletListViewModel_HiltModules.BindsModule.class,
          AssetViewModel_HiltModules.BindsModule.class,
          BackupPwdViewModel_HiltModules.BindsModule.class,
          ContractInviteViewModel_HiltModules.BindsModule.class,
          CreateViewModel_HiltModules.BindsModule.class,
          DappBroswerViewModel_HiltModules.BindsModule.class,
          DappMoreViewModel_HiltModules.BindsModule.class,
          DeviceVerificationViewModel_HiltModules.BindsModule.class,
          EmailValidViewModel_HiltModules.BindsModule.class,
          GoogleCodeViewModel_HiltModules.BindsModule.class,
          GoogleStartViewModel_HiltModules.BindsModule.class,
          GoogleValidViewModel_HiltModules.BindsModule.class,
          H5ViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          ImportViewModel_HiltModules.BindsModule.class,
          InviteViewModel_HiltModules.BindsModule.class,
          KLine1Tab1ViewModel_HiltModules.BindsModule.class,
          KLine1Tab2ViewModel_HiltModules.BindsModule.class,
          KLine1Tab3ViewModel_HiltModules.BindsModule.class,
          KLine1ViewModel_HiltModules.BindsModule.class,
          KLine2ViewModel_HiltModules.BindsModule.class,
          KLine3ViewModel_HiltModules.BindsModule.class,
          KLineViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MPCBackupViewModel_HiltModules.BindsModule.class,
          MarketViewModel_HiltModules.BindsModule.class,
          MemeHistoryViewModel_HiltModules.BindsModule.class,
          MemeHolderViewModel_HiltModules.BindsModule.class,
          MemeOrderViewModel_HiltModules.BindsModule.class,
          NetWorkManageViewModel_HiltModules.BindsModule.class,
          NetworkAddViewModel_HiltModules.BindsModule.class,
          PhoneValidViewModel_HiltModules.BindsModule.class,
          ReciverViewModel_HiltModules.BindsModule.class,
          SearchDappViewModel_HiltModules.BindsModule.class,
          SearchMarketViewModel_HiltModules.BindsModule.class,
          SearchTokenViewModel_HiltModules.BindsModule.class,
          SendApproveViewModel_HiltModules.BindsModule.class,
          SendFinishViewModel_HiltModules.BindsModule.class,
          SendSwapViewModel_HiltModules.BindsModule.class,
          SendTransferViewModel_HiltModules.BindsModule.class,
          SendViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SwapBaseViewModel_HiltModules.BindsModule.class,
          SwapBridgeViewModel_HiltModules.BindsModule.class,
          SwapMemeViewModel_HiltModules.BindsModule.class,
          TabAgentViewModel_HiltModules.BindsModule.class,
          TabDappViewModel_HiltModules.BindsModule.class,
          TabHomeViewModel_HiltModules.BindsModule.class,
          TabMarketViewModel_HiltModules.BindsModule.class,
          TabMyViewModel_HiltModules.BindsModule.class,
          TabSwapViewModel_HiltModules.BindsModule.class,
          TabTokenViewModel_HiltModules.BindsModule.class,
          TabTradeViewModel_HiltModules.BindsModule.class,
          TokenAddViewModel_HiltModules.BindsModule.class,
          TokenMarketInfoViewModel_HiltModules.BindsModule.class,
          TokenMarketSecurityViewModel_HiltModules.BindsModule.class,
          TokenMarketTradeViewModel_HiltModules.BindsModule.class,
          TokenMarketViewModel_HiltModules.BindsModule.class,
          TokenSelectViewModel_HiltModules.BindsModule.class,
          TokenViewModel_HiltModules.BindsModule.class,
          TwoFAViewModel_HiltModules.BindsModule.class,
          TxViewModel_HiltModules.BindsModule.class,
          UserProfileViewModel_HiltModules.BindsModule.class,
          WalletAddViewModel_HiltModules.BindsModule.class,
          WalletManageViewModel_HiltModules.BindsModule.class,
          WalletSettingViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory receives this builder through ActivityC's creator entry point, sets the
    // SavedStateHandle and ViewModelLifecycle for the one ViewModel being created, then calls
    // build.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Injects every listed activity and is the child of ActivityRetainedC, so a single retained
   * component can outlive several activity instances across configuration changes while each
   * instance gets its own ActivityC. FragmentCBuilderModule and ViewCBuilderModule make FragmentC
   * and ViewC its children, and the matching entry points let the fragment and view managers fetch
   * those builders from here. HiltWrapper_ActivityModule exposes the activity instance as a
   * binding, and the two ViewModel entry points give the activity the factory inputs, key set and
   * ViewModelC builder it needs to create Hilt ViewModels.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      AboutActivity_GeneratedInjector,
      AccountSecurityActivity_GeneratedInjector,
      AddWalletActivity_GeneratedInjector,
      AddressBookActivity_GeneratedInjector,
      AddressBookAddActivity_GeneratedInjector,
      BackupPwdActivity_GeneratedInjector,
      CreateActivity_GeneratedInjector,
      DappBroswerActivity_GeneratedInjector,
      DappMoreActivity_GeneratedInjector,
      DeviceVerificationActivity_GeneratedInjector,
      EmailValidActivity_GeneratedInjector,
      GoogleCodeActivity_GeneratedInjector,
      GoogleStartActivity_GeneratedInjector,
      GoogleValidActivity_GeneratedInjector,
      H5Activity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      ImportActivity_GeneratedInjector,
      InviteActivity_GeneratedInjector,
      KLineActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MPCBackupActivity_GeneratedInjector,
      NetworkAddActivity_GeneratedInjector,
      NetworkManageActivity_GeneratedInjector,
      PhoneValidActivity_GeneratedInjector,
      ReciverActivity_GeneratedInjector,
      SearchDAppActivity_GeneratedInjector,
      SearchMarketActivity_GeneratedInjector,
      SearchTokenActivity_GeneratedInjector,
      SelectTokenActivity_GeneratedInjector,
      SendActivity_GeneratedInjector,
      SendApproveActivity_GeneratedInjector,
      SendContractActivity_GeneratedInjector,
      SendFinishActivity_GeneratedInjector,
      SendSwapActivity_GeneratedInjector,
      SendTransferActivity_GeneratedInjector,
      SettingActivity_GeneratedInjector,
      TokenActivity_GeneratedInjector,
      TokenAddActivity_GeneratedInjector,
      TwoFAActivity_GeneratedInjector,
      TxActivity_GeneratedInjector,
      UserProfileActivity_GeneratedInjector,
      WalletEntryActivity_GeneratedInjector,
      WalletManageActivity_GeneratedInjector,
      WalletSettingActivity_GeneratedInjector,
      PerpetualFundingActivity_GeneratedInjector,
      PerpetualTradeActivity_GeneratedInjector,
      XStockBuyActivity_GeneratedInjector {
    // Takes the Activity instance before build; the activity component manager obtains this
    // builder from ActivityRetainedC's ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Carries ActivityRetainedScoped, so a binding with that scope is created once per component and
   * shared by every ActivityC and ViewModelC below it; Hilt keeps this component in a ViewModel of
   * the activity, which is how it survives configuration changes. Each KeyModule adds one
   * ViewModel class name to the key set HiltViewModelFactory checks first: a requested class found
   * in the set is built through ViewModelC, any other falls back to the default factory. The
   * lifecycle and SavedStateHandle wrapper modules add retained-lifecycle and saved-state support.
   * The order of entries in this list does not affect how Dagger resolves bindings.
   */
  @Subcomponent(
      modules = {
          AboutViewModel_HiltModules.KeyModule.class,
          AccountSecurityViewModel_HiltModules.KeyModule.class,
          AddressBookAddViewModel_HiltModules.KeyModule.class,
          AddressBookListViewModel_HiltModules.KeyModule.class,
          AddressBookViewModel_HiltModules.KeyModule.class,
          AddressHistoryListViewModel_HiltModules.KeyModule.class,
          AddressWalletListViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AssetViewModel_HiltModules.KeyModule.class,
          BackupPwdViewModel_HiltModules.KeyModule.class,
          ContractInviteViewModel_HiltModules.KeyModule.class,
          CreateViewModel_HiltModules.KeyModule.class,
          DappBroswerViewModel_HiltModules.KeyModule.class,
          DappMoreViewModel_HiltModules.KeyModule.class,
          DeviceVerificationViewModel_HiltModules.KeyModule.class,
          EmailValidViewModel_HiltModules.KeyModule.class,
          GoogleCodeViewModel_HiltModules.KeyModule.class,
          GoogleStartViewModel_HiltModules.KeyModule.class,
          GoogleValidViewModel_HiltModules.KeyModule.class,
          H5ViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          ImportViewModel_HiltModules.KeyModule.class,
          InviteViewModel_HiltModules.KeyModule.class,
          KLine1Tab1ViewModel_HiltModules.KeyModule.class,
          KLine1Tab2ViewModel_HiltModules.KeyModule.class,
          KLine1Tab3ViewModel_HiltModules.KeyModule.class,
          KLine1ViewModel_HiltModules.KeyModule.class,
          KLine2ViewModel_HiltModules.KeyModule.class,
          KLine3ViewModel_HiltModules.KeyModule.class,
          KLineViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MPCBackupViewModel_HiltModules.KeyModule.class,
          MarketViewModel_HiltModules.KeyModule.class,
          MemeHistoryViewModel_HiltModules.KeyModule.class,
          MemeHolderViewModel_HiltModules.KeyModule.class,
          MemeOrderViewModel_HiltModules.KeyModule.class,
          NetWorkManageViewModel_HiltModules.KeyModule.class,
          NetworkAddViewModel_HiltModules.KeyModule.class,
          PhoneValidViewModel_HiltModules.KeyModule.class,
          ReciverViewModel_HiltModules.KeyModule.class,
          SearchDappViewModel_HiltModules.KeyModule.class,
          SearchMarketViewModel_HiltModules.KeyModule.class,
          SearchTokenViewModel_HiltModules.KeyModule.class,
          SendApproveViewModel_HiltModules.KeyModule.class,
          SendFinishViewModel_HiltModules.KeyModule.class,
          SendSwapViewModel_HiltModules.KeyModule.class,
          SendTransferViewModel_HiltModules.KeyModule.class,
          SendViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SwapBaseViewModel_HiltModules.KeyModule.class,
          SwapBridgeViewModel_HiltModules.KeyModule.class,
          SwapMemeViewModel_HiltModules.KeyModule.class,
          TabAgentViewModel_HiltModules.KeyModule.class,
          TabDappViewModel_HiltModules.KeyModule.class,
          TabHomeViewModel_HiltModules.KeyModule.class,
          TabMarketViewModel_HiltModules.KeyModule.class,
          TabMyViewModel_HiltModules.KeyModule.class,
          TabSwapViewModel_HiltModules.KeyModule.class,
          TabTokenViewModel_HiltModules.KeyModule.class,
          TabTradeViewModel_HiltModules.KeyModule.class,
          TokenAddViewModel_HiltModules.KeyModule.class,
          TokenMarketInfoViewModel_HiltModules.KeyModule.class,
          TokenMarketSecurityViewModel_HiltModules.KeyModule.class,
          TokenMarketTradeViewModel_HiltModules.KeyModule.class,
          TokenMarketViewModel_HiltModules.KeyModule.class,
          TokenSelectViewModel_HiltModules.KeyModule.class,
          TokenViewModel_HiltModules.KeyModule.class,
          TwoFAViewModel_HiltModules.KeyModule.class,
          TxViewModel_HiltModules.KeyModule.class,
          UserProfileViewModel_HiltModules.KeyModule.class,
          WalletAddViewModel_HiltModules.KeyModule.class,
          WalletManageViewModel_HiltModules.KeyModule.class,
          WalletSettingViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // The retained component manager fetches this builder through SingletonC's
    // ActivityRetainedComponentBuilderEntryPoint and builds one component for each retained
    // activity scope.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC whose only injector is SyncService's; it installs no modules, so the
   * service sees the singleton bindings plus the Service instance passed to its builder.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent,
      SyncService_GeneratedInjector {
    /**
     * Obtained by the service component manager through SingletonC's
     * ServiceComponentBuilderEntryPoint, with a new ServiceC built for each service instance.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      App_GeneratedInjector {
  }

  /**
   * Installed by FragmentC; listing ViewWithFragmentC under subcomponents is what attaches that
   * component to the tree.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which makes FragmentC a child of the activity component and gives
   * fragments every activity binding.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentBuilderEntryPoint on ActivityC return FragmentC.Builder under the
     * library's FragmentComponentBuilder type; subcomponent builders are unscoped, so each request
     * yields a new builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC alongside FragmentCBuilderModule, so ViewC and FragmentC are siblings
   * and a ViewC never sees fragment bindings.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Lets ViewComponentBuilderEntryPoint on ActivityC return ViewC.Builder as a
     * ViewComponentBuilder, with a new builder on each request.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ViewModelC is a sibling of ActivityC rather than its child:
   * ViewModels can draw on retained and singleton bindings but never on the Activity instance.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * A ViewModelComponentBuilder requested through ActivityC's creator entry point is resolved
     * here by walking up to ActivityRetainedC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, placing ActivityC under the retained component so activity
   * instances recreated after a configuration change share one parent.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentBuilderEntryPoint on ActivityRetainedC return ActivityC.Builder under
     * the ActivityComponentBuilder type.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets the retained builder entry point on SingletonC return ActivityRetainedC.Builder as an
     * ActivityRetainedComponentBuilder, with a new builder on each request.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, making ServiceC a direct child of the root and a sibling of
   * ActivityRetainedC, so services share no retained or activity bindings.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Lets ServiceComponentBuilderEntryPoint on SingletonC return ServiceC.Builder under the
     * ServiceComponentBuilder type.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
