package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SendSwapActivity's injected fields.
 */
public interface SendSwapActivity_GeneratedInjector {
  void injectSendSwapActivity(SendSwapActivity sendSwapActivity);
}
