/*
 * Builds SplashViewModel instances for Dagger from one user service provider. Each get() call
 * resolves the provider and hands the service to newInstance, which calls the constructor, and
 * create() wraps the provider.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.UserService;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<UserService> userServiceProvider;

  public SplashViewModel_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public SplashViewModel get() {
    // Every call gives a new view model, and the provider is asked again each time.
    return newInstance(userServiceProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<UserService> userServiceProvider) {
    return new SplashViewModel_Factory(userServiceProvider);
  }

  public static SplashViewModel newInstance(UserService userService) {
    return new SplashViewModel(userService);
  }
}
