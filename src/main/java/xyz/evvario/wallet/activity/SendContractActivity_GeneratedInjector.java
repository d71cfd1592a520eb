package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SendContractActivity's injected fields.
 */
public interface SendContractActivity_GeneratedInjector {
  void injectSendContractActivity(SendContractActivity sendContractActivity);
}
