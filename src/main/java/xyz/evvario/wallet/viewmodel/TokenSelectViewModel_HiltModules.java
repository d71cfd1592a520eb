/*
 * Registers TokenSelectViewModel with Dagger multibindings. BindsModule adds it to a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings, so the two entries line up.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TokenSelectViewModel_HiltModules {
  /**
   * The private constructor means the outer class is never instantiated; it only groups the two
   * modules.
   */
  private TokenSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.TokenSelectViewModel")
    public abstract ViewModel binds(TokenSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds; if one changes without the other, the set names a key
      // the map does not hold.
      return "xyz.evvario.wallet.viewmodel.TokenSelectViewModel";
    }
  }
}
