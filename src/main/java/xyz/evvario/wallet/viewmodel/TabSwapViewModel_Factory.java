/*
 * Builds TabSwapViewModel instances for Dagger: get() asks the stored provider for a ConfigService
 * and hands it to newInstance(), which calls the constructor.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ConfigService;

public final class TabSwapViewModel_Factory implements Factory<TabSwapViewModel> {
  private final Provider<ConfigService> configServiceProvider;

  public TabSwapViewModel_Factory(Provider<ConfigService> configServiceProvider) {
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public TabSwapViewModel get() {
    // Each call constructs a new view model and queries the provider again, so whether the service
    // is shared depends on its own binding.
    return newInstance(configServiceProvider.get());
  }

  public static TabSwapViewModel_Factory create(Provider<ConfigService> configServiceProvider) {
    return new TabSwapViewModel_Factory(configServiceProvider);
  }

  public static TabSwapViewModel newInstance(ConfigService configService) {
    return new TabSwapViewModel(configService);
  }
}
