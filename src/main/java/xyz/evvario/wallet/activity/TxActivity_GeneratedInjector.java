package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a TxActivity's injected fields.
 */
public interface TxActivity_GeneratedInjector {
  void injectTxActivity(TxActivity txActivity);
}
