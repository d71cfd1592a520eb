package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a PhoneValidActivity's injected fields.
 */
public interface PhoneValidActivity_GeneratedInjector {
  void injectPhoneValidActivity(PhoneValidActivity phoneValidActivity);
}
