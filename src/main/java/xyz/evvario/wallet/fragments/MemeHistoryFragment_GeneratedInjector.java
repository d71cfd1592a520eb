package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a MemeHistoryFragment's injected fields.
 */
public interface MemeHistoryFragment_GeneratedInjector {
  void injectMemeHistoryFragment(MemeHistoryFragment memeHistoryFragment);
}
