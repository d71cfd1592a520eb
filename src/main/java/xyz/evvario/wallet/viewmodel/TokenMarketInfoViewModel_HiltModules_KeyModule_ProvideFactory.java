/*
 * Hands the TokenMarketInfoViewModel key string to Dagger as a Factory: get() and provide() both
 * call KeyModule.provide() through a null check, and create() returns the one holder-kept
 * instance.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenMarketInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TokenMarketInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TokenMarketInfoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on first access to INSTANCE, that is, the first create() call.
   */
  private static final class InstanceHolder {
    private static final TokenMarketInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TokenMarketInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
