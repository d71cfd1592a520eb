/*
 * Builds SendViewModel instances for Dagger from a chain service provider and a wallet service
 * provider. Each get() resolves both and passes them to newInstance with the chain service first,
 * which matches this view model's constructor. create() wraps a provider pair, and newInstance
 * serves callers that already hold the services.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.WalletService;

public final class SendViewModel_Factory implements Factory<SendViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  public SendViewModel_Factory(Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public SendViewModel get() {
    // A new view model is returned on each call, and both providers are consulted again.
    return newInstance(chainServiceProvider.get(), walletServiceProvider.get());
  }

  public static SendViewModel_Factory create(Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    return new SendViewModel_Factory(chainServiceProvider, walletServiceProvider);
  }

  public static SendViewModel newInstance(ChainService chainService, WalletService walletService) {
    return new SendViewModel(chainService, walletService);
  }
}
