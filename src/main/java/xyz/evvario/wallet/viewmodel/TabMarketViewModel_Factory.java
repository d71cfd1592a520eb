/*
 * Creates TabMarketViewModel from wallet, chain, market and menu services. The factory stores one
 * Provider per service; get() resolves them in that order and passes the results to newInstance(),
 * which calls the view model constructor. create() returns a new factory that wraps the given
 * providers.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.MarketService;
import xyz.evvario.wallet.service.MenuService;
import xyz.evvario.wallet.service.WalletService;

public final class TabMarketViewModel_Factory implements Factory<TabMarketViewModel> {
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<MarketService> marketServiceProvider;

  private final Provider<MenuService> menuServiceProvider;

  /**
   * Providers are only stored here; no service is requested until get() is called.
   */
  public TabMarketViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<MarketService> marketServiceProvider,
      Provider<MenuService> menuServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.marketServiceProvider = marketServiceProvider;
    this.menuServiceProvider = menuServiceProvider;
  }

  /**
   * Each call resolves all four providers again and returns a distinct view model; any reuse of
   * services comes from the providers themselves.
   */
  @Override
  public TabMarketViewModel get() {
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get(), marketServiceProvider.get(), menuServiceProvider.get());
  }

  public static TabMarketViewModel_Factory create(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<MarketService> marketServiceProvider,
      Provider<MenuService> menuServiceProvider) {
    return new TabMarketViewModel_Factory(walletServiceProvider, chainServiceProvider, marketServiceProvider, menuServiceProvider);
  }

  /**
   * Takes already-resolved services in wallet, chain, market, menu order, matching the
   * constructor.
   */
  public static TabMarketViewModel newInstance(WalletService walletService,
      ChainService chainService, MarketService marketService, MenuService menuService) {
    return new TabMarketViewModel(walletService, chainService, marketService, menuService);
  }
}
