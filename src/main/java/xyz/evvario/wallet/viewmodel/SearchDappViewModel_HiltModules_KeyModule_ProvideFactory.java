/*
 * Supplies the SearchDappViewModel key string to Dagger through one shared factory; get and the
 * static provide both call KeyModule.provide and reject a null result.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchDappViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchDappViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchDappViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class makes the JVM build INSTANCE once, on the first call to create, without
   * locking.
   */
  private static final class InstanceHolder {
    private static final SearchDappViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchDappViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
