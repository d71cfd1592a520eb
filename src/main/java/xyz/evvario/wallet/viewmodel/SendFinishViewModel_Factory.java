/*
 * Builds SendFinishViewModel instances for Dagger from a wallet service provider and a chain
 * service provider kept since construction. Each get() call resolves both providers and passes the
 * results to newInstance, which runs the constructor. create() wraps a provider pair, and
 * newInstance serves callers that already hold the services.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.WalletService;

public final class SendFinishViewModel_Factory implements Factory<SendFinishViewModel> {
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  public SendFinishViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public SendFinishViewModel get() {
    // A fresh view model comes back on every call, and each provider is asked again each time.
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get());
  }

  public static SendFinishViewModel_Factory create(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    return new SendFinishViewModel_Factory(walletServiceProvider, chainServiceProvider);
  }

  public static SendFinishViewModel newInstance(WalletService walletService,
      ChainService chainService) {
    return new SendFinishViewModel(walletService, chainService);
  }
}
