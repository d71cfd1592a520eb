/*
 * Produces SendTransferViewModel instances for Dagger from four service providers saved at
 * construction. On each get() call, the wallet, chain, address and tx providers are each resolved
 * once, and the services are passed to newInstance, which calls the view model constructor.
 * create() is the static wrapper for a provider set, and newInstance suits callers that already
 * hold the services.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.AddressService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.WalletService;

public final class SendTransferViewModel_Factory implements Factory<SendTransferViewModel> {
  /**
   * Providers are kept instead of resolved services, so every lookup is postponed until get() and
   * repeated per call.
   */
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<TxService> txServiceProvider;

  public SendTransferViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<AddressService> addressServiceProvider,
      Provider<TxService> txServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.txServiceProvider = txServiceProvider;
  }

  @Override
  public SendTransferViewModel get() {
    // Each call returns a new view model, and whether the services are shared depends only on how
    // each provider is scoped.
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get(), addressServiceProvider.get(), txServiceProvider.get());
  }

  public static SendTransferViewModel_Factory create(
      Provider<WalletService> walletServiceProvider, Provider<ChainService> chainServiceProvider,
      Provider<AddressService> addressServiceProvider, Provider<TxService> txServiceProvider) {
    return new SendTransferViewModel_Factory(walletServiceProvider, chainServiceProvider, addressServiceProvider, txServiceProvider);
  }

  public static SendTransferViewModel newInstance(WalletService walletService,
      ChainService chainService, AddressService addressService, TxService txService) {
    return new SendTransferViewModel(walletService, chainService, addressService, txService);
  }
}
