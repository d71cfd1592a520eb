package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a DappBroswerActivity's injected fields.
 */
public interface DappBroswerActivity_GeneratedInjector {
  void injectDappBroswerActivity(DappBroswerActivity dappBroswerActivity);
}
