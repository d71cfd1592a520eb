/*
 * Constructs DappActionService from a WalletService and a ChainService, implementing Dagger's
 * Factory. create stores both Providers in a new factory. get() resolves them on every call and
 * forwards the results to newInstance.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DappActionService_Factory implements Factory<DappActionService> {
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  public DappActionService_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public DappActionService get() {
    // Wallet service is resolved before chain service, and a new DappActionService is made on each
    // call.
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get());
  }

  public static DappActionService_Factory create(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    return new DappActionService_Factory(walletServiceProvider, chainServiceProvider);
  }

  public static DappActionService newInstance(WalletService walletService,
      ChainService chainService) {
    return new DappActionService(walletService, chainService);
  }
}
