/*
 * Dagger factory that builds an InviteViewModel from one UserService provider. The provider is
 * stored at construction and read on every get call, and create returns a fresh factory each time
 * because of that stored state.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.UserService;

public final class InviteViewModel_Factory implements Factory<InviteViewModel> {
  private final Provider<UserService> userServiceProvider;

  /**
   * Only stores the provider; no UserService is requested until get.
   */
  public InviteViewModel_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public InviteViewModel get() {
    // A UserService is requested on each call, so its lifetime is up to the provider.
    return newInstance(userServiceProvider.get());
  }

  public static InviteViewModel_Factory create(Provider<UserService> userServiceProvider) {
    return new InviteViewModel_Factory(userServiceProvider);
  }

  /**
   * Direct construction path for callers that already have a UserService.
   */
  public static InviteViewModel newInstance(UserService userService) {
    return new InviteViewModel(userService);
  }
}
