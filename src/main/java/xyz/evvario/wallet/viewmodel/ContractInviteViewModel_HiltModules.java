/*
 * Exposes ContractInviteViewModel to Hilt under its fully qualified class name. BindsModule maps
 * that key to the instance typed as ViewModel, and KeyModule adds the same key to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContractInviteViewModel_HiltModules {
  private ContractInviteViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.ContractInviteViewModel")
    public abstract ViewModel binds(ContractInviteViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey above.
      return "xyz.evvario.wallet.viewmodel.ContractInviteViewModel";
    }
  }
}
