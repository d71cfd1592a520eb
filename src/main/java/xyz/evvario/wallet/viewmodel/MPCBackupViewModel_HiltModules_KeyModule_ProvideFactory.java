/*
 * Provides the MPCBackupViewModel key as a Factory<String>. Both get() and the static provide()
 * return KeyModule.provide() after checkNotNullFromProvides, which rejects a null result with an
 * exception.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MPCBackupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MPCBackupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MPCBackupViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared factory is built once, when this holder class is first initialized by create().
   */
  private static final class InstanceHolder {
    private static final MPCBackupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MPCBackupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
