/*
 * Serves BackupPwdViewModel's key string to the graph. Both get() and the static provide() call
 * KeyModule.provide() and null-check the result, and create() returns the one instance held by
 * InstanceHolder.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackupPwdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  private static final class InstanceHolder {
    private static final BackupPwdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupPwdViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  @Override
  public String get() {
    return provide();
  }

  public static BackupPwdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule returns null, this call throws instead of letting the null enter the key set.
    return Preconditions.checkNotNullFromProvides(BackupPwdViewModel_HiltModules.KeyModule.provide());
  }
}
