/*
 * Builds AddressWalletListViewModel from a WalletService, which is fetched from the stored
 * Provider on every get() call.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.WalletService;

public final class AddressWalletListViewModel_Factory implements Factory<AddressWalletListViewModel> {
  private final Provider<WalletService> walletServiceProvider;

  public AddressWalletListViewModel_Factory(Provider<WalletService> walletServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public AddressWalletListViewModel get() {
    // Each call yields a new view model, and the provider decides whether the WalletService passed
    // in is new or shared.
    return newInstance(walletServiceProvider.get());
  }

  /**
   * create() and the public constructor do the same thing: both just store the provider.
   */
  public static AddressWalletListViewModel_Factory create(
      Provider<WalletService> walletServiceProvider) {
    return new AddressWalletListViewModel_Factory(walletServiceProvider);
  }

  public static AddressWalletListViewModel newInstance(WalletService walletService) {
    return new AddressWalletListViewModel(walletService);
  }
}
