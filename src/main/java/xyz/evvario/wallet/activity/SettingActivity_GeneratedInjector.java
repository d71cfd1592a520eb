package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SettingActivity's injected fields.
 */
public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
