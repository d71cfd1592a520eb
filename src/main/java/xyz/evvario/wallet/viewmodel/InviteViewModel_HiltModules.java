/*
 * Registers InviteViewModel with Hilt. BindsModule puts the injected instance into a ViewModel map
 * keyed by class name, and KeyModule adds that name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InviteViewModel_HiltModules {
  private InviteViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The injected InviteViewModel is bound straight in as the ViewModel value, with no extra
     * code.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.InviteViewModel")
    public abstract ViewModel binds(InviteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, so that both bindings name the same view model.
      return "xyz.evvario.wallet.viewmodel.InviteViewModel";
    }
  }
}
