/*
 * Builds SwapBridgeViewModel through its no-argument constructor; get() and newInstance() each
 * return a new view model, while create() returns one shared factory because the factory holds no
 * state.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class SwapBridgeViewModel_Factory implements Factory<SwapBridgeViewModel> {
  @Override
  public SwapBridgeViewModel get() {
    return newInstance();
  }

  public static SwapBridgeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SwapBridgeViewModel newInstance() {
    return new SwapBridgeViewModel();
  }

  private static final class InstanceHolder {
    private static final SwapBridgeViewModel_Factory INSTANCE = new SwapBridgeViewModel_Factory();
  }
}
