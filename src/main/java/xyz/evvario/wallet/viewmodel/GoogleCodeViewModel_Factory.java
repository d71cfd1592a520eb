/*
 * Creates GoogleCodeViewModel via its no-argument constructor. get() and newInstance() return a
 * fresh view model per call, while create() reuses a single factory from InstanceHolder.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class GoogleCodeViewModel_Factory implements Factory<GoogleCodeViewModel> {
  @Override
  public GoogleCodeViewModel get() {
    return newInstance();
  }

  public static GoogleCodeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleCodeViewModel newInstance() {
    return new GoogleCodeViewModel();
  }

  private static final class InstanceHolder {
    private static final GoogleCodeViewModel_Factory INSTANCE = new GoogleCodeViewModel_Factory();
  }
}
