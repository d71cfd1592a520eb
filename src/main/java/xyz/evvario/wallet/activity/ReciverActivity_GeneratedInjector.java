package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a ReciverActivity's injected fields.
 */
public interface ReciverActivity_GeneratedInjector {
  void injectReciverActivity(ReciverActivity reciverActivity);
}
