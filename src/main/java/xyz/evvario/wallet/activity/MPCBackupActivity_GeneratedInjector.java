package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a MPCBackupActivity's injected fields.
 */
public interface MPCBackupActivity_GeneratedInjector {
  void injectMPCBackupActivity(MPCBackupActivity mPCBackupActivity);
}
