/*
 * Registers AddressBookViewModel with Dagger under its fully qualified class name. BindsModule
 * adds it as a ViewModel map entry, and KeyModule adds the name as a string set element.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddressBookViewModel_HiltModules {
  private AddressBookViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key literal here and the literal in KeyModule below are identical strings.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.AddressBookViewModel")
    public abstract ViewModel binds(AddressBookViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.AddressBookViewModel";
    }
  }
}
