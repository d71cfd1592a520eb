/*
 * Registers SendViewModel with Hilt's view model lookup. BindsModule maps it under its full class
 * name in a ViewModel map, and KeyModule adds that name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SendViewModel_HiltModules {
  private SendViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's returned string exactly, or the key set and the map
     * disagree.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.SendViewModel")
    public abstract ViewModel binds(SendViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.SendViewModel";
    }
  }
}
