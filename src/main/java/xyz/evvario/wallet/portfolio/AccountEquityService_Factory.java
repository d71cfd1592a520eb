/*
 * Builds AccountEquityService objects, which take no dependencies, so one shared factory serves
 * every caller. get() still constructs a new service each time.
 */
package xyz.evvario.wallet.portfolio;

import dagger.internal.Factory;

public final class AccountEquityService_Factory implements Factory<AccountEquityService> {
  @Override
  public AccountEquityService get() {
    return newInstance();
  }

  public static AccountEquityService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountEquityService newInstance() {
    return new AccountEquityService();
  }

  /**
   * The holder class creates the factory only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final AccountEquityService_Factory INSTANCE = new AccountEquityService_Factory();
  }
}
