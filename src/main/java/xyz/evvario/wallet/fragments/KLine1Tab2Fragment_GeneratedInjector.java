package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a KLine1Tab2Fragment's injected fields.
 */
public interface KLine1Tab2Fragment_GeneratedInjector {
  void injectKLine1Tab2Fragment(KLine1Tab2Fragment kLine1Tab2Fragment);
}
