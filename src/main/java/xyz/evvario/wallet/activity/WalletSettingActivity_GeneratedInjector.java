package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a WalletSettingActivity's injected fields.
 */
public interface WalletSettingActivity_GeneratedInjector {
  void injectWalletSettingActivity(WalletSettingActivity walletSettingActivity);
}
