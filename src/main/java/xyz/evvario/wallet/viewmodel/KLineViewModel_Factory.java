/*
 * Creates KLineViewModel from a MarketService and a ChainService. The constructor stores one
 * Provider per dependency, get() asks each provider for a value, and newInstance() passes both
 * values to the ViewModel constructor.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.MarketService;

public final class KLineViewModel_Factory implements Factory<KLineViewModel> {
  private final Provider<MarketService> marketServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  public KLineViewModel_Factory(Provider<MarketService> marketServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    this.marketServiceProvider = marketServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public KLineViewModel get() {
    // The providers are queried again on every get(), market first and then chain. Whether two
    // ViewModels share a service depends on those providers, not on this factory.
    return newInstance(marketServiceProvider.get(), chainServiceProvider.get());
  }

  public static KLineViewModel_Factory create(
      Provider<MarketService> marketServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    return new KLineViewModel_Factory(marketServiceProvider, chainServiceProvider);
  }

  /**
   * newInstance() skips the providers, so callers must supply both services themselves.
   */
  public static KLineViewModel newInstance(MarketService marketService, ChainService chainService) {
    return new KLineViewModel(marketService, chainService);
  }
}
