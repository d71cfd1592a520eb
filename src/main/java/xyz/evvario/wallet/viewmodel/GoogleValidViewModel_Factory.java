/*
 * Supplies GoogleValidViewModel objects to Dagger. The view model takes no dependencies, so one
 * shared factory serves every request, and each get call builds a new view model.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class GoogleValidViewModel_Factory implements Factory<GoogleValidViewModel> {
  @Override
  public GoogleValidViewModel get() {
    return newInstance();
  }

  public static GoogleValidViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleValidViewModel newInstance() {
    return new GoogleValidViewModel();
  }

  /**
   * Holds the shared factory, which is first created when create is called; JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final GoogleValidViewModel_Factory INSTANCE = new GoogleValidViewModel_Factory();
  }
}
