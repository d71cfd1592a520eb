/*
 * Builds TokenMarketViewModel instances for Dagger from three services. The constructor only
 * stores the providers; get() requests a ChainService, a ChainAssetsService and a WalletService
 * and forwards them to newInstance(), which runs the view model constructor.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainAssetsService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.WalletService;

public final class TokenMarketViewModel_Factory implements Factory<TokenMarketViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<ChainAssetsService> chainAssetsServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  public TokenMarketViewModel_Factory(Provider<ChainService> chainServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.chainAssetsServiceProvider = chainAssetsServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public TokenMarketViewModel get() {
    // Providers are called left to right on every get(), and each call yields a new view model;
    // whether services are shared depends on their own bindings.
    return newInstance(chainServiceProvider.get(), chainAssetsServiceProvider.get(), walletServiceProvider.get());
  }

  public static TokenMarketViewModel_Factory create(
      Provider<ChainService> chainServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    return new TokenMarketViewModel_Factory(chainServiceProvider, chainAssetsServiceProvider, walletServiceProvider);
  }

  /**
   * Parameter order is chain, chain assets, wallet, with the first two reversed relative to
   * TokenAddViewModel_Factory, so keep them in this order when editing.
   */
  public static TokenMarketViewModel newInstance(ChainService chainService,
      ChainAssetsService chainAssetsService, WalletService walletService) {
    return new TokenMarketViewModel(chainService, chainAssetsService, walletService);
  }
}
