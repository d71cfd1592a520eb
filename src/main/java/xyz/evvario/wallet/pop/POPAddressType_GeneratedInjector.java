/*
 * Declares the method a component calls to fill POPAddressType's injected fields.
 */
package xyz.evvario.wallet.pop;

public interface POPAddressType_GeneratedInjector {
  void injectPOPAddressType(POPAddressType popAddressType);
}
