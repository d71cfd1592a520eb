/*
 * Supplies KLine1Tab1ViewModel to Dagger from a single ChainAssetsService provider. The
 * constructor only keeps the provider. Each get call resolves a ChainAssetsService and hands it to
 * newInstance, so every call yields a new view model. Because of the stored provider, create
 * builds a new factory each time.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainAssetsService;

public final class KLine1Tab1ViewModel_Factory implements Factory<KLine1Tab1ViewModel> {
  private final Provider<ChainAssetsService> chainAssetsServiceProvider;

  /**
   * No service is fetched here; the provider is first used when get runs.
   */
  public KLine1Tab1ViewModel_Factory(
      Provider<ChainAssetsService> chainAssetsServiceProvider) {
    this.chainAssetsServiceProvider = chainAssetsServiceProvider;
  }

  @Override
  public KLine1Tab1ViewModel get() {
    // The provider is called on every get, so a service instance is shared only if the provider
    // reuses it.
    return newInstance(chainAssetsServiceProvider.get());
  }

  public static KLine1Tab1ViewModel_Factory create(
      Provider<ChainAssetsService> chainAssetsServiceProvider) {
    return new KLine1Tab1ViewModel_Factory(chainAssetsServiceProvider);
  }

  /**
   * Builds the view model from a ChainAssetsService supplied directly, skipping the provider.
   */
  public static KLine1Tab1ViewModel newInstance(ChainAssetsService chainAssetsService) {
    return new KLine1Tab1ViewModel(chainAssetsService);
  }
}
