/*
 * Sets the chainService field of a POPSlippage from a Provider, implementing Dagger's
 * MembersInjector. injectMembers reads the Provider once per call and passes the value to the
 * static setter.
 */
package xyz.evvario.wallet.pop;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;

public final class POPSlippage_MembersInjector implements MembersInjector<POPSlippage> {
  private final Provider<ChainService> chainServiceProvider;

  public POPSlippage_MembersInjector(Provider<ChainService> chainServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
  }

  public static MembersInjector<POPSlippage> create(Provider<ChainService> chainServiceProvider) {
    return new POPSlippage_MembersInjector(chainServiceProvider);
  }

  @Override
  public void injectMembers(POPSlippage instance) {
    injectChainService(instance, chainServiceProvider.get());
  }

  public static void injectChainService(POPSlippage instance, ChainService chainService) {
    // Direct assignment, so the field must not be private.
    instance.chainService = chainService;
  }
}
