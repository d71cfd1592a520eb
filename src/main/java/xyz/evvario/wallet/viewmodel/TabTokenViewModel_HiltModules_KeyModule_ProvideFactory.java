/*
 * Exposes the TabTokenViewModel key string as a Dagger Factory backed by KeyModule.provide();
 * create() always hands back the one instance kept in InstanceHolder.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabTokenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TabTokenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(TabTokenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TabTokenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabTokenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
