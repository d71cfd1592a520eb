package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the TabHomeViewModel key string to Dagger: get() delegates to the static provide(),
 * which calls KeyModule.provide() and throws NullPointerException on null.
 */
public final class TabHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TabHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TabHomeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final TabHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
