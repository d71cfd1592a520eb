/*
 * Builds AssetViewModel from four services: chain, chain assets, transaction and wallet. The
 * factory stores one Provider per service. get() asks each provider for a value and hands all four
 * to the constructor, and newInstance() makes that constructor call for callers that already hold
 * the services.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainAssetsService;
import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.WalletService;

public final class AssetViewModel_Factory implements Factory<AssetViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<ChainAssetsService> chainAssetsServiceProvider;

  private final Provider<TxService> txServiceProvider;

  private final Provider<WalletService> walletServiceProvider;

  /**
   * Providers are stored rather than resolved, so no service is created until get() runs.
   */
  public AssetViewModel_Factory(Provider<ChainService> chainServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider, Provider<TxService> txServiceProvider,
      Provider<WalletService> walletServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.chainAssetsServiceProvider = chainAssetsServiceProvider;
    this.txServiceProvider = txServiceProvider;
    this.walletServiceProvider = walletServiceProvider;
  }

  @Override
  public AssetViewModel get() {
    // Providers are queried left to right in constructor order, chain service first and wallet
    // service last. A new AssetViewModel is returned on each call.
    return newInstance(chainServiceProvider.get(), chainAssetsServiceProvider.get(), txServiceProvider.get(), walletServiceProvider.get());
  }

  public static AssetViewModel_Factory create(Provider<ChainService> chainServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider,
      Provider<TxService> txServiceProvider, Provider<WalletService> walletServiceProvider) {
    return new AssetViewModel_Factory(chainServiceProvider, chainAssetsServiceProvider, txServiceProvider, walletServiceProvider);
  }

  public static AssetViewModel newInstance(ChainService chainService,
      ChainAssetsService chainAssetsService, TxService txService, WalletService walletService) {
    return new AssetViewModel(chainService, chainAssetsService, txService, walletService);
  }
}
