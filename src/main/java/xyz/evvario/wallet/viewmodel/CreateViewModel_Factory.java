/*
 * Produces CreateViewModel instances. The factory holds three providers, for the user, wallet and
 * chain services, and resolves each one on every get() before handing the three services to
 * newInstance.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.UserService;
import xyz.evvario.wallet.service.WalletService;

public final class CreateViewModel_Factory implements Factory<CreateViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  public CreateViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<WalletService> walletServiceProvider, Provider<ChainService> chainServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public CreateViewModel get() {
    // The providers are resolved in user, wallet, chain order on each call. If one throws,
    // construction stops and no view model is returned.
    return newInstance(userServiceProvider.get(), walletServiceProvider.get(), chainServiceProvider.get());
  }

  public static CreateViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<WalletService> walletServiceProvider, Provider<ChainService> chainServiceProvider) {
    return new CreateViewModel_Factory(userServiceProvider, walletServiceProvider, chainServiceProvider);
  }

  /**
   * Parameter order matches the CreateViewModel constructor, so code that already holds the
   * services can build one without going through providers.
   */
  public static CreateViewModel newInstance(UserService userService, WalletService walletService,
      ChainService chainService) {
    return new CreateViewModel(userService, walletService, chainService);
  }
}
