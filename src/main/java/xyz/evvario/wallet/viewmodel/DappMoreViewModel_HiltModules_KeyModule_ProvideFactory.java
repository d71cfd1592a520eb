/*
 * Supplies the DappMoreViewModel key string. create() returns the holder's single factory, and
 * get() or provide() fetch the value from KeyModule.provide() after a null check.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DappMoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Built on first access to InstanceHolder, which happens on the first create() call.
   */
  private static final class InstanceHolder {
    private static final DappMoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DappMoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  @Override
  public String get() {
    return provide();
  }

  public static DappMoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DappMoreViewModel_HiltModules.KeyModule.provide());
  }
}
