/*
 * Builds NetWorkManageViewModel for Dagger from a WalletService provider. get reads the provider
 * at call time and passes the service to newInstance, so each get yields a new view model; create
 * and newInstance build the factory or the view model directly.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.WalletService;

public final class NetWorkManageViewModel_Factory implements Factory<NetWorkManageViewModel> {
  private final Provider<WalletService> walletServiceProvider;

  public NetWorkManageViewModel_Factory(Provider<WalletService> walletServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public NetWorkManageViewModel get() {
    // The service is fetched here rather than in the constructor, so the provider's own scoping
    // decides whether instances are shared.
    return newInstance(walletServiceProvider.get());
  }

  public static NetWorkManageViewModel_Factory create(
      Provider<WalletService> walletServiceProvider) {
    return new NetWorkManageViewModel_Factory(walletServiceProvider);
  }

  public static NetWorkManageViewModel newInstance(WalletService walletService) {
    return new NetWorkManageViewModel(walletService);
  }
}
