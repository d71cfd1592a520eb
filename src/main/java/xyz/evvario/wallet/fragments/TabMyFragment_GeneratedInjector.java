/*
 * Declares one injection method that receives a TabMyFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface TabMyFragment_GeneratedInjector  {
  void injectTabMyFragment(TabMyFragment tabMyFragment);
}
