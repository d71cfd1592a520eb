/*
 * Builds MemeHistoryViewModel from three services. The constructor stores a Provider each for
 * ChainService, WalletService and TxService, get() resolves all three, and newInstance() forwards
 * them to the ViewModel constructor. create() makes a new factory on each call rather than
 * returning a shared one.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.WalletService;

public final class MemeHistoryViewModel_Factory implements Factory<MemeHistoryViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  private final Provider<TxService> txServiceProvider;

  public MemeHistoryViewModel_Factory(Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider, Provider<TxService> txServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
    this.txServiceProvider = txServiceProvider;
  }

  @Override
  public MemeHistoryViewModel get() {
    // Arguments are resolved left to right, chain, wallet and then tx, and that order must match
    // newInstance()'s parameter list. Each get() fetches fresh values from the providers.
    return newInstance(chainServiceProvider.get(), walletServiceProvider.get(), txServiceProvider.get());
  }

  public static MemeHistoryViewModel_Factory create(Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider, Provider<TxService> txServiceProvider) {
    return new MemeHistoryViewModel_Factory(chainServiceProvider, walletServiceProvider, txServiceProvider);
  }

  /**
   * The parameter order chain, wallet, tx mirrors the MemeHistoryViewModel constructor. Callers of
   * newInstance() must supply all three services directly.
   */
  public static MemeHistoryViewModel newInstance(ChainService chainService,
      WalletService walletService, TxService txService) {
    return new MemeHistoryViewModel(chainService, walletService, txService);
  }
}
