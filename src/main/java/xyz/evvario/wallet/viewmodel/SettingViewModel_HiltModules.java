/*
 * Registers SettingViewModel with Hilt's view model lookup. BindsModule adds it to a ViewModel map
 * under its full class name, and KeyModule adds the same name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingViewModel_HiltModules {
  private SettingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string KeyModule returns exactly, or the key set and the map
     * fall out of step.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.SettingViewModel")
    public abstract ViewModel binds(SettingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.SettingViewModel";
    }
  }
}
