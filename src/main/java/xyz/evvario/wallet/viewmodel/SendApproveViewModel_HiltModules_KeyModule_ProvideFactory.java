/*
 * Hands Dagger the SendApproveViewModel key string: get() and the static provide() both call
 * KeyModule.provide(), and Preconditions rejects a null result.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendApproveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendApproveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SendApproveViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class is initialized only when create() first reads INSTANCE, so a single factory
   * is built lazily and shared.
   */
  private static final class InstanceHolder {
    private static final SendApproveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendApproveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
