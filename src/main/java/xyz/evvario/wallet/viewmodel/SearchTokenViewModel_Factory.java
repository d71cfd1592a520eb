/*
 * Builds SearchTokenViewModel for Dagger from three providers: wallet, chain and chain-assets
 * services. The factory only holds the providers; get reads all three at call time and passes the
 * services to newInstance, which constructs a new view model on each call.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainAssetsService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.WalletService;

public final class SearchTokenViewModel_Factory implements Factory<SearchTokenViewModel> {
  /**
   * The three provider fields are set once in the constructor and never reassigned, so one factory
   * always draws from the same sources.
   */
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<ChainAssetsService> chainAssetsServiceProvider;

  public SearchTokenViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.chainAssetsServiceProvider = chainAssetsServiceProvider;
  }

  @Override
  public SearchTokenViewModel get() {
    // The order here is wallet, chain, then chain assets, which differs from
    // SearchMarketViewModel_Factory; it must match newInstance and the SearchTokenViewModel
    // constructor.
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get(), chainAssetsServiceProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory; it keeps no shared copy
   * because each call may bring different providers.
   */
  public static SearchTokenViewModel_Factory create(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider) {
    return new SearchTokenViewModel_Factory(walletServiceProvider, chainServiceProvider, chainAssetsServiceProvider);
  }

  public static SearchTokenViewModel newInstance(WalletService walletService,
      ChainService chainService, ChainAssetsService chainAssetsService) {
    return new SearchTokenViewModel(walletService, chainService, chainAssetsService);
  }
}
