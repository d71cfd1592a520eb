/*
 * Registers AddressBookListViewModel with Dagger. BindsModule maps the ViewModel type to it under
 * its fully qualified class name, and KeyModule contributes that name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddressBookListViewModel_HiltModules {
  private AddressBookListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.AddressBookListViewModel")
    public abstract ViewModel binds(AddressBookListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The method is static and takes no parameters, so the key needs no module instance and no
     * other bindings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.AddressBookListViewModel";
    }
  }
}
