/*
 * Supplies KLine1ViewModel to Dagger. It has no dependencies, so one shared factory is enough, and
 * each get returns a new view model.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class KLine1ViewModel_Factory implements Factory<KLine1ViewModel> {
  @Override
  public KLine1ViewModel get() {
    return newInstance();
  }

  public static KLine1ViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KLine1ViewModel newInstance() {
    return new KLine1ViewModel();
  }

  /**
   * Loaded only when create first reads INSTANCE, so the factory is built lazily and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final KLine1ViewModel_Factory INSTANCE = new KLine1ViewModel_Factory();
  }
}
