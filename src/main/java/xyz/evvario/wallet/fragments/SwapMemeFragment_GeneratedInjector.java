/*
 * Declares one injection method that receives a SwapMemeFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface SwapMemeFragment_GeneratedInjector  {
  void injectSwapMemeFragment(SwapMemeFragment swapMemeFragment);
}
