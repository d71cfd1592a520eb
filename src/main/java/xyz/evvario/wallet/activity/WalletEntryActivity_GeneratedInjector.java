package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a WalletEntryActivity's injected fields.
 */
public interface WalletEntryActivity_GeneratedInjector {
  void injectWalletEntryActivity(WalletEntryActivity walletEntryActivity);
}
