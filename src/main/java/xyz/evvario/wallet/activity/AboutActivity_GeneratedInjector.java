package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a AboutActivity's injected fields.
 */
public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
