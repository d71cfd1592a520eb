/*
 * Builds WalletManageViewModel from a single WalletService. The factory keeps a provider, and
 * get() asks it for a service on each call and passes it to newInstance, which calls the
 * constructor. create() is the static way to wrap a provider.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.WalletService;

public final class WalletManageViewModel_Factory implements Factory<WalletManageViewModel> {
  private final Provider<WalletService> walletServiceProvider;

  public WalletManageViewModel_Factory(Provider<WalletService> walletServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public WalletManageViewModel get() {
    // The WalletService is fetched when get() runs, not when the factory is built; a new view
    // model comes back each time.
    return newInstance(walletServiceProvider.get());
  }

  public static WalletManageViewModel_Factory create(
      Provider<WalletService> walletServiceProvider) {
    return new WalletManageViewModel_Factory(walletServiceProvider);
  }

  /**
   * Builds the view model from a WalletService the caller already holds, without a provider.
   */
  public static WalletManageViewModel newInstance(WalletService walletService) {
    return new WalletManageViewModel(walletService);
  }
}
