/*
 * Builds MemeOrderViewModel, which has no constructor arguments. Every get() returns a new
 * ViewModel via newInstance(), while create() always returns the one lazily made factory.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class MemeOrderViewModel_Factory implements Factory<MemeOrderViewModel> {
  @Override
  public MemeOrderViewModel get() {
    return newInstance();
  }

  public static MemeOrderViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MemeOrderViewModel newInstance() {
    return new MemeOrderViewModel();
  }

  /**
   * INSTANCE is initialized only when this holder is first loaded through create().
   */
  private static final class InstanceHolder {
    private static final MemeOrderViewModel_Factory INSTANCE = new MemeOrderViewModel_Factory();
  }
}
