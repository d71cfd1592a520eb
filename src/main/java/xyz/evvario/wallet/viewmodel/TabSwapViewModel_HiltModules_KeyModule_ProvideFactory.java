/*
 * Supplies the TabSwapViewModel key string as a Dagger Factory, delegating to KeyModule.provide()
 * and failing if it returns null; one shared instance lives in a lazily loaded holder class.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabSwapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TabSwapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TabSwapViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first create() call; the JVM runs this initializer once, even when several
   * threads call create() first.
   */
  private static final class InstanceHolder {
    private static final TabSwapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabSwapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
