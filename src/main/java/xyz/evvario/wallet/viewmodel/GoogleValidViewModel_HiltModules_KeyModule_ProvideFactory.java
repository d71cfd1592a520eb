/*
 * Exposes KeyModule.provide as a Dagger Factory of String, so the view model's name can feed the
 * multibound set. The factory holds no state, so one lazily created instance is shared.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleValidViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoogleValidViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provides method returns null, because Dagger does not allow null from a
    // provides method that is not nullable.
    return Preconditions.checkNotNullFromProvides(GoogleValidViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GoogleValidViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoogleValidViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
