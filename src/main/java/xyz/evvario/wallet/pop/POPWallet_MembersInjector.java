/*
 * Sets the walletService field of a POPWallet from a Provider, implementing Dagger's
 * MembersInjector. injectMembers reads the Provider once per call and passes the value to the
 * static setter.
 */
package xyz.evvario.wallet.pop;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.evvario.wallet.service.WalletService;

public final class POPWallet_MembersInjector implements MembersInjector<POPWallet> {
  private final Provider<WalletService> walletServiceProvider;

  public POPWallet_MembersInjector(Provider<WalletService> walletServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
  }

  public static MembersInjector<POPWallet> create(Provider<WalletService> walletServiceProvider) {
    return new POPWallet_MembersInjector(walletServiceProvider);
  }

  @Override
  public void injectMembers(POPWallet instance) {
    injectWalletService(instance, walletServiceProvider.get());
  }

  public static void injectWalletService(POPWallet instance, WalletService walletService) {
    // Direct assignment, so the field must not be private.
    instance.walletService = walletService;
  }
}
