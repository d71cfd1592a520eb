/*
 * Makes the AssetViewModel key string available as a Dagger Factory, sharing one stateless
 * instance from a lazily initialized holder class.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AssetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Null-checks KeyModule.provide() on every call; no value is cached.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AssetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AssetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
