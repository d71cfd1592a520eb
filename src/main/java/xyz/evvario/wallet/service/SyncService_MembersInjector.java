/*
 * Fills a SyncService's txService field. create wraps a TxService provider, and each injectMembers
 * call fetches an instance from it and hands it to the static injectTxService, which writes the
 * field.
 */
package xyz.evvario.wallet.service;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns SyncService.txService directly; that field must stay non-private and non-final.
 */
public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<TxService> txServiceProvider;

  public SyncService_MembersInjector(Provider<TxService> txServiceProvider) {
    this.txServiceProvider = txServiceProvider;
  }

  public static MembersInjector<SyncService> create(Provider<TxService> txServiceProvider) {
    return new SyncService_MembersInjector(txServiceProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // Calls get once per injection, so the provider decides whether instances are shared.
    injectTxService(instance, txServiceProvider.get());
  }

  public static void injectTxService(SyncService instance, TxService txService) {
    instance.txService = txService;
  }
}
