package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a GoogleValidActivity's injected fields.
 */
public interface GoogleValidActivity_GeneratedInjector {
  void injectGoogleValidActivity(GoogleValidActivity googleValidActivity);
}
