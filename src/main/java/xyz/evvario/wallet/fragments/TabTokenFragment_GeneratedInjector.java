/*
 * Declares one injection method that receives a TabTokenFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface TabTokenFragment_GeneratedInjector  {
  void injectTabTokenFragment(TabTokenFragment tabTokenFragment);
}
