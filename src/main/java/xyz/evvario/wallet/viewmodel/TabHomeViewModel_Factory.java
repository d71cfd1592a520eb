/*
 * Creates TabHomeViewModel from five dependencies: wallet, chain, menu, the home balance cache and
 * the account equity service. Each is held as a Provider, and get() resolves all five in that
 * order before calling newInstance(), which invokes the constructor in the same order. The
 * constructor and create() take the providers in that order too, so a new dependency must be added
 * consistently across the fields, constructor, create(), get() and newInstance().
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.portfolio.AccountEquityService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.HomeBalanceCacheService;
import xyz.evvario.wallet.service.MenuService;
import xyz.evvario.wallet.service.WalletService;

public final class TabHomeViewModel_Factory implements Factory<TabHomeViewModel> {
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<MenuService> menuServiceProvider;

  /**
   * Unlike the other provider fields, this name drops the Service suffix; its value feeds the
   * constructor's fourth parameter.
   */
  private final Provider<HomeBalanceCacheService> homeBalanceCacheProvider;

  private final Provider<AccountEquityService> accountEquityServiceProvider;

  public TabHomeViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<MenuService> menuServiceProvider,
      Provider<HomeBalanceCacheService> homeBalanceCacheProvider,
      Provider<AccountEquityService> accountEquityServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.menuServiceProvider = menuServiceProvider;
    this.homeBalanceCacheProvider = homeBalanceCacheProvider;
    this.accountEquityServiceProvider = accountEquityServiceProvider;
  }

  /**
   * Builds a new view model on every call; providers are resolved left to right, so a failure in a
   * later one happens after the earlier ones were already obtained.
   */
  @Override
  public TabHomeViewModel get() {
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get(), menuServiceProvider.get(), homeBalanceCacheProvider.get(), accountEquityServiceProvider.get());
  }

  public static TabHomeViewModel_Factory create(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<MenuService> menuServiceProvider,
      Provider<HomeBalanceCacheService> homeBalanceCacheProvider,
      Provider<AccountEquityService> accountEquityServiceProvider) {
    return new TabHomeViewModel_Factory(walletServiceProvider, chainServiceProvider, menuServiceProvider, homeBalanceCacheProvider, accountEquityServiceProvider);
  }

  public static TabHomeViewModel newInstance(WalletService walletService,
      ChainService chainService, MenuService menuService, HomeBalanceCacheService homeBalanceCache,
      AccountEquityService accountEquityService) {
    return new TabHomeViewModel(walletService, chainService, menuService, homeBalanceCache, accountEquityService);
  }
}
