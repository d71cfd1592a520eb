/*
 * Exposes the TokenMarketViewModel key string to Dagger as a Factory, routed through
 * KeyModule.provide() and a null check; the one instance lives in InstanceHolder.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenMarketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TokenMarketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object on every call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TokenMarketViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TokenMarketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TokenMarketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
