package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a DappMoreActivity's injected fields.
 */
public interface DappMoreActivity_GeneratedInjector {
  void injectDappMoreActivity(DappMoreActivity dappMoreActivity);
}
