/*
 * Adds KLine1Tab1ViewModel to Hilt's view-model bindings. BindsModule maps its fully qualified
 * name to the injected instance as a ViewModel, and KeyModule puts the same name into a set of
 * strings.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class KLine1Tab1ViewModel_HiltModules {
  private KLine1Tab1ViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.KLine1Tab1ViewModel")
    public abstract ViewModel binds(KLine1Tab1ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal and the StringKey above must stay identical, or the set entry and the map key
      // would diverge.
      return "xyz.evvario.wallet.viewmodel.KLine1Tab1ViewModel";
    }
  }
}
