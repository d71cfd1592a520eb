/*
 * Sets the walletService and balanceCacheService fields of a POPNetwork from two Providers,
 * implementing Dagger's MembersInjector. create stores the Providers in a new injector.
 * injectMembers resolves each Provider once and passes the result to its static setter, which
 * callers may also use directly.
 */
package xyz.evvario.wallet.pop;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.evvario.wallet.service.HomeBalanceCacheService;
import xyz.evvario.wallet.service.WalletService;

public final class POPNetwork_MembersInjector implements MembersInjector<POPNetwork> {
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<HomeBalanceCacheService> balanceCacheServiceProvider;

  public POPNetwork_MembersInjector(Provider<WalletService> walletServiceProvider,
      Provider<HomeBalanceCacheService> balanceCacheServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.balanceCacheServiceProvider = balanceCacheServiceProvider;
  }

  public static MembersInjector<POPNetwork> create(Provider<WalletService> walletServiceProvider,
      Provider<HomeBalanceCacheService> balanceCacheServiceProvider) {
    return new POPNetwork_MembersInjector(walletServiceProvider, balanceCacheServiceProvider);
  }

  @Override
  public void injectMembers(POPNetwork instance) {
    injectWalletService(instance, walletServiceProvider.get());
    // Runs after the wallet service is set, and reads its own Provider independently, so the two
    // fields need not come from the same scope.
    injectBalanceCacheService(instance, balanceCacheServiceProvider.get());
  }

  public static void injectWalletService(POPNetwork instance, WalletService walletService) {
    instance.walletService = walletService;
  }

  public static void injectBalanceCacheService(POPNetwork instance,
      HomeBalanceCacheService balanceCacheService) {
    // The parameter name differs from the HomeBalanceCacheService type, but the field it writes
    // must be named balanceCacheService and be non-private.
    instance.balanceCacheService = balanceCacheService;
  }
}
