/*
 * Registers SendTransferViewModel with Hilt's view model lookup. BindsModule inserts it into a
 * ViewModel map keyed by its full class name, and KeyModule puts that same name into a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SendTransferViewModel_HiltModules {
  private SendTransferViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string returned by KeyModule, character for character, or the
     * set and the map fall out of step.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.SendTransferViewModel")
    public abstract ViewModel binds(SendTransferViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.SendTransferViewModel";
    }
  }
}
