package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SendFinishActivity's injected fields.
 */
public interface SendFinishActivity_GeneratedInjector {
  void injectSendFinishActivity(SendFinishActivity sendFinishActivity);
}
