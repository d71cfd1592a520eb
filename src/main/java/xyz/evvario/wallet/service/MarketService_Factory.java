/*
 * Constructs MarketService from a MenuService, a ChainService, a PublicMarketQuotes and a
 * PublicMarketStream, implementing Dagger's Factory. create stores the four Providers in a new
 * factory. get() resolves each one on every call and hands the results to newInstance, which calls
 * the MarketService constructor.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketService_Factory implements Factory<MarketService> {
  private final Provider<MenuService> menuServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<PublicMarketQuotes> publicQuotesProvider;

  private final Provider<PublicMarketStream> publicStreamProvider;

  public MarketService_Factory(Provider<MenuService> menuServiceProvider,
      Provider<ChainService> chainServiceProvider,
      Provider<PublicMarketQuotes> publicQuotesProvider,
      Provider<PublicMarketStream> publicStreamProvider) {
    this.menuServiceProvider = menuServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.publicQuotesProvider = publicQuotesProvider;
    this.publicStreamProvider = publicStreamProvider;
  }

  @Override
  public MarketService get() {
    // Resolved in the order menu, chain, quotes, then stream; a new MarketService is created each
    // time.
    return newInstance(menuServiceProvider.get(), chainServiceProvider.get(), publicQuotesProvider.get(), publicStreamProvider.get());
  }

  public static MarketService_Factory create(Provider<MenuService> menuServiceProvider,
      Provider<ChainService> chainServiceProvider,
      Provider<PublicMarketQuotes> publicQuotesProvider,
      Provider<PublicMarketStream> publicStreamProvider) {
    return new MarketService_Factory(menuServiceProvider, chainServiceProvider, publicQuotesProvider, publicStreamProvider);
  }

  /**
   * Argument order must match the MarketService constructor: menu, chain, quotes, then stream.
   */
  public static MarketService newInstance(MenuService menuService, ChainService chainService,
      PublicMarketQuotes publicQuotes, PublicMarketStream publicStream) {
    return new MarketService(menuService, chainService, publicQuotes, publicStream);
  }
}
