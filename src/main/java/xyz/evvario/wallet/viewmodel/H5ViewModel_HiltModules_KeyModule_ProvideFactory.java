/*
 * Wraps H5ViewModel_HiltModules.KeyModule.provide in a stateless Dagger Factory of String. A
 * single lazily created instance is returned from create.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class H5ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static H5ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if provide ever returns null, instead of letting a null key
    // reach the set.
    return Preconditions.checkNotNullFromProvides(H5ViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final H5ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new H5ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
