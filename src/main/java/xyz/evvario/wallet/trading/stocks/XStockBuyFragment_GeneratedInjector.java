/*
 * Declares the one call a component offers to inject an XStockBuyFragment.
 */
package xyz.evvario.wallet.trading.stocks;

public interface XStockBuyFragment_GeneratedInjector {
  void injectXStockBuyFragment(XStockBuyFragment xStockBuyFragment);
}
