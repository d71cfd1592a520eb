package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a KLine1Fragment's injected fields.
 */
public interface KLine1Fragment_GeneratedInjector {
  void injectKLine1Fragment(KLine1Fragment kLine1Fragment);
}
