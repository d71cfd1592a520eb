/*
 * Hands out ContractInviteViewModel's key string. Both get() and the static provide() go through
 * KeyModule.provide() with a null check.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractInviteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * The JVM loads this holder on the first create() call, so the single factory is built lazily
   * and without locking.
   */
  private static final class InstanceHolder {
    private static final ContractInviteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContractInviteViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  @Override
  public String get() {
    return provide();
  }

  public static ContractInviteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContractInviteViewModel_HiltModules.KeyModule.provide());
  }
}
