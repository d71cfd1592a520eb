/*
 * Supplies the SearchTokenViewModel key string to Dagger through one shared factory; get and the
 * static provide both call KeyModule.provide and reject a null result.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchTokenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchTokenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchTokenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class makes the JVM build INSTANCE once, on the first call to create, without
   * locking.
   */
  private static final class InstanceHolder {
    private static final SearchTokenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchTokenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
