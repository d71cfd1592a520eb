/*
 * Declares the method a component calls to fill POPBackup's injected fields.
 */
package xyz.evvario.wallet.pop;

public interface POPBackup_GeneratedInjector {
  void injectPOPBackup(POPBackup popBackup);
}
