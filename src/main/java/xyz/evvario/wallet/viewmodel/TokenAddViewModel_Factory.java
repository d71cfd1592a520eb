/*
 * Builds TokenAddViewModel instances for Dagger from three services. The constructor only stores
 * the three providers; get() pulls a ChainAssetsService, a ChainService and a WalletService from
 * them and passes all three to newInstance(), which calls the view model constructor.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainAssetsService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.WalletService;

public final class TokenAddViewModel_Factory implements Factory<TokenAddViewModel> {
  private final Provider<ChainAssetsService> chainAssetsServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  public TokenAddViewModel_Factory(Provider<ChainAssetsService> chainAssetsServiceProvider,
      Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    this.chainAssetsServiceProvider = chainAssetsServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public TokenAddViewModel get() {
    // Providers are queried left to right on each call, matching the constructor's parameter
    // order; each call yields a new view model.
    return newInstance(chainAssetsServiceProvider.get(), chainServiceProvider.get(), walletServiceProvider.get());
  }

  public static TokenAddViewModel_Factory create(
      Provider<ChainAssetsService> chainAssetsServiceProvider,
      Provider<ChainService> chainServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    return new TokenAddViewModel_Factory(chainAssetsServiceProvider, chainServiceProvider, walletServiceProvider);
  }

  /**
   * Argument order must match the constructor: chain assets, then chain, then wallet.
   */
  public static TokenAddViewModel newInstance(ChainAssetsService chainAssetsService,
      ChainService chainService, WalletService walletService) {
    return new TokenAddViewModel(chainAssetsService, chainService, walletService);
  }
}
