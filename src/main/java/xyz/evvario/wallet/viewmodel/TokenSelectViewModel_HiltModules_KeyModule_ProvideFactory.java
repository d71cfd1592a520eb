/*
 * Exposes KeyModule.provide() as a Factory of String through one shared instance. Both get() and
 * the static provide() return the TokenSelectViewModel key after Dagger's null check.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TokenSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null; a string literal is never null,
    // so here the check always passes.
    return Preconditions.checkNotNullFromProvides(TokenSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, which only create() does, so the instance is
     * made lazily and just once.
     */
    private static final TokenSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TokenSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
