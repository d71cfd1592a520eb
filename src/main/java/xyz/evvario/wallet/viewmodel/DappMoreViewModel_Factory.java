/*
 * Creates DappMoreViewModel from the chain, menu and dapp services. The factory keeps one provider
 * for each and resolves all three on every get() before passing them to newInstance.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.DappService;
import xyz.evvario.wallet.service.MenuService;

public final class DappMoreViewModel_Factory implements Factory<DappMoreViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<MenuService> menuServiceProvider;

  private final Provider<DappService> dappServiceProvider;

  public DappMoreViewModel_Factory(Provider<ChainService> chainServiceProvider,
      Provider<MenuService> menuServiceProvider, Provider<DappService> dappServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.menuServiceProvider = menuServiceProvider;
    this.dappServiceProvider = dappServiceProvider;
  }

  @Override
  public DappMoreViewModel get() {
    // The providers are asked in chain, menu, dapp order. If one throws, the later ones are not
    // called and no view model is built.
    return newInstance(chainServiceProvider.get(), menuServiceProvider.get(), dappServiceProvider.get());
  }

  public static DappMoreViewModel_Factory create(Provider<ChainService> chainServiceProvider,
      Provider<MenuService> menuServiceProvider, Provider<DappService> dappServiceProvider) {
    return new DappMoreViewModel_Factory(chainServiceProvider, menuServiceProvider, dappServiceProvider);
  }

  /**
   * Argument order mirrors the DappMoreViewModel constructor, so callers that already hold the
   * services can build one directly.
   */
  public static DappMoreViewModel newInstance(ChainService chainService, MenuService menuService,
      DappService dappService) {
    return new DappMoreViewModel(chainService, menuService, dappService);
  }
}
