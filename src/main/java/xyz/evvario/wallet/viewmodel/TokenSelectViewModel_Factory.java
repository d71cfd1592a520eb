/*
 * Builds TokenSelectViewModel objects on demand: the factory holds one provider per service, and
 * get() pulls a WalletService and a ChainService from them at call time and passes both to
 * newInstance, which runs the view model constructor. create() is the static way to wrap two
 * providers in a new factory.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.WalletService;

public final class TokenSelectViewModel_Factory implements Factory<TokenSelectViewModel> {
  private final Provider<WalletService> walletServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  public TokenSelectViewModel_Factory(Provider<WalletService> walletServiceProvider,
      Provider<ChainService> chainServiceProvider) {
    this.walletServiceProvider = walletServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public TokenSelectViewModel get() {
    // Services are fetched on every call, not when the factory is built, and passed in constructor
    // order, wallet first, then chain; each call returns a new view model.
    return newInstance(walletServiceProvider.get(), chainServiceProvider.get());
  }

  public static TokenSelectViewModel_Factory create(
      Provider<WalletService> walletServiceProvider, Provider<ChainService> chainServiceProvider) {
    return new TokenSelectViewModel_Factory(walletServiceProvider, chainServiceProvider);
  }

  /**
   * Callers that already hold both services can build the view model here without any providers.
   */
  public static TokenSelectViewModel newInstance(WalletService walletService,
      ChainService chainService) {
    return new TokenSelectViewModel(walletService, chainService);
  }
}
