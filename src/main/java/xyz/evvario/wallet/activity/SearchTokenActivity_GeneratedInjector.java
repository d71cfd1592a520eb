package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SearchTokenActivity's injected fields.
 */
public interface SearchTokenActivity_GeneratedInjector {
  void injectSearchTokenActivity(SearchTokenActivity searchTokenActivity);
}
