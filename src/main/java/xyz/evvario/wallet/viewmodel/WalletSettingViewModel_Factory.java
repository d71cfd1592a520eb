/*
 * Builds WalletSettingViewModel from one UserService. The factory stores a provider, and get()
 * pulls a service at call time and passes it to newInstance, which runs the constructor. create()
 * wraps a given provider in a new factory.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.UserService;

public final class WalletSettingViewModel_Factory implements Factory<WalletSettingViewModel> {
  private final Provider<UserService> userServiceProvider;

  public WalletSettingViewModel_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public WalletSettingViewModel get() {
    // A new WalletSettingViewModel is built on every call, using whatever the provider returns at
    // that moment.
    return newInstance(userServiceProvider.get());
  }

  public static WalletSettingViewModel_Factory create(
      Provider<UserService> userServiceProvider) {
    return new WalletSettingViewModel_Factory(userServiceProvider);
  }

  /**
   * Lets a caller that already holds a UserService build the view model directly.
   */
  public static WalletSettingViewModel newInstance(UserService userService) {
    return new WalletSettingViewModel(userService);
  }
}
