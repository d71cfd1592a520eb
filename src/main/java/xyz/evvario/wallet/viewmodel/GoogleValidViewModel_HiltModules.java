/*
 * Registers GoogleValidViewModel with Hilt in two parts. BindsModule puts the injected view model
 * into a ViewModel map under its fully qualified class name, and KeyModule adds that same name to
 * a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GoogleValidViewModel_HiltModules {
  private GoogleValidViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.GoogleValidViewModel")
    public abstract ViewModel binds(GoogleValidViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly; otherwise the set entry and the map key would
      // name different things.
      return "xyz.evvario.wallet.viewmodel.GoogleValidViewModel";
    }
  }
}
