/*
 * Adds H5ViewModel to Hilt's view-model bindings. BindsModule maps its class name to the injected
 * instance as a ViewModel, and KeyModule puts the same name into a set of strings.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class H5ViewModel_HiltModules {
  private H5ViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected H5ViewModel directly as the ViewModel value for this key, with no
     * adapter.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.H5ViewModel")
    public abstract ViewModel binds(H5ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, so that the set entry and the map key
      // match.
      return "xyz.evvario.wallet.viewmodel.H5ViewModel";
    }
  }
}
