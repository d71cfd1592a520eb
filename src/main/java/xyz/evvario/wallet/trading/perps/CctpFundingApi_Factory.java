/*
 * Supplies CctpFundingApi objects: get and newInstance build a new instance with no arguments, and
 * create returns one shared factory.
 */
package xyz.evvario.wallet.trading.perps;

import dagger.internal.Factory;

public final class CctpFundingApi_Factory implements Factory<CctpFundingApi> {
  @Override
  public CctpFundingApi get() {
    return newInstance();
  }

  public static CctpFundingApi_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CctpFundingApi newInstance() {
    return new CctpFundingApi();
  }

  /**
   * The holder class is initialised on the first create call, so the JVM builds the shared factory
   * exactly once without any explicit locking.
   */
  private static final class InstanceHolder {
    private static final CctpFundingApi_Factory INSTANCE = new CctpFundingApi_Factory();
  }
}
