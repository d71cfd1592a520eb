/*
 * Builds KLine2ViewModel, which has no dependencies. Each get() returns a fresh ViewModel through
 * newInstance(), while create() always hands back the same shared factory.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class KLine2ViewModel_Factory implements Factory<KLine2ViewModel> {
  @Override
  public KLine2ViewModel get() {
    return newInstance();
  }

  public static KLine2ViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KLine2ViewModel newInstance() {
    return new KLine2ViewModel();
  }

  /**
   * Class initialization of this holder runs once, on the first create() call, and builds the
   * single factory.
   */
  private static final class InstanceHolder {
    private static final KLine2ViewModel_Factory INSTANCE = new KLine2ViewModel_Factory();
  }
}
