/*
 * Declares one injection method that receives a TabHomeFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface TabHomeFragment_GeneratedInjector  {
  void injectTabHomeFragment(TabHomeFragment tabHomeFragment);
}
