/*
 * Declares the method a component calls to fill POPSlippage's injected fields.
 */
package xyz.evvario.wallet.pop;

public interface POPSlippage_GeneratedInjector {
  void injectPOPSlippage(POPSlippage popSlippage);
}
