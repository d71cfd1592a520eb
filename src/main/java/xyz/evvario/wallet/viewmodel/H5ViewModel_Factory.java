/*
 * Dagger factory for H5ViewModel. It has no dependencies, so callers share one factory, and every
 * get call builds a new view model.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class H5ViewModel_Factory implements Factory<H5ViewModel> {
  @Override
  public H5ViewModel get() {
    return newInstance();
  }

  public static H5ViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static H5ViewModel newInstance() {
    return new H5ViewModel();
  }

  /**
   * Created lazily on first access through create; JVM class loading makes the creation
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final H5ViewModel_Factory INSTANCE = new H5ViewModel_Factory();
  }
}
