/*
 * Creates PhoneValidViewModel, which takes no dependencies; create returns one shared factory from
 * InstanceHolder, while get and newInstance build a new view model on every call.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class PhoneValidViewModel_Factory implements Factory<PhoneValidViewModel> {
  @Override
  public PhoneValidViewModel get() {
    return newInstance();
  }

  public static PhoneValidViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhoneValidViewModel newInstance() {
    return new PhoneValidViewModel();
  }

  private static final class InstanceHolder {
    private static final PhoneValidViewModel_Factory INSTANCE = new PhoneValidViewModel_Factory();
  }
}
