/*
 * Declares the one call a component offers to inject a PerpetualTradeActivity.
 */
package xyz.evvario.wallet.trading.perps;

public interface PerpetualTradeActivity_GeneratedInjector {
  void injectPerpetualTradeActivity(PerpetualTradeActivity perpetualTradeActivity);
}
