/*
 * Supplies Dagger with the SendSwapViewModel key string. get() and the static provide() both call
 * KeyModule.provide(), and Preconditions rejects a null value.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendSwapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendSwapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SendSwapViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder initializes only when create() first reads INSTANCE, giving one lazily created,
   * shared factory.
   */
  private static final class InstanceHolder {
    private static final SendSwapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendSwapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
