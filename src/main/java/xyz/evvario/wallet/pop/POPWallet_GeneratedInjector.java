/*
 * Declares the method a component calls to fill POPWallet's injected fields.
 */
package xyz.evvario.wallet.pop;

public interface POPWallet_GeneratedInjector {
  void injectPOPWallet(POPWallet popWallet);
}
