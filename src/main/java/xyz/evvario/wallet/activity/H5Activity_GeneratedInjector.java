package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a H5Activity's injected fields.
 */
public interface H5Activity_GeneratedInjector {
  void injectH5Activity(H5Activity h5Activity);
}
