/*
 * Constructs HomeTokenCacheService from a single UserService, implementing Dagger's Factory. get()
 * resolves the Provider on every call and builds a new instance through newInstance.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTokenCacheService_Factory implements Factory<HomeTokenCacheService> {
  private final Provider<UserService> usersProvider;

  public HomeTokenCacheService_Factory(Provider<UserService> usersProvider) {
    this.usersProvider = usersProvider;
  }

  @Override
  public HomeTokenCacheService get() {
    return newInstance(usersProvider.get());
  }

  public static HomeTokenCacheService_Factory create(Provider<UserService> usersProvider) {
    return new HomeTokenCacheService_Factory(usersProvider);
  }

  /**
   * Lets callers supply a UserService directly, bypassing the Provider.
   */
  public static HomeTokenCacheService newInstance(UserService users) {
    return new HomeTokenCacheService(users);
  }
}
