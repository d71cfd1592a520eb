/*
 * Registers AddressBookAddViewModel with Dagger. BindsModule adds it to the ViewModel map keyed by
 * its fully qualified class name, and KeyModule adds that same name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddressBookAddViewModel_HiltModules {
  private AddressBookAddViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.AddressBookAddViewModel")
    public abstract ViewModel binds(AddressBookAddViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.AddressBookAddViewModel";
    }
  }
}
