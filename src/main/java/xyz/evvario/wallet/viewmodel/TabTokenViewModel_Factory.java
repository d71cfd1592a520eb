/*
 * Builds TabTokenViewModel instances for Dagger: get() fetches a HomeTokenCacheService from the
 * stored provider and passes it to newInstance(), which runs the constructor.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.HomeTokenCacheService;

public final class TabTokenViewModel_Factory implements Factory<TabTokenViewModel> {
  private final Provider<HomeTokenCacheService> cacheProvider;

  public TabTokenViewModel_Factory(Provider<HomeTokenCacheService> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TabTokenViewModel get() {
    return newInstance(cacheProvider.get());
  }

  /**
   * Wraps the provider without calling it; the service is first requested when get() runs.
   */
  public static TabTokenViewModel_Factory create(Provider<HomeTokenCacheService> cacheProvider) {
    return new TabTokenViewModel_Factory(cacheProvider);
  }

  public static TabTokenViewModel newInstance(HomeTokenCacheService cache) {
    return new TabTokenViewModel(cache);
  }
}
