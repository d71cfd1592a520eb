/*
 * Creates TabMyViewModel from a ConfigService: get() resolves the stored provider and hands the
 * value to newInstance(), which calls the constructor, and create() wraps a provider in a new
 * factory.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ConfigService;

public final class TabMyViewModel_Factory implements Factory<TabMyViewModel> {
  private final Provider<ConfigService> configServiceProvider;

  public TabMyViewModel_Factory(Provider<ConfigService> configServiceProvider) {
    this.configServiceProvider = configServiceProvider;
  }

  /**
   * Builds a new view model on every call, asking the provider again for its ConfigService each
   * time.
   */
  @Override
  public TabMyViewModel get() {
    return newInstance(configServiceProvider.get());
  }

  public static TabMyViewModel_Factory create(Provider<ConfigService> configServiceProvider) {
    return new TabMyViewModel_Factory(configServiceProvider);
  }

  public static TabMyViewModel newInstance(ConfigService configService) {
    return new TabMyViewModel(configService);
  }
}
