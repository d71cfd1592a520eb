package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a KLine1Tab3Fragment's injected fields.
 */
public interface KLine1Tab3Fragment_GeneratedInjector {
  void injectKLine1Tab3Fragment(KLine1Tab3Fragment kLine1Tab3Fragment);
}
