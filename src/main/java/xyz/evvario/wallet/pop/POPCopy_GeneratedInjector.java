/*
 * Declares the method a component calls to fill POPCopy's injected fields.
 */
package xyz.evvario.wallet.pop;

public interface POPCopy_GeneratedInjector {
  void injectPOPCopy(POPCopy popCopy);
}
