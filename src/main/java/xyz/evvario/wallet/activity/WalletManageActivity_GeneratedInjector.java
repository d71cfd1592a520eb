package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a WalletManageActivity's injected fields.
 */
public interface WalletManageActivity_GeneratedInjector {
  void injectWalletManageActivity(WalletManageActivity walletManageActivity);
}
