/*
 * Adds WalletManageViewModel to Dagger's ViewModel map keyed by its fully qualified class name
 * (BindsModule) and puts that same name into a set of strings (KeyModule). The key literal appears
 * twice and both copies must match.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WalletManageViewModel_HiltModules {
  private WalletManageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.WalletManageViewModel")
    public abstract ViewModel binds(WalletManageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds; if they drift apart, the set names a key the map
      // lacks.
      return "xyz.evvario.wallet.viewmodel.WalletManageViewModel";
    }
  }
}
