/*
 * Instantiates GoogleStartViewModel, which takes no arguments. create() returns the one factory
 * kept by InstanceHolder, and each get() or newInstance() call constructs a new view model.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class GoogleStartViewModel_Factory implements Factory<GoogleStartViewModel> {
  @Override
  public GoogleStartViewModel get() {
    return newInstance();
  }

  public static GoogleStartViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleStartViewModel newInstance() {
    return new GoogleStartViewModel();
  }

  private static final class InstanceHolder {
    private static final GoogleStartViewModel_Factory INSTANCE = new GoogleStartViewModel_Factory();
  }
}
