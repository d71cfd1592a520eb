/*
 * Registers TabMyViewModel with Dagger under its fully qualified class name: BindsModule adds it
 * to a String-keyed map of ViewModel, and KeyModule adds that string to a set of String.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TabMyViewModel_HiltModules {
  private TabMyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.TabMyViewModel")
    public abstract ViewModel binds(TabMyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.TabMyViewModel";
    }
  }
}
