/*
 * Creates TabDappViewModel from chain, menu and dapp services. get() resolves the three stored
 * providers in that order and passes the values to newInstance(), whose parameter order matches
 * the view model constructor. create() wraps the given providers in a new factory on every call.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;
import xyz.evvario.wallet.service.DappService;
import xyz.evvario.wallet.service.MenuService;

public final class TabDappViewModel_Factory implements Factory<TabDappViewModel> {
  private final Provider<ChainService> chainServiceProvider;

  private final Provider<MenuService> menuServiceProvider;

  private final Provider<DappService> dappServiceProvider;

  /**
   * Stores the providers without calling them, so no service is requested until get() runs.
   */
  public TabDappViewModel_Factory(Provider<ChainService> chainServiceProvider,
      Provider<MenuService> menuServiceProvider, Provider<DappService> dappServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
    this.menuServiceProvider = menuServiceProvider;
    this.dappServiceProvider = dappServiceProvider;
  }

  @Override
  public TabDappViewModel get() {
    return newInstance(chainServiceProvider.get(), menuServiceProvider.get(), dappServiceProvider.get());
  }

  public static TabDappViewModel_Factory create(Provider<ChainService> chainServiceProvider,
      Provider<MenuService> menuServiceProvider, Provider<DappService> dappServiceProvider) {
    return new TabDappViewModel_Factory(chainServiceProvider, menuServiceProvider, dappServiceProvider);
  }

  /**
   * Arguments go in chain, menu, dapp order; all three types differ, so a swapped argument fails
   * to compile.
   */
  public static TabDappViewModel newInstance(ChainService chainService, MenuService menuService,
      DappService dappService) {
    return new TabDappViewModel(chainService, menuService, dappService);
  }
}
