/*
 * Creates ImportViewModel for Dagger from a UserService provider and a WalletService provider. The
 * constructor stores the providers. Each get call asks both providers for a service, in that
 * order, and passes the results to newInstance. Since the factory carries providers, create makes
 * a new one on each call.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.UserService;
import xyz.evvario.wallet.service.WalletService;

public final class ImportViewModel_Factory implements Factory<ImportViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  /**
   * Keeps the providers unresolved, so construction never triggers service creation.
   */
  public ImportViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public ImportViewModel get() {
    // Both providers are queried on every call, so two ImportViewModels share a service only if
    // its provider returns the same object.
    return newInstance(userServiceProvider.get(), walletServiceProvider.get());
  }

  public static ImportViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    return new ImportViewModel_Factory(userServiceProvider, walletServiceProvider);
  }

  /**
   * Lets callers build the view model from services they already hold, with no providers involved.
   */
  public static ImportViewModel newInstance(UserService userService,
      WalletService walletService) {
    return new ImportViewModel(userService, walletService);
  }
}
