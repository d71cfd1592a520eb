package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a BackupPwdActivity's injected fields.
 */
public interface BackupPwdActivity_GeneratedInjector {
  void injectBackupPwdActivity(BackupPwdActivity backupPwdActivity);
}
