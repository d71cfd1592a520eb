/*
 * Declares the method a component calls to fill POPGas's injected fields.
 */
package xyz.evvario.wallet.pop;

public interface POPGas_GeneratedInjector {
  void injectPOPGas(POPGas popGas);
}
