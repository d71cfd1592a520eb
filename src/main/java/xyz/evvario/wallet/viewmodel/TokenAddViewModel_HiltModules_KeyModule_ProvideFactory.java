/*
 * Provides the TokenAddViewModel key string to Dagger as a Factory, delegating to
 * KeyModule.provide(); a single instance is created lazily in InstanceHolder and returned by
 * create().
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenAddViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TokenAddViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(TokenAddViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TokenAddViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TokenAddViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
