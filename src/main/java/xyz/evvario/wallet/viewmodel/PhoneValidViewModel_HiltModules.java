/*
 * Registers PhoneValidViewModel with Dagger: BindsModule puts the injected instance into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhoneValidViewModel_HiltModules {
  private PhoneValidViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this map key identical to the string KeyModule returns, or the set will name an entry
     * the map lacks.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.PhoneValidViewModel")
    public abstract ViewModel binds(PhoneValidViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.PhoneValidViewModel";
    }
  }
}
