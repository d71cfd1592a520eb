package xyz.evvario.wallet.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.util.AppUtil;

/**
 * Inflates every layout whose binding class is built and binds it the way the binding does at run
 * time: a view the binding names must be in the layout, with the class the binding casts it to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

  @Test
  public void everyBuiltBindingBindsItsLayout() throws Exception {
    // As App does at start: views such as COverlappingImageView read AppUtil.app.
    AppUtil.app = RuntimeEnvironment.getApplication();
    ContextThemeWrapper context =
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.App);
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> failures = new ArrayList<>();
    int checked = 0;
    for (Field layout : R.layout.class.getFields()) {
      Class<?> binding;
      try {
        binding = Class.forName("xyz.evvario.wallet.databinding." + className(layout.getName()));
      } catch (ClassNotFoundException notBuilt) {
        continue;
      }
      try {
        FrameLayout parent = new FrameLayout(context);
        Object bound;
        // ViewDataBinding is a ViewBinding too, so it is tested first. Its Impl is built on the
        // inflated root directly, as the mapper would.
        if (ViewDataBinding.class.isAssignableFrom(binding)) {
          View root = inflater.inflate(layout.getInt(null), parent, false);
          assertEquals("root tag of " + layout.getName(), "layout/" + layout.getName() + "_0", root.getTag());
          Class<?> impl = Class.forName(binding.getName() + "Impl");
          bound = impl.getConstructor(androidx.databinding.DataBindingComponent.class, View.class)
              .newInstance(null, root);
          // The first pass runs with no view model set, as on a screen before its model is bound.
          ((ViewDataBinding) bound).executePendingBindings();
        } else if (ViewBinding.class.isAssignableFrom(binding)) {
          // Merge layouts need a parent; the others are inflated into it unattached.
          bound = hasParentOnlyInflate(binding)
              ? binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                  .invoke(null, inflater, parent)
              : binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                  .invoke(null, inflater, parent, false);
        } else {
          continue;
        }
        for (Field f : binding.getFields()) {
          if (Modifier.isStatic(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())) continue;
          if (f.get(bound) == null) failures.add(layout.getName() + ": no view for " + f.getName());
        }
        checked++;
      } catch (Throwable e) {
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        failures.add(layout.getName() + ": " + cause);
      }
    }
    assertTrue("no binding was checked", checked > 0);
    assertEquals(checked + " bindings checked", new ArrayList<String>(), failures);
  }

  private static boolean hasParentOnlyInflate(Class<?> binding) {
    try {
      binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      return false;
    } catch (NoSuchMethodException e) {
      return true;
    }
  }

  /** activity_kline1_tab2 -> ActivityKline1Tab2Binding, as the binding compiler names them. */
  private static String className(String layout) {
    StringBuilder b = new StringBuilder();
    for (String part : layout.split("_")) {
      if (!part.isEmpty()) b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return b.append("Binding").toString();
  }
}
