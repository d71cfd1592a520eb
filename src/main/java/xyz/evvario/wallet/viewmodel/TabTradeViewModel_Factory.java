/*
 * Builds TabTradeViewModel instances for Dagger: get() takes a TxService from the stored provider
 * and passes it to newInstance(), which invokes the constructor.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.evvario.wallet.service.TxService;

public final class TabTradeViewModel_Factory implements Factory<TabTradeViewModel> {
  private final Provider<TxService> txServiceProvider;

  public TabTradeViewModel_Factory(Provider<TxService> txServiceProvider) {
    this.txServiceProvider = txServiceProvider;
  }

  @Override
  public TabTradeViewModel get() {
    return newInstance(txServiceProvider.get());
  }

  public static TabTradeViewModel_Factory create(Provider<TxService> txServiceProvider) {
    return new TabTradeViewModel_Factory(txServiceProvider);
  }

  /**
   * Skips the provider entirely, letting callers that already hold a TxService build the view
   * model directly.
   */
  public static TabTradeViewModel newInstance(TxService txService) {
    return new TabTradeViewModel(txService);
  }
}
