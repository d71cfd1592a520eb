/*
 * Constructs AppService from five services (config, chain, chain assets, menu and dapp),
 * implementing Dagger's Factory. Unlike the no-argument factories, this one is not shared: create
 * makes a new factory holding the given Providers. Each get() resolves every Provider and passes
 * the results to newInstance, which calls the AppService constructor. Whether those services are
 * shared then depends on each Provider's scope.
 */
package xyz.evvario.wallet.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppService_Factory implements Factory<AppService> {
  private final Provider<ConfigService> configServiceProvider;

  private final Provider<ChainService> chainServiceProvider;

  private final Provider<ChainAssetsService> chainAssetsServiceProvider;

  private final Provider<MenuService> menuServiceProvider;

  private final Provider<DappService> dappServiceProvider;

  public AppService_Factory(Provider<ConfigService> configServiceProvider,
      Provider<ChainService> chainServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider,
      Provider<MenuService> menuServiceProvider, Provider<DappService> dappServiceProvider) {
    this.configServiceProvider = configServiceProvider;
    this.chainServiceProvider = chainServiceProvider;
    this.chainAssetsServiceProvider = chainAssetsServiceProvider;
    this.menuServiceProvider = menuServiceProvider;
    this.dappServiceProvider = dappServiceProvider;
  }

  @Override
  public AppService get() {
    // All five Providers are resolved on every call, so a new AppService is made each time; any
    // Provider that fails stops construction before the constructor runs.
    return newInstance(configServiceProvider.get(), chainServiceProvider.get(), chainAssetsServiceProvider.get(), menuServiceProvider.get(), dappServiceProvider.get());
  }

  public static AppService_Factory create(Provider<ConfigService> configServiceProvider,
      Provider<ChainService> chainServiceProvider,
      Provider<ChainAssetsService> chainAssetsServiceProvider,
      Provider<MenuService> menuServiceProvider, Provider<DappService> dappServiceProvider) {
    return new AppService_Factory(configServiceProvider, chainServiceProvider, chainAssetsServiceProvider, menuServiceProvider, dappServiceProvider);
  }

  /**
   * Argument order must match AppService's constructor: config, chain, chain assets, menu, then
   * dapp.
   */
  public static AppService newInstance(ConfigService configService, ChainService chainService,
      ChainAssetsService chainAssetsService, MenuService menuService, DappService dappService) {
    return new AppService(configService, chainService, chainAssetsService, menuService, dappService);
  }
}
