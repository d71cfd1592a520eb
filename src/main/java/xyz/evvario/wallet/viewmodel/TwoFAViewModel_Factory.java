/*
 * Builds TwoFAViewModel, which takes no dependencies, so one shared factory instance is enough;
 * each get() still returns a new view model.
 */
package xyz.evvario.wallet.viewmodel;

import dagger.internal.Factory;

public final class TwoFAViewModel_Factory implements Factory<TwoFAViewModel> {
  @Override
  public TwoFAViewModel get() {
    return newInstance();
  }

  public static TwoFAViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TwoFAViewModel newInstance() {
    return new TwoFAViewModel();
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on the first create() call through class initialization.
     */
    private static final TwoFAViewModel_Factory INSTANCE = new TwoFAViewModel_Factory();
  }
}
