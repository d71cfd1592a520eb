/*
 * Creates AccountSecurityViewModel through its no-argument constructor. get() returns a new view
 * model on every call, while create() always returns the same factory, built once when
 * InstanceHolder is first loaded.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class AccountSecurityViewModel_Factory implements Factory<AccountSecurityViewModel> {
  @Override
  public AccountSecurityViewModel get() {
    return newInstance();
  }

  public static AccountSecurityViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountSecurityViewModel newInstance() {
    return new AccountSecurityViewModel();
  }

  private static final class InstanceHolder {
    private static final AccountSecurityViewModel_Factory INSTANCE = new AccountSecurityViewModel_Factory();
  }
}
