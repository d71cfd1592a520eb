/*
 * Declares the one call a component offers to inject an XStockBuyActivity.
 */
package xyz.evvario.wallet.trading.stocks;

public interface XStockBuyActivity_GeneratedInjector {
  void injectXStockBuyActivity(XStockBuyActivity xStockBuyActivity);
}
