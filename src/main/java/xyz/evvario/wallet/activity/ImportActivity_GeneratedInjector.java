package xyz.evvario.wallet.activity;

/**
 * Entry point a component implements to fill a ImportActivity's injected fields.
 */
public interface ImportActivity_GeneratedInjector {
  void injectImportActivity(ImportActivity importActivity);
}
