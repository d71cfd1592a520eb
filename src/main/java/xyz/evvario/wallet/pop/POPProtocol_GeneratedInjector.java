/*
 * Declares the method a component calls to fill POPProtocol's injected fields.
 */
package xyz.evvario.wallet.pop;

public interface POPProtocol_GeneratedInjector {
  void injectPOPProtocol(POPProtocol popProtocol);
}
