package xyz.evvario.wallet.fragments;

/**
 * Entry point a component implements to fill a AssetFragment's injected fields.
 */
public interface AssetFragment_GeneratedInjector {
  void injectAssetFragment(AssetFragment assetFragment);
}
