package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a DeviceVerificationActivity's injected fields.
 */
public interface DeviceVerificationActivity_GeneratedInjector {
  void injectDeviceVerificationActivity(DeviceVerificationActivity deviceVerificationActivity);
}
