/*
 * Declares the one call a component offers to inject a PerpetualTradeFragment.
 */
package xyz.evvario.wallet.trading.perps;

public interface PerpetualTradeFragment_GeneratedInjector {
  void injectPerpetualTradeFragment(PerpetualTradeFragment perpetualTradeFragment);
}
