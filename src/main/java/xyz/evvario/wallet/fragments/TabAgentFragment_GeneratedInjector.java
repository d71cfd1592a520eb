/*
 * Declares one injection method that receives a TabAgentFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface TabAgentFragment_GeneratedInjector  {
  void injectTabAgentFragment(TabAgentFragment tabAgentFragment);
}
