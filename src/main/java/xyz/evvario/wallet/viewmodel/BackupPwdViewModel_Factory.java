/*
 * Creates BackupPwdViewModel through its no-argument constructor. get() returns a new view model
 * on each call, while create() always returns the one factory instance held in InstanceHolder.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class BackupPwdViewModel_Factory implements Factory<BackupPwdViewModel> {
  @Override
  public BackupPwdViewModel get() {
    return newInstance();
  }

  public static BackupPwdViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackupPwdViewModel newInstance() {
    return new BackupPwdViewModel();
  }

  private static final class InstanceHolder {
    private static final BackupPwdViewModel_Factory INSTANCE = new BackupPwdViewModel_Factory();
  }
}
