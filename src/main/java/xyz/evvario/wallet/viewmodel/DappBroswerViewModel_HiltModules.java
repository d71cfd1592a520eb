/*
 * Registers DappBroswerViewModel with Hilt. BindsModule exposes it as a ViewModel entry keyed by
 * its fully qualified class name, and KeyModule contributes that name to a set of strings.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DappBroswerViewModel_HiltModules {
  private DappBroswerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.DappBroswerViewModel")
    public abstract ViewModel binds(DappBroswerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey; the two must stay equal.
      return "xyz.evvario.wallet.viewmodel.DappBroswerViewModel";
    }
  }
}
