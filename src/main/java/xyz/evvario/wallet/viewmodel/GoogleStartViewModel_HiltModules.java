/*
 * Registers GoogleStartViewModel with Hilt. BindsModule puts it in the ViewModel map under its
 * fully qualified class name, and KeyModule puts that name into a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GoogleStartViewModel_HiltModules {
  private GoogleStartViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.GoogleStartViewModel")
    public abstract ViewModel binds(GoogleStartViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the @StringKey on binds so that the set and the map agree.
      return "xyz.evvario.wallet.viewmodel.GoogleStartViewModel";
    }
  }
}
