package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a EmailValidActivity's injected fields.
 */
public interface EmailValidActivity_GeneratedInjector {
  void injectEmailValidActivity(EmailValidActivity emailValidActivity);
}
