/*
 * Builds SendApproveViewModel instances for Dagger from four service providers kept since
 * construction. Each get() call pulls one wallet, chain, address and tx service from its provider
 * and hands them to newInstance, which runs the view model constructor. create() is the static way
 * to wrap a set of providers, and newInstance serves callers that already hold the services.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.AddressService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.WalletService;

public final class SendApproveViewModel_Factory implements Factory<SendApproveViewModel> {
  /**
   * Providers are stored instead of services, so lookup waits until get() and runs again on every
   * call.
   */
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<AddressService> addressServiceProvider;

  private final Provider<TxService> txServiceProvider;

  public SendApproveViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<AddressService> addressServiceProvider,
      Provider<TxService> txServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.addressServiceProvider = addressServiceProvider;
    this.txServiceProvider = txServiceProvider;
  }

  @Override
  public SendApproveViewModel get() {
    // Each call yields a fresh view model, and whether the services are shared between calls
    // depends only on each provider's scope.
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get(), addressServiceProvider.get(), txServiceProvider.get());
  }

  public static SendApproveViewModel_Factory create(
      Provider<WalletService> walletServiceProvider, Provider<ChainService> chainServiceProvider,
      Provider<AddressService> addressServiceProvider, Provider<TxService> txServiceProvider) {
    return new SendApproveViewModel_Factory(walletServiceProvider, chainServiceProvider, addressServiceProvider, txServiceProvider);
  }

  public static SendApproveViewModel newInstance(WalletService walletService,
      ChainService chainService, AddressService addressService, TxService txService) {
    return new SendApproveViewModel(walletService, chainService, addressService, txService);
  }
}
