/*
 * Sets the walletService field of a POPAssets from a Provider, implementing Dagger's
 * MembersInjector. injectMembers reads the Provider once per call and passes the value to the
 * static setter.
 */
package xyz.evvario.wallet.pop;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.evvario.wallet.service.WalletService;

public final class POPAssets_MembersInjector implements MembersInjector<POPAssets> {
  private final Provider<WalletService> walletServiceProvider;

  public POPAssets_MembersInjector(Provider<WalletService> walletServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
  }

  public static MembersInjector<POPAssets> create(Provider<WalletService> walletServiceProvider) {
    return new POPAssets_MembersInjector(walletServiceProvider);
  }

  @Override
  public void injectMembers(POPAssets instance) {
    injectWalletService(instance, walletServiceProvider.get());
  }

  public static void injectWalletService(POPAssets instance, WalletService walletService) {
    // Direct assignment, so the field must not be private for this to compile.
    instance.walletService = walletService;
  }
}
