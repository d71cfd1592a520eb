/*
 * Builds HomeViewModel for Dagger from three service providers. The constructor captures the
 * providers once. Each get call then pulls a TxService, a ChainService and a UserService from them
 * and passes the three to newInstance. Because the factory holds providers as state, create
 * returns a new factory on each call instead of a shared singleton.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.TxService;
import xyz.evvario.wallet.service.UserService;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<TxService> txServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Stores the providers without calling them, so no service is built until get runs.
   */
  public HomeViewModel_Factory(Provider<TxService> txServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<UserService> userServiceProvider) {
    this.txServiceProvider = txServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are resolved on every get, not at construction, so whether each service is shared
    // or newly built depends on its provider. Argument order must match the HomeViewModel
    // constructor.
    return newInstance(txServiceProvider.get(), chainServiceProvider.get(), userServiceProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<TxService> txServiceProvider,
      Provider<ChainService> chainServiceProvider, Provider<UserService> userServiceProvider) {
    return new HomeViewModel_Factory(txServiceProvider, chainServiceProvider, userServiceProvider);
  }

  /**
   * Builds the view model directly from services that already exist, bypassing the providers.
   */
  public static HomeViewModel newInstance(TxService txService, ChainService chainService,
      UserService userService) {
    return new HomeViewModel(txService, chainService, userService);
  }
}
