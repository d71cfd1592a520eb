package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a GoogleStartActivity's injected fields.
 */
public interface GoogleStartActivity_GeneratedInjector {
  void injectGoogleStartActivity(GoogleStartActivity googleStartActivity);
}
