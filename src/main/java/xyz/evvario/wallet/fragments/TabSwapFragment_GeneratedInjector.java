/*
 * Declares one injection method that receives a TabSwapFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface TabSwapFragment_GeneratedInjector  {
  void injectTabSwapFragment(TabSwapFragment tabSwapFragment);
}
