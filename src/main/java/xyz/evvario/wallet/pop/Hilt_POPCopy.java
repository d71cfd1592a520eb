package xyz.evvario.wallet.pop;

import android.content.Context;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_POPCopy extends BottomPopupView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_POPCopy(Context context) {
    super(context);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // The view's context must lead to an @AndroidEntryPoint activity; its ViewC is a child of ActivityC.
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((POPCopy_GeneratedInjector) this.generatedComponent()).injectPOPCopy(UnsafeCasts.<POPCopy>unsafeCast(this));
    }
  }
}
