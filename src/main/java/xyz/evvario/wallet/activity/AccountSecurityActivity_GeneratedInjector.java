package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a AccountSecurityActivity's injected fields.
 */
public interface AccountSecurityActivity_GeneratedInjector {
  void injectAccountSecurityActivity(AccountSecurityActivity accountSecurityActivity);
}
