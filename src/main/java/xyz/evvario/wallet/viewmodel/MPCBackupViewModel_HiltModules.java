/*
 * Registers MPCBackupViewModel with Hilt through two modules. KeyModule adds the class's qualified
 * name to a set of strings, and BindsModule binds the ViewModel into a map keyed by that same
 * name.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MPCBackupViewModel_HiltModules {
  private MPCBackupViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.MPCBackupViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the KeyModule string must remain identical, because they name the same
     * ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.MPCBackupViewModel"
    )
    public abstract ViewModel binds(MPCBackupViewModel vm);
  }
}
