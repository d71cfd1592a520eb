/*
 * Wraps KLine1Tab1ViewModel_HiltModules.KeyModule.provide in a Dagger Factory of String. It holds
 * no state, so create returns one lazily created shared instance.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KLine1Tab1ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static KLine1Tab1ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null result with an exception, as Dagger does for provides methods that are not
    // nullable.
    return Preconditions.checkNotNullFromProvides(KLine1Tab1ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final KLine1Tab1ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KLine1Tab1ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
