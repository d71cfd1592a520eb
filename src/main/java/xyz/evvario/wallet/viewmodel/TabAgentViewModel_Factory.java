/*
 * Creates TabAgentViewModel from a ChainService: get() resolves the stored provider and passes the
 * result to newInstance(), which runs the constructor; create() wraps a provider in a new factory.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.ChainService;

public final class TabAgentViewModel_Factory implements Factory<TabAgentViewModel> {
  /**
   * Read on each get(), so each view model receives whatever the provider yields at that moment.
   */
  private final Provider<ChainService> chainServiceProvider;

  public TabAgentViewModel_Factory(Provider<ChainService> chainServiceProvider) {
    this.chainServiceProvider = chainServiceProvider;
  }

  @Override
  public TabAgentViewModel get() {
    return newInstance(chainServiceProvider.get());
  }

  public static TabAgentViewModel_Factory create(Provider<ChainService> chainServiceProvider) {
    return new TabAgentViewModel_Factory(chainServiceProvider);
  }

  public static TabAgentViewModel newInstance(ChainService chainService) {
    return new TabAgentViewModel(chainService);
  }
}
