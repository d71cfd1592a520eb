/*
 * Registers SendSwapViewModel with Hilt's view model lookup. BindsModule adds it to a ViewModel
 * map under its full class name, and KeyModule contributes that same name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SendSwapViewModel_HiltModules {
  private SendSwapViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here must match the value KeyModule returns, or the key set and the map
     * disagree.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.SendSwapViewModel")
    public abstract ViewModel binds(SendSwapViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.SendSwapViewModel";
    }
  }
}
