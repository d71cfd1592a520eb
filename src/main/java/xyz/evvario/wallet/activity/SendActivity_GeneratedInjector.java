package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SendActivity's injected fields.
 */
public interface SendActivity_GeneratedInjector {
  void injectSendActivity(SendActivity sendActivity);
}
