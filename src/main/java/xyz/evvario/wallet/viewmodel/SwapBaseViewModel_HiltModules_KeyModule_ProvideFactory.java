/*
 * Supplies the key string from SwapBaseViewModel_HiltModules.KeyModule to Dagger: get() and the
 * static provide() both call KeyModule.provide() and reject a null result, and create() returns
 * one shared stateless instance.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SwapBaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SwapBaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SwapBaseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building INSTANCE until create() first reads it, relying on JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final SwapBaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SwapBaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
