/*
 * Declares the one call a component offers to inject a PerpetualFundingActivity.
 */
package xyz.evvario.wallet.trading.perps;

public interface PerpetualFundingActivity_GeneratedInjector {
  void injectPerpetualFundingActivity(PerpetualFundingActivity perpetualFundingActivity);
}
