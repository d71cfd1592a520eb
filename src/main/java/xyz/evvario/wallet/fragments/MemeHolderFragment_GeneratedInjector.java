/*
 * Declares one injection method that receives a MemeHolderFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface MemeHolderFragment_GeneratedInjector  {
  void injectMemeHolderFragment(MemeHolderFragment memeHolderFragment);
}
