/*
 * Registers BackupPwdViewModel with Hilt under its fully qualified class name, once as a ViewModel
 * map entry from BindsModule and once as a string set entry from KeyModule.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BackupPwdViewModel_HiltModules {
  private BackupPwdViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.BackupPwdViewModel")
    public abstract ViewModel binds(BackupPwdViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on binds so that the set and the map name the same entry.
      return "xyz.evvario.wallet.viewmodel.BackupPwdViewModel";
    }
  }
}
