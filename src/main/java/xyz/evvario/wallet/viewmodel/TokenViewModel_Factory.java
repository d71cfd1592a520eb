/*
 * Builds TokenViewModel objects for Dagger. Three providers, for chain, chain-assets and wallet
 * services, are stored at construction. get() asks each one for a service and hands all three to
 * newInstance, which calls the view model constructor. create() wraps a given trio of providers in
 * a new factory. A maintainer changing the TokenViewModel constructor must keep the argument order
 * in get() and newInstance matching it.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainAssetsService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.WalletService;

public final class TokenViewModel_Factory implements Factory<TokenViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<ChainAssetsService> chainAssetsServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  public TokenViewModel_Factory(Provider<ChainService> chainServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.chainAssetsServiceProvider = chainAssetsServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public TokenViewModel get() {
    // Providers are queried in the order chain, chain assets, wallet, matching the constructor's
    // parameters; a new TokenViewModel is returned on each call.
    return newInstance(chainServiceProvider.get(), chainAssetsServiceProvider.get(), walletServiceProvider.get());
  }

  public static TokenViewModel_Factory create(Provider<ChainService> chainServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    return new TokenViewModel_Factory(chainServiceProvider, chainAssetsServiceProvider, walletServiceProvider);
  }

  /**
   * Lets code that already holds the three services build the view model directly, without
   * providers.
   */
  public static TokenViewModel newInstance(ChainService chainService,
      ChainAssetsService chainAssetsService, WalletService walletService) {
    return new TokenViewModel(chainService, chainAssetsService, walletService);
  }
}
