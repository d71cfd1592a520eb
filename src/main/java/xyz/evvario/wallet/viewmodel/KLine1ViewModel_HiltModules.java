/*
 * Registers KLine1ViewModel with Hilt. BindsModule maps its class name to the injected instance as
 * a ViewModel, and KeyModule puts the same name into a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class KLine1ViewModel_HiltModules {
  private KLine1ViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger binds the injected KLine1ViewModel straight in as the ViewModel value for this key.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.KLine1ViewModel")
    public abstract ViewModel binds(KLine1ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds exactly, or the set entry and the map key would stop
      // matching.
      return "xyz.evvario.wallet.viewmodel.KLine1ViewModel";
    }
  }
}
