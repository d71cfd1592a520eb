/*
 * Builds WalletAddViewModel objects from providers of the user, wallet and chain services. The
 * constructor only stores the three providers. get resolves them in order and hands the values to
 * newInstance, which calls the view model constructor.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.UserService;
import xyz.evvario.wallet.service.WalletService;

public final class WalletAddViewModel_Factory implements Factory<WalletAddViewModel> {
  /**
   * The user-service provider is resolved first, and its value is the view model's first
   * constructor argument.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  public WalletAddViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<WalletService> walletServiceProvider, Provider<ChainService> chainServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public WalletAddViewModel get() {
    // Each call resolves all three providers and returns a new view model. Whether the services
    // are shared between view models depends on each provider's scope.
    return newInstance(userServiceProvider.get(), walletServiceProvider.get(), chainServiceProvider.get());
  }

  public static WalletAddViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<WalletService> walletServiceProvider, Provider<ChainService> chainServiceProvider) {
    return new WalletAddViewModel_Factory(userServiceProvider, walletServiceProvider, chainServiceProvider);
  }

  /**
   * The parameter order user, wallet, chain must match the WalletAddViewModel constructor. Callers
   * holding the services can construct directly through this method.
   */
  public static WalletAddViewModel newInstance(UserService userService,
      WalletService walletService, ChainService chainService) {
    return new WalletAddViewModel(userService, walletService, chainService);
  }
}
