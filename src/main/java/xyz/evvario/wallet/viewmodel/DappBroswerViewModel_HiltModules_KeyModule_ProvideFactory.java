/*
 * Provides DappBroswerViewModel's key string through one shared factory obtained from create().
 * Both get() and provide() defer to KeyModule.provide().
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DappBroswerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  private static final class InstanceHolder {
    private static final DappBroswerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DappBroswerViewModel_HiltModules_KeyModule_ProvideFactory();
  }

  @Override
  public String get() {
    return provide();
  }

  public static DappBroswerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null key into an exception instead of a set entry.
    return Preconditions.checkNotNullFromProvides(DappBroswerViewModel_HiltModules.KeyModule.provide());
  }
}
