/*
 * Creates SwapMemeViewModel from three injected services. The factory keeps one Provider per
 * dependency, and get() pulls a value from each in the order wallet, chain, config, then passes
 * them to newInstance(), which calls the constructor directly. create() builds a new factory on
 * every call.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.ConfigService;
import xyz.evvario.wallet.service.WalletService;

public final class SwapMemeViewModel_Factory implements Factory<SwapMemeViewModel> {
  /**
   * Providers are resolved on every get(), not at construction, so the services' own scoping
   * decides whether instances are shared between view models.
   */
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<ConfigService> configServiceProvider;

  public SwapMemeViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<ConfigService> configServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public SwapMemeViewModel get() {
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get(), configServiceProvider.get());
  }

  public static SwapMemeViewModel_Factory create(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<ConfigService> configServiceProvider) {
    return new SwapMemeViewModel_Factory(walletServiceProvider, chainServiceProvider, configServiceProvider);
  }

  /**
   * Skips the providers entirely; callers must pass services that are already resolved.
   */
  public static SwapMemeViewModel newInstance(WalletService walletService,
      ChainService chainService, ConfigService configService) {
    return new SwapMemeViewModel(walletService, chainService, configService);
  }
}
