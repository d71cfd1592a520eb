/*
 * Declares one injection method that receives a TabMarketFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface TabMarketFragment_GeneratedInjector  {
  void injectTabMarketFragment(TabMarketFragment tabMarketFragment);
}
