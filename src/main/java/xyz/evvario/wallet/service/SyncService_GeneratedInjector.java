package xyz.evvario.wallet.service;

/**
 * Entry point a component implements to fill a SyncService's injected fields.
 */
public interface SyncService_GeneratedInjector {
  void injectSyncService(SyncService syncService);
}
