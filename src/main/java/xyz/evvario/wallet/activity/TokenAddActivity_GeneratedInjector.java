package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a TokenAddActivity's injected fields.
 */
public interface TokenAddActivity_GeneratedInjector {
  void injectTokenAddActivity(TokenAddActivity tokenAddActivity);
}
