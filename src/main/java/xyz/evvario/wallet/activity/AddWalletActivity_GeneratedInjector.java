package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a AddWalletActivity's injected fields.
 */
public interface AddWalletActivity_GeneratedInjector {
  void injectAddWalletActivity(AddWalletActivity addWalletActivity);
}
