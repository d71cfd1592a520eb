/*
 * Registers KLine1Tab2ViewModel with Hilt. BindsModule stores the injected instance in a ViewModel
 * map under its class name, and KeyModule contributes the same name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class KLine1Tab2ViewModel_HiltModules {
  private KLine1Tab2ViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger uses the injected KLine1Tab2ViewModel itself as the ViewModel value for this key.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.KLine1Tab2ViewModel")
    public abstract ViewModel binds(KLine1Tab2ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds character for character, so that both bindings point to
      // one view model.
      return "xyz.evvario.wallet.viewmodel.KLine1Tab2ViewModel";
    }
  }
}
