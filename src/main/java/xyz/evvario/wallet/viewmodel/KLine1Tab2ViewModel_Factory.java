/*
 * Builds KLine1Tab2ViewModel for Dagger from one ChainService provider. The provider is stored at
 * construction and resolved on every get call, and the result goes to newInstance. Because of that
 * stored provider, each create call returns a new factory.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;

public final class KLine1Tab2ViewModel_Factory implements Factory<KLine1Tab2ViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  /**
   * Keeps the provider without calling it, so no ChainService exists before the first get.
   */
  public KLine1Tab2ViewModel_Factory(Provider<ChainService> chainServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public KLine1Tab2ViewModel get() {
    // Each call asks the provider again, so whether the ChainService is shared depends on the
    // provider.
    return newInstance(chainServiceProvider.get());
  }

  public static KLine1Tab2ViewModel_Factory create(
      Provider<ChainService> chainServiceProvider) {
    return new KLine1Tab2ViewModel_Factory(chainServiceProvider);
  }

  /**
   * Construction path for callers that already hold a ChainService.
   */
  public static KLine1Tab2ViewModel newInstance(ChainService chainService) {
    return new KLine1Tab2ViewModel(chainService);
  }
}
