/*
 * Builds ReciverViewModel for Dagger from a ChainService provider and a WalletService provider.
 * get reads both providers at call time and passes the services to newInstance, which constructs a
 * new view model; create and newInstance let callers build the factory or the view model directly.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.WalletService;

public final class ReciverViewModel_Factory implements Factory<ReciverViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  public ReciverViewModel_Factory(Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public ReciverViewModel get() {
    // The chain service goes first and the wallet service second, matching the order of
    // newInstance's parameters and the view model's constructor.
    return newInstance(chainServiceProvider.get(), walletServiceProvider.get());
  }

  public static ReciverViewModel_Factory create(Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    return new ReciverViewModel_Factory(chainServiceProvider, walletServiceProvider);
  }

  public static ReciverViewModel newInstance(ChainService chainService,
      WalletService walletService) {
    return new ReciverViewModel(chainService, walletService);
  }
}
