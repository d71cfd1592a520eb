/*
 * Declares the method a component calls to fill POPAssets's injected fields.
 */
package xyz.evvario.wallet.pop;

public interface POPAssets_GeneratedInjector {
  void injectPOPAssets(POPAssets popAssets);
}
