/*
 * Sets the walletService field of a POPCopy from a Provider, implementing Dagger's
 * MembersInjector. injectMembers reads the Provider once per call and passes the value to the
 * static setter.
 */
package xyz.evvario.wallet.pop;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.evvario.wallet.service.WalletService;

public final class POPCopy_MembersInjector implements MembersInjector<POPCopy> {
  private final Provider<WalletService> walletServiceProvider;

  public POPCopy_MembersInjector(Provider<WalletService> walletServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
  }

  public static MembersInjector<POPCopy> create(Provider<WalletService> walletServiceProvider) {
    return new POPCopy_MembersInjector(walletServiceProvider);
  }

  @Override
  public void injectMembers(POPCopy instance) {
    injectWalletService(instance, walletServiceProvider.get());
  }

  public static void injectWalletService(POPCopy instance, WalletService walletService) {
    // Direct assignment, so the field must not be private to POPCopy.
    instance.walletService = walletService;
  }
}
