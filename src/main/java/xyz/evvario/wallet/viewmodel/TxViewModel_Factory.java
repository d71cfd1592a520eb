/*
 * Builds TxViewModel instances for Dagger. It keeps providers for the wallet, transaction and
 * chain services. get() draws one service from each at call time and passes them to newInstance,
 * which calls the view model constructor. create() is the static way to bundle three providers
 * into a factory.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.WalletService;

public final class TxViewModel_Factory implements Factory<TxViewModel> {
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<TxService> txServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  public TxViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<TxService> txServiceProvider, Provider<ChainService> chainServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.txServiceProvider = txServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public TxViewModel get() {
    // Order is wallet, transaction, chain, matching the TxViewModel constructor; services are
    // requested on each call.
    return newInstance(walletServiceProvider.get(), txServiceProvider.get(), chainServiceProvider.get());
  }

  public static TxViewModel_Factory create(Provider<WalletService> walletServiceProvider,
      Provider<TxService> txServiceProvider, Provider<ChainService> chainServiceProvider) {
    return new TxViewModel_Factory(walletServiceProvider, txServiceProvider, chainServiceProvider);
  }

  /**
   * Builds the view model from services the caller already holds; no providers are involved.
   */
  public static TxViewModel newInstance(WalletService walletService, TxService txService,
      ChainService chainService) {
    return new TxViewModel(walletService, txService, chainService);
  }
}
