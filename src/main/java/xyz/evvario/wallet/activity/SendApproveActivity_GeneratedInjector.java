package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SendApproveActivity's injected fields.
 */
public interface SendApproveActivity_GeneratedInjector {
  void injectSendApproveActivity(SendApproveActivity sendApproveActivity);
}
