package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a SearchMarketActivity's injected fields.
 */
public interface SearchMarketActivity_GeneratedInjector {
  void injectSearchMarketActivity(SearchMarketActivity searchMarketActivity);
}
