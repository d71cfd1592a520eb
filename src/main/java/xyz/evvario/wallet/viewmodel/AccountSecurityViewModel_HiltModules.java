/*
 * Registers AccountSecurityViewModel with Dagger. BindsModule places it into a ViewModel map under
 * its fully qualified class name, and KeyModule contributes the identical name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountSecurityViewModel_HiltModules {
  private AccountSecurityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.AccountSecurityViewModel")
    public abstract ViewModel binds(AccountSecurityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Because this method is static, it needs no KeyModule object, and the private constructor
     * prevents creating one anyway.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.AccountSecurityViewModel";
    }
  }
}
