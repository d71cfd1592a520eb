package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SearchDAppActivity's injected fields.
 */
public interface SearchDAppActivity_GeneratedInjector {
  void injectSearchDAppActivity(SearchDAppActivity searchDAppActivity);
}
