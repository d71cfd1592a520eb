/*
 * Registers SendFinishViewModel with Hilt's view model lookup. BindsModule places it into a
 * ViewModel map under its full class name, and KeyModule adds the same name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SendFinishViewModel_HiltModules {
  private SendFinishViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key has to match KeyModule's returned string exactly, or the key set and the map
     * disagree.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.SendFinishViewModel")
    public abstract ViewModel binds(SendFinishViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.SendFinishViewModel";
    }
  }
}
