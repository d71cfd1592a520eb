/*
 * Adds TokenViewModel to Dagger's ViewModel map under its fully qualified class name (BindsModule)
 * and puts that same name into a string set (KeyModule). The two string literals have to stay
 * identical.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TokenViewModel_HiltModules {
  private TokenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.TokenViewModel")
    public abstract ViewModel binds(TokenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey on binds above, so the set entry names this class's map entry.
      return "xyz.evvario.wallet.viewmodel.TokenViewModel";
    }
  }
}
