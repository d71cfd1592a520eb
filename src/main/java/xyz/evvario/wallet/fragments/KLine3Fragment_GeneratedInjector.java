package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a KLine3Fragment's injected fields.
 */
public interface KLine3Fragment_GeneratedInjector {
  void injectKLine3Fragment(KLine3Fragment kLine3Fragment);
}
