/*
 * Supplies Dagger with the SendViewModel key string. get() and the static provide() both use
 * KeyModule.provide(), and Preconditions rejects a null result.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SendViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder initializes only when create() first reads INSTANCE, which gives one lazily built,
   * shared factory.
   */
  private static final class InstanceHolder {
    private static final SendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
