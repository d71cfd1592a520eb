/*
 * Wraps the MemeHistoryViewModel key in a Factory<String>. provide() returns KeyModule.provide()
 * only after checkNotNullFromProvides confirms it is non-null, and get() just delegates to
 * provide().
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemeHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MemeHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MemeHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single factory is created lazily, when create() first triggers this holder's class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final MemeHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemeHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
