/*
 * Builds EmailValidViewModel with its no-argument constructor. create() returns one shared factory
 * held lazily by InstanceHolder, and get() yields a new view model per call.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class EmailValidViewModel_Factory implements Factory<EmailValidViewModel> {
  @Override
  public EmailValidViewModel get() {
    return newInstance();
  }

  public static EmailValidViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmailValidViewModel newInstance() {
    return new EmailValidViewModel();
  }

  private static final class InstanceHolder {
    private static final EmailValidViewModel_Factory INSTANCE = new EmailValidViewModel_Factory();
  }
}
