package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SendTransferActivity's injected fields.
 */
public interface SendTransferActivity_GeneratedInjector {
  void injectSendTransferActivity(SendTransferActivity sendTransferActivity);
}
