/*
 * Builds SettingViewModel instances for Dagger from a single config service provider. Each get()
 * call resolves that provider and passes the service to newInstance, which runs the constructor,
 * and create() wraps the provider.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ConfigService;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<ConfigService> configServiceProvider;

  public SettingViewModel_Factory(Provider<ConfigService> configServiceProvider) {
    this.configServiceProvider = configServiceProvider;
  }

  @Override
  public SettingViewModel get() {
    // A new view model results on every call, and the config service's sharing follows the
    // provider's scope.
    return newInstance(configServiceProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<ConfigService> configServiceProvider) {
    return new SettingViewModel_Factory(configServiceProvider);
  }

  public static SettingViewModel newInstance(ConfigService configService) {
    return new SettingViewModel(configService);
  }
}
