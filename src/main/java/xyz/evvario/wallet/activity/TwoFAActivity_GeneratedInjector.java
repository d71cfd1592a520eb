package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a TwoFAActivity's injected fields.
 */
public interface TwoFAActivity_GeneratedInjector {
  void injectTwoFAActivity(TwoFAActivity twoFAActivity);
}
