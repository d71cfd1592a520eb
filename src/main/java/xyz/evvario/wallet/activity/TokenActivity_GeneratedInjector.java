package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a TokenActivity's injected fields.
 */
public interface TokenActivity_GeneratedInjector {
  void injectTokenActivity(TokenActivity tokenActivity);
}
