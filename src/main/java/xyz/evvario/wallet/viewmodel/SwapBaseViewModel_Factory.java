/*
 * Builds SwapBaseViewModel instances for Dagger from wallet, chain, config and tx service
 * providers stored at construction. Each get() call resolves all four providers and passes the
 * services to newInstance, which runs the view model constructor. The static create() wraps a
 * provider set, while newInstance is for callers that already hold the services.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.ConfigService;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.WalletService;

public final class SwapBaseViewModel_Factory implements Factory<SwapBaseViewModel> {
  /**
   * Storing providers rather than services postpones each lookup until get() and repeats it on
   * every call.
   */
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<TxService> txServiceProvider;

  public SwapBaseViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<ConfigService> configServiceProvider,
      Provider<TxService> txServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.configServiceProvider = configServiceProvider;
    this.txServiceProvider = txServiceProvider;
  }

  @Override
  public SwapBaseViewModel get() {
    // A fresh view model comes back each time, and whether the services are shared depends only on
    // each provider's scope.
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get(), configServiceProvider.get(), txServiceProvider.get());
  }

  public static SwapBaseViewModel_Factory create(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<ConfigService> configServiceProvider,
      Provider<TxService> txServiceProvider) {
    return new SwapBaseViewModel_Factory(walletServiceProvider, chainServiceProvider, configServiceProvider, txServiceProvider);
  }

  public static SwapBaseViewModel newInstance(WalletService walletService,
      ChainService chainService, ConfigService configService, TxService txService) {
    return new SwapBaseViewModel(walletService, chainService, configService, txService);
  }
}
