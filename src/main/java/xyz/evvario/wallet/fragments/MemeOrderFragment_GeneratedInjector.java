/*
 * Declares one injection method that receives a MemeOrderFragment instance.
 */
package xyz.evvario.wallet.fragments;

public interface MemeOrderFragment_GeneratedInjector  {
  void injectMemeOrderFragment(MemeOrderFragment memeOrderFragment);
}
