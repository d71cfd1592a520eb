/*
 * Concrete binding for the agent catalog layout: it resolves each view that has an id into a slot
 * of an array and hands the slots to the base class constructor. The layout has no variables or
 * observed fields. So setVariable reports success for any id, onFieldChange ignores every change,
 * and executeBindings only clears the dirty flag.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import xyz.evvario.wallet.R;

public class ActivityAgentCatalogBindingImpl extends ActivityAgentCatalogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no entry
    // here, so slots 1 to 15 cover the fifteen views with ids, and mapBindings is asked for 16
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.catalogScroll, 2);
    sViewsWithIds.put(R.id.stageName, 3);
    sViewsWithIds.put(R.id.power, 4);
    sViewsWithIds.put(R.id.creature, 5);
    sViewsWithIds.put(R.id.tiers, 6);
    sViewsWithIds.put(R.id.vip, 7);
    sViewsWithIds.put(R.id.perks, 8);
    sViewsWithIds.put(R.id.compareToggle, 9);
    sViewsWithIds.put(R.id.comparison, 10);
    sViewsWithIds.put(R.id.rulesToggle, 11);
    sViewsWithIds.put(R.id.rulesText, 12);
    sViewsWithIds.put(R.id.price, 13);
    sViewsWithIds.put(R.id.owned, 14);
    sViewsWithIds.put(R.id.closed, 15);
  }

  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Starts at -1 so every bit reads as pending until the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityAgentCatalogBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ActivityAgentCatalogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot assigned in the static map; for example, catalogScroll is slot 2
    // because R.id.catalogScroll was put with 2. Changing the map without changing these indices
    // breaks the casts.
    super(bindingComponent, root, 0, (ScrollView) bindings[2], (TextView) bindings[15], (Button) bindings[9], (TextView) bindings[10], (ImageView) bindings[5], (Button) bindings[14], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[13], (LinearLayout) bindings[12], (Button) bindings[11], (TextView) bindings[3], (LinearLayout) bindings[6], (MaterialToolbar) bindings[1], (TextView) bindings[7]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit, and it marks the initial binding pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
      // Returns true for every id even though the layout declares no variable, so callers never
      // see a rejection from this binding.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound from code. The pass only marks the binding clean, so hasPendingBindings
      // returns false afterwards.
      mDirtyFlags = 0;
    }
  }
}
