package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a KLine2Fragment's injected fields.
 */
public interface KLine2Fragment_GeneratedInjector {
  void injectKLine2Fragment(KLine2Fragment kLine2Fragment);
}
