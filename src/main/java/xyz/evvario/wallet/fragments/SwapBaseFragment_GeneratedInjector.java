/*
 * Declares one injection method that receives a SwapBaseFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface SwapBaseFragment_GeneratedInjector  {
  void injectSwapBaseFragment(SwapBaseFragment swapBaseFragment);
}
