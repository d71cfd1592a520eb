/*
 * Gives Dagger the SendFinishViewModel key string. Both get() and the static provide() delegate to
 * KeyModule.provide(), and Preconditions turns a null result into an error.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendFinishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendFinishViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SendFinishViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder is loaded only when create() first touches INSTANCE, which yields one lazily
   * built, shared factory.
   */
  private static final class InstanceHolder {
    private static final SendFinishViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendFinishViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
