/*
 * Builds the concrete activity_home binding. mapBindings fills a nine-slot array from the root,
 * and the constructor casts slots 1 to 8 to their widget types and passes them to the base class.
 * It keeps slot 0 as the RelativeLayout root and schedules a first rebind. Only the view model is
 * stored; executeBindings binds nothing and only clears the dirty flags that invalidateAll set.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.HomeViewModel;
import xyz.evvario.wallet.widgets.AexDockSurface;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Assigns a slot number to each id. The root takes slot 0, so eight ids plus the root give the
    // array size 9 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.bottomNavigation, 2);
    sViewsWithIds.put(R.id.line, 3);
    sViewsWithIds.put(R.id.tab_layout, 4);
    sViewsWithIds.put(R.id.trade, 5);
    sViewsWithIds.put(R.id.tradeBtn, 6);
    sViewsWithIds.put(R.id.fab, 7);
    sViewsWithIds.put(R.id.tab_text, 8);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's parameter order, not slot order. For example,
    // bindings[2] (bottomNavigation) comes first as an AexDockSurface and bindings[1] (viewPager)
    // comes last as a ViewPager2. Each cast must match the widget in the layout, or a
    // ClassCastException is thrown.
    super(bindingComponent, root, 0
        , (AexDockSurface) bindings[2]
        , (ImageView) bindings[7]
        , (View) bindings[3]
        , (TabLayout) bindings[4]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (ViewPager2) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty right after construction so that the first rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings hold when they
    // write them.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is accepted, and its value must be a HomeViewModel or the cast throws.
    // Any other id returns false.
    if (2 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable HomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
