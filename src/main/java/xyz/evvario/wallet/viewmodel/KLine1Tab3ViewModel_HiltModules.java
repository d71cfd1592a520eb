/*
 * Wires KLine1Tab3ViewModel into Hilt. BindsModule maps its fully qualified name to the injected
 * instance as a ViewModel, and KeyModule adds the same name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class KLine1Tab3ViewModel_HiltModules {
  private KLine1Tab3ViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.KLine1Tab3ViewModel")
    public abstract ViewModel binds(KLine1Tab3ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the StringKey in BindsModule; any mismatch would split the two registrations
      // across different keys.
      return "xyz.evvario.wallet.viewmodel.KLine1Tab3ViewModel";
    }
  }
}
