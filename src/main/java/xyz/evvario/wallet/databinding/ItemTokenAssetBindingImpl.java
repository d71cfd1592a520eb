package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * This layout declares no variables or observable fields. The binding only holds view references
 * and never fills them from data.
 */
public class ItemTokenAssetBindingImpl extends ItemTokenAssetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings. Slot 0 is the root
        // LinearLayout, which needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.assetLogo, 1);
        sViewsWithIds.put(R.id.chainLogo, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.assetNetwork, 4);
        sViewsWithIds.put(R.id.balance, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.rise, 7);
        sViewsWithIds.put(R.id.value, 8);
    }

    public ItemTokenAssetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length, covering slots 0 to 8. A new view with an id needs a new slot and
        // a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTokenAssetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // assetNetwork is slot 4 but the second argument.
        super(bindingComponent, root, 0
            , (xyz.evvario.wallet.widgets.CImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[5]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (xyz.evvario.wallet.widgets.AexRollingAmountView) bindings[8]
            );
        // Clears the root's layout tag before setRootTag stores this binding on the root.
        this.llRoot.setTag(null);
        setRootTag(root);
        // The flags start as all ones and are set to 1 here, marking one pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are only touched under this lock, since callers may be on different threads.
        synchronized(this) {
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flags makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
