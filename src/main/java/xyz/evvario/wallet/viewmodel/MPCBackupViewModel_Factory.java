/*
 * Produces MPCBackupViewModel, which needs no dependencies. get() calls newInstance() and returns
 * a new ViewModel each time, while create() always returns the same factory object.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class MPCBackupViewModel_Factory implements Factory<MPCBackupViewModel> {
  @Override
  public MPCBackupViewModel get() {
    return newInstance();
  }

  public static MPCBackupViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MPCBackupViewModel newInstance() {
    return new MPCBackupViewModel();
  }

  /**
   * The holder defers creating the one factory until create() is first called.
   */
  private static final class InstanceHolder {
    private static final MPCBackupViewModel_Factory INSTANCE = new MPCBackupViewModel_Factory();
  }
}
