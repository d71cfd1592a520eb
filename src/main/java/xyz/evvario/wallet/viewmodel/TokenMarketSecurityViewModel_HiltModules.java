/*
 * Registers TokenMarketSecurityViewModel with Hilt: KeyModule contributes its class-name string to
 * a string set, while BindsModule adds the view model to a ViewModel map under that string.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TokenMarketSecurityViewModel_HiltModules {
  private TokenMarketSecurityViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.evvario.wallet.viewmodel.TokenMarketSecurityViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body; Dagger supplies the TokenMarketSecurityViewModel binding as
     * this map entry's value.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.TokenMarketSecurityViewModel")
    public abstract ViewModel binds(TokenMarketSecurityViewModel vm);
  }
}
