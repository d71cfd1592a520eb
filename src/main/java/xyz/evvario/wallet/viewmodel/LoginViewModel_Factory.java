/*
 * Builds LoginViewModel around a UserService. The factory holds a Provider for the service, get()
 * resolves it, and newInstance() passes the result to the ViewModel constructor.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.UserService;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<UserService> userServiceProvider;

  public LoginViewModel_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public LoginViewModel get() {
    // A UserService is fetched from the provider on every call, so each new LoginViewModel gets
    // whatever instance that provider currently supplies.
    return newInstance(userServiceProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<UserService> userServiceProvider) {
    return new LoginViewModel_Factory(userServiceProvider);
  }

  public static LoginViewModel newInstance(UserService userService) {
    return new LoginViewModel(userService);
  }
}
