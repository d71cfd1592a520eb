/*
 * Sets the configService field of a POPProtocol from a Provider, implementing Dagger's
 * MembersInjector. injectMembers reads the Provider once per call and passes the value to the
 * static setter.
 */
package xyz.evvario.wallet.pop;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ConfigService;

public final class POPProtocol_MembersInjector implements MembersInjector<POPProtocol> {
  private final Provider<ConfigService> configServiceProvider;

  public POPProtocol_MembersInjector(Provider<ConfigService> configServiceProvider) {
    this.configServiceProvider = configServiceProvider;
  }

  public static MembersInjector<POPProtocol> create(Provider<ConfigService> configServiceProvider) {
    return new POPProtocol_MembersInjector(configServiceProvider);
  }

  @Override
  public void injectMembers(POPProtocol instance) {
    injectConfigService(instance, configServiceProvider.get());
  }

  public static void injectConfigService(POPProtocol instance, ConfigService configService) {
    // Direct assignment, so the field must not be private.
    instance.configService = configService;
  }
}
