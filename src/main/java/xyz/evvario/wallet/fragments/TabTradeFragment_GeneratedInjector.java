/*
 * Declares one injection method that receives a TabTradeFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface TabTradeFragment_GeneratedInjector  {
  void injectTabTradeFragment(TabTradeFragment tabTradeFragment);
}
