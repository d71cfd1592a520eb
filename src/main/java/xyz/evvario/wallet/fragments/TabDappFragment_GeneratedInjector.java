/*
 * Declares one injection method that receives a TabDappFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface TabDappFragment_GeneratedInjector  {
  void injectTabDappFragment(TabDappFragment tabDappFragment);
}
