/*
 * Constructs DappBroswerViewModel from a ChainService and a WalletService. The factory holds a
 * provider for each, and get() resolves both and forwards them to newInstance.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.WalletService;

public final class DappBroswerViewModel_Factory implements Factory<DappBroswerViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  public DappBroswerViewModel_Factory(Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public DappBroswerViewModel get() {
    // The chain service is fetched before the wallet service, matching the constructor's argument
    // order, and every call produces a new view model.
    return newInstance(chainServiceProvider.get(), walletServiceProvider.get());
  }

  public static DappBroswerViewModel_Factory create(Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    return new DappBroswerViewModel_Factory(chainServiceProvider, walletServiceProvider);
  }

  /**
   * Static entry point that skips the providers when the caller already holds both services.
   */
  public static DappBroswerViewModel newInstance(ChainService chainService,
      WalletService walletService) {
    return new DappBroswerViewModel(chainService, walletService);
  }
}
