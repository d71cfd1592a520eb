package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a LoginActivity's injected fields.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
