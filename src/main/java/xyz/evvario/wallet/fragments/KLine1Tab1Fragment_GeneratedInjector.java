package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a KLine1Tab1Fragment's injected fields.
 */
public interface KLine1Tab1Fragment_GeneratedInjector {
  void injectKLine1Tab1Fragment(KLine1Tab1Fragment kLine1Tab1Fragment);
}
