/*
 * Serves the TabTradeViewModel key string as a Dagger Factory: get() and the static provide() both
 * route through KeyModule.provide() with a null check, and create() returns one shared instance.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabTradeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TabTradeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TabTradeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the instance until the first create() call.
   */
  private static final class InstanceHolder {
    private static final TabTradeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TabTradeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
