/*
 * Builds NetworkAddViewModel for Dagger from a ChainService provider. get reads the provider at
 * call time and hands the service to newInstance, so each get yields a new view model; create and
 * newInstance build the factory or the view model directly.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;

public final class NetworkAddViewModel_Factory implements Factory<NetworkAddViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  public NetworkAddViewModel_Factory(Provider<ChainService> chainServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public NetworkAddViewModel get() {
    // The service is fetched here rather than in the constructor, so the provider's own scoping
    // decides whether instances are shared.
    return newInstance(chainServiceProvider.get());
  }

  public static NetworkAddViewModel_Factory create(
      Provider<ChainService> chainServiceProvider) {
    return new NetworkAddViewModel_Factory(chainServiceProvider);
  }

  public static NetworkAddViewModel newInstance(ChainService chainService) {
    return new NetworkAddViewModel(chainService);
  }
}
