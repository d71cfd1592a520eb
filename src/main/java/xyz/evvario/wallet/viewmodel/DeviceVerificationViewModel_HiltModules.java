/*
 * Registers DeviceVerificationViewModel with Hilt. BindsModule contributes it to the ViewModel map
 * keyed by its fully qualified class name, and KeyModule contributes that name to a string set.
 */
package xyz.evvario.wallet.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeviceVerificationViewModel_HiltModules {
  private DeviceVerificationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.evvario.wallet.viewmodel.DeviceVerificationViewModel")
    public abstract ViewModel binds(DeviceVerificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the @StringKey so that the set names a key the map holds.
      return "xyz.evvario.wallet.viewmodel.DeviceVerificationViewModel";
    }
  }
}
