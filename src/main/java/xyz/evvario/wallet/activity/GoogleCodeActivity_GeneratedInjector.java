package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a GoogleCodeActivity's injected fields.
 */
public interface GoogleCodeActivity_GeneratedInjector {
  void injectGoogleCodeActivity(GoogleCodeActivity googleCodeActivity);
}
