/*
 * Dagger factory for KLine1Tab3ViewModel, which needs no dependencies. One shared factory serves
 * all requests, and each get builds a new view model.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class KLine1Tab3ViewModel_Factory implements Factory<KLine1Tab3ViewModel> {
  @Override
  public KLine1Tab3ViewModel get() {
    return newInstance();
  }

  public static KLine1Tab3ViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KLine1Tab3ViewModel newInstance() {
    return new KLine1Tab3ViewModel();
  }

  /**
   * The shared factory is created on first use of create; JVM class initialization makes this
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final KLine1Tab3ViewModel_Factory INSTANCE = new KLine1Tab3ViewModel_Factory();
  }
}
