/*
 * Binds CreateViewModel into Hilt's ViewModel map under its fully qualified class name and adds
 * the same name to a string set. Neither nested module is instantiated, since both constructors
 * are private.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateViewModel_HiltModules {
  private CreateViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.CreateViewModel")
    public abstract ViewModel binds(CreateViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Changing this text without changing the @StringKey would make the set and the map name
      // different entries.
      return "xyz.evvario.wallet.viewmodel.CreateViewModel";
    }
  }
}
