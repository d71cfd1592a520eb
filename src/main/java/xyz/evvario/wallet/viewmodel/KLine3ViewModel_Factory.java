/*
 * Creates KLine3ViewModel with no arguments. get() forwards to newInstance(), so every call yields
 * a new ViewModel, while create() returns one lazily built factory.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class KLine3ViewModel_Factory implements Factory<KLine3ViewModel> {
  @Override
  public KLine3ViewModel get() {
    return newInstance();
  }

  public static KLine3ViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KLine3ViewModel newInstance() {
    return new KLine3ViewModel();
  }

  /**
   * The nested holder defers building the singleton until create() first touches INSTANCE.
   */
  private static final class InstanceHolder {
    private static final KLine3ViewModel_Factory INSTANCE = new KLine3ViewModel_Factory();
  }
}
