/*
 * Builds SearchDappViewModel for Dagger from a DappService provider. get reads the provider at
 * call time and hands the service to newInstance, so each get yields a new view model; create and
 * newInstance build the factory or the view model directly.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.DappService;

public final class SearchDappViewModel_Factory implements Factory<SearchDappViewModel> {
  private final Provider<DappService> dappServiceProvider;

  public SearchDappViewModel_Factory(Provider<DappService> dappServiceProvider) {
    this.dappServiceProvider = dappServiceProvider;
  }

  @Override
  public SearchDappViewModel get() {
    // The service is fetched here rather than in the constructor, so the provider's own scoping
    // decides whether instances are shared.
    return newInstance(dappServiceProvider.get());
  }

  public static SearchDappViewModel_Factory create(
      Provider<DappService> dappServiceProvider) {
    return new SearchDappViewModel_Factory(dappServiceProvider);
  }

  public static SearchDappViewModel newInstance(DappService dappService) {
    return new SearchDappViewModel(dappService);
  }
}
