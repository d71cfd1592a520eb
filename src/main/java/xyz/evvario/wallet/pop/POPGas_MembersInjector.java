/*
 * Sets the chainService field of a POPGas from a Provider, implementing Dagger's MembersInjector.
 * injectMembers reads the Provider once per call and forwards the value to the static setter.
 */
package xyz.evvario.wallet.pop;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;

public final class POPGas_MembersInjector implements MembersInjector<POPGas> {
  private final Provider<ChainService> chainServiceProvider;

  public POPGas_MembersInjector(Provider<ChainService> chainServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
  }

  public static MembersInjector<POPGas> create(Provider<ChainService> chainServiceProvider) {
    return new POPGas_MembersInjector(chainServiceProvider);
  }

  @Override
  public void injectMembers(POPGas instance) {
    injectChainService(instance, chainServiceProvider.get());
  }

  public static void injectChainService(POPGas instance, ChainService chainService) {
    // Direct assignment, so the field must stay non-private.
    instance.chainService = chainService;
  }
}
