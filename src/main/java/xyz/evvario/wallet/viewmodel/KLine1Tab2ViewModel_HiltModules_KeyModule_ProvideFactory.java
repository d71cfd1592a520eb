/*
 * Exposes KLine1Tab2ViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String. It is
 * stateless, and create hands out one lazily created instance.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KLine1Tab2ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static KLine1Tab2ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide yields null, so a null name never enters the multibound set.
    return Preconditions.checkNotNullFromProvides(KLine1Tab2ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final KLine1Tab2ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KLine1Tab2ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
