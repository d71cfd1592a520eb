/*
 * Creates MemeHolderViewModel from a WalletService, a ChainService and a TxService. One Provider
 * per service is stored at construction, get() resolves them, and newInstance() calls the
 * constructor. Unlike the zero-dependency factories, create() returns a new factory each time.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.WalletService;

public final class MemeHolderViewModel_Factory implements Factory<MemeHolderViewModel> {
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<TxService> txServiceProvider;

  public MemeHolderViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<TxService> txServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.txServiceProvider = txServiceProvider;
  }

  @Override
  public MemeHolderViewModel get() {
    // Resolution runs wallet, then chain, then tx. This order differs from MemeHistoryViewModel's,
    // so the arguments must keep following this class's own newInstance() signature.
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get(), txServiceProvider.get());
  }

  public static MemeHolderViewModel_Factory create(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<TxService> txServiceProvider) {
    return new MemeHolderViewModel_Factory(walletServiceProvider, chainServiceProvider, txServiceProvider);
  }

  /**
   * Parameter order wallet, chain, tx matches the MemeHolderViewModel constructor. newInstance()
   * bypasses the providers entirely.
   */
  public static MemeHolderViewModel newInstance(WalletService walletService,
      ChainService chainService, TxService txService) {
    return new MemeHolderViewModel(walletService, chainService, txService);
  }
}
