/*
 * Creates MarketViewModel with a MarketService. The stored Provider is resolved inside get(), and
 * newInstance() passes the resolved service to the constructor.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.MarketService;

public final class MarketViewModel_Factory implements Factory<MarketViewModel> {
  private final Provider<MarketService> marketServiceProvider;

  public MarketViewModel_Factory(Provider<MarketService> marketServiceProvider) {
    this.marketServiceProvider = marketServiceProvider;
  }

  @Override
  public MarketViewModel get() {
    // The provider is asked for a service on every get(), so any sharing of MarketService between
    // ViewModels is decided by that provider.
    return newInstance(marketServiceProvider.get());
  }

  public static MarketViewModel_Factory create(Provider<MarketService> marketServiceProvider) {
    return new MarketViewModel_Factory(marketServiceProvider);
  }

  public static MarketViewModel newInstance(MarketService marketService) {
    return new MarketViewModel(marketService);
  }
}
