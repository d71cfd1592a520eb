/*
 * Hooks ImportViewModel into Hilt. BindsModule maps the class name to the injected instance as a
 * ViewModel, and KeyModule adds the same name to a set of strings.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImportViewModel_HiltModules {
  private ImportViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger returns the injected ImportViewModel itself as the ViewModel for this map key.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.ImportViewModel")
    public abstract ViewModel binds(ImportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this literal equal to the StringKey in BindsModule, or the two registrations will
      // disagree.
      return "xyz.evvario.wallet.viewmodel.ImportViewModel";
    }
  }
}
