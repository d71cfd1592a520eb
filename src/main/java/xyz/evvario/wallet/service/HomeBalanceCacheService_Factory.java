/*
 * Constructs HomeBalanceCacheService from a UserService and a ChainService, implementing Dagger's
 * Factory. create stores both Providers. Each get() resolves them and builds a fresh instance.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeBalanceCacheService_Factory implements Factory<HomeBalanceCacheService> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  public HomeBalanceCacheService_Factory(Provider<UserService> userServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public HomeBalanceCacheService get() {
    // Any caching across calls has to come from the Provider's scope, since this method always
    // constructs a new object.
    return newInstance(userServiceProvider.get(), chainServiceProvider.get());
  }

  public static HomeBalanceCacheService_Factory create(Provider<UserService> userServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    return new HomeBalanceCacheService_Factory(userServiceProvider, chainServiceProvider);
  }

  public static HomeBalanceCacheService newInstance(UserService userService,
      ChainService chainService) {
    return new HomeBalanceCacheService(userService, chainService);
  }
}
