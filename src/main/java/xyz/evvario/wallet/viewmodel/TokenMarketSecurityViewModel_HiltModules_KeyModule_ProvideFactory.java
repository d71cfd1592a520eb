/*
 * Supplies the TokenMarketSecurityViewModel key string to Dagger as a stateless Factory; create()
 * returns the single lazily built instance, and every path to the string goes through
 * KeyModule.provide() with a null check.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenMarketSecurityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Same result as the static provide().
    return provide();
  }

  public static TokenMarketSecurityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TokenMarketSecurityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TokenMarketSecurityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TokenMarketSecurityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
