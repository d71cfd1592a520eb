/*
 * Creates SendSwapViewModel objects for Dagger from wallet, chain, address and tx service
 * providers captured at construction. A call to get() asks each provider for its service and
 * forwards the four results to newInstance, which invokes the view model constructor. The static
 * create() wraps a provider set, while newInstance is for callers that already hold the services.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.AddressService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.WalletService;

public final class SendSwapViewModel_Factory implements Factory<SendSwapViewModel> {
  /**
   * Holding providers rather than services defers each lookup until get() and repeats it on every
   * call.
   */
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<TxService> txServiceProvider;

  public SendSwapViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<AddressService> addressServiceProvider,
      Provider<TxService> txServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.txServiceProvider = txServiceProvider;
  }

  @Override
  public SendSwapViewModel get() {
    // Every call produces a new view model, and service sharing between calls depends only on each
    // provider's scope.
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get(), addressServiceProvider.get(), txServiceProvider.get());
  }

  public static SendSwapViewModel_Factory create(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<AddressService> addressServiceProvider,
      Provider<TxService> txServiceProvider) {
    return new SendSwapViewModel_Factory(walletServiceProvider, chainServiceProvider, addressServiceProvider, txServiceProvider);
  }

  public static SendSwapViewModel newInstance(WalletService walletService, ChainService chainService,
      AddressService addressService, TxService txService) {
    return new SendSwapViewModel(walletService, chainService, addressService, txService);
  }
}
