/*
 * Stateless Dagger Factory that exposes KLine1Tab3ViewModel_HiltModules.KeyModule.provide as a
 * String, with one lazily created instance returned by create.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KLine1Tab3ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static KLine1Tab3ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Raises an exception on a null result, which is what Dagger requires for provides methods
    // that are not nullable.
    return Preconditions.checkNotNullFromProvides(KLine1Tab3ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final KLine1Tab3ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KLine1Tab3ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
