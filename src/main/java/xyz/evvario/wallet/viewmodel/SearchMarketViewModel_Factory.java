/*
 * Builds SearchMarketViewModel for Dagger from three providers: chain, market and chain-assets
 * services. The factory only holds the providers; get reads all three at call time and passes the
 * services to newInstance, which constructs a new view model on each call.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainAssetsService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.MarketService;

public final class SearchMarketViewModel_Factory implements Factory<SearchMarketViewModel> {
  /**
   * The three provider fields are set once in the constructor and never reassigned, so one factory
   * always draws from the same sources.
   */
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<MarketService> marketServiceProvider;

  private final Provider<ChainAssetsService> chainAssetsServiceProvider;

  public SearchMarketViewModel_Factory(Provider<ChainService> chainServiceProvider,
      Provider<MarketService> marketServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.marketServiceProvider = marketServiceProvider;
    this.chainAssetsServiceProvider = chainAssetsServiceProvider;
  }

  @Override
  public SearchMarketViewModel get() {
    // The argument order is chain, market, then chain assets; it must match newInstance and the
    // view model constructor, because a swap between same-shaped parameters would not compile only
    // when their types differ.
    return newInstance(chainServiceProvider.get(), marketServiceProvider.get(), chainAssetsServiceProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory; unlike the single-instance
   * factories, it keeps no shared copy because each call may bring different providers.
   */
  public static SearchMarketViewModel_Factory create(Provider<ChainService> chainServiceProvider,
      Provider<MarketService> marketServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider) {
    return new SearchMarketViewModel_Factory(chainServiceProvider, marketServiceProvider, chainAssetsServiceProvider);
  }

  public static SearchMarketViewModel newInstance(ChainService chainService,
      MarketService marketService, ChainAssetsService chainAssetsService) {
    return new SearchMarketViewModel(chainService, marketService, chainAssetsService);
  }
}
