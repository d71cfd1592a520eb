package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a MarketFragment's injected fields.
 */
public interface MarketFragment_GeneratedInjector {
  void injectMarketFragment(MarketFragment marketFragment);
}
