/*
 * Builds UserProfileViewModel from one UserService. The factory stores a provider for it, and
 * get() pulls a service on each call and hands it to newInstance, which runs the constructor.
 * create() wraps a provider in a new factory.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.UserService;

public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  private final Provider<UserService> userServiceProvider;

  public UserProfileViewModel_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // The service is requested at call time, and every call returns a new UserProfileViewModel.
    return newInstance(userServiceProvider.get());
  }

  public static UserProfileViewModel_Factory create(Provider<UserService> userServiceProvider) {
    return new UserProfileViewModel_Factory(userServiceProvider);
  }

  /**
   * Lets a caller that already holds a UserService build the view model directly.
   */
  public static UserProfileViewModel newInstance(UserService userService) {
    return new UserProfileViewModel(userService);
  }
}
