/*
 * Declares the method a component calls to fill POPNetwork's injected fields.
 */
package xyz.evvario.wallet.pop;

public interface POPNetwork_GeneratedInjector {
  void injectPOPNetwork(POPNetwork popNetwork);
}
