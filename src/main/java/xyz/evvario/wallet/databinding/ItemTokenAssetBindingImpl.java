/*
 * Fills the item_token_asset row from an AssetBalance. A 64-bit dirty mask records what has
 * changed: setAsset sets bit 0x1, and invalidateAll, which the constructor calls, sets bit 0x2.
 * requestRebind schedules executeBindings. That method takes the mask and clears it under the
 * lock, reads six values from the asset and writes each into its view. A null asset writes null
 * into all six views.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * The layout declares one variable, asset; its texts fill the row's name, network and amounts.
 */
public class ItemTokenAssetBindingImpl extends ItemTokenAssetBinding  {

    /**
     * No included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the top view,
        // which has no entry here.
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
        // mapBindings walks the inflated tree once and returns 9 slots: the top view at 0 and the
        // eight id'd views at the slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTokenAssetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the slot table, while the arguments follow the base class's name order.
        // For example, chainLogo is slot 2 but the fourth view argument.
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
        // Clears the layout tag on the top view, which mapping has already used. setRootTag then
        // stores this binding on the root so a later bind(view) can find it.
        this.llRoot.setTag(null);
        setRootTag(root);
        // The flags start as all ones and are set to 2 here, marking one pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask rather than OR-ing into it, so any pending 0x1 is dropped. 0x2 on its
        // own still passes the 0x3 checks in executeBindings, so the asset is read anyway.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind only schedules a pass. The texts change when executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the writers use, so a flag set on another thread is
        // seen.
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

    public void setAsset(@Nullable xyz.evvario.wallet.util.AssetBalance Asset) {
        // The field is written before the flag is set under the lock, so a pass that sees 0x1 also
        // sees the new asset.
        this.mAsset = Asset;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no observable is registered and no change
        // can reach here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step. A setAsset that lands afterwards sets 0x1
        // again and causes a new pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String assetSymbol = null;
        java.lang.String assetChainName = null;
        java.lang.String assetBalance = null;
        java.lang.String assetPrice = null;
        java.lang.String assetValue = null;
        java.lang.String assetRise = null;
        // Reads mAsset once into a local, so all six values come from the same object even if
        // setAsset runs meanwhile.
        xyz.evvario.wallet.util.AssetBalance asset = mAsset;

        // 0x3 covers both the asset bit and the invalidateAll bit. After the constructor and one
        // setAsset the mask is 0x2 | 0x1 = 0x3, and 0x3 & 0x3 = 3, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A non-null asset must return a non-null balance and value, because toPlainString
                // is called on each directly.
                if (asset != null) {
                    // read asset.symbol
                    assetSymbol = asset.getSymbol();
                    // read asset.chainName
                    assetChainName = asset.getChainName();
                    // read asset.balance.toPlainString()
                    assetBalance = asset.getBalance().toPlainString();
                    // read asset.price
                    assetPrice = asset.getPrice();
                    // read asset.value.toPlainString()
                    assetValue = asset.getValue().toPlainString();
                    // read asset.rise
                    assetRise = asset.getRise();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Same condition as the read above. With a null asset the six locals stay null and
            // every view is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, assetSymbol);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assetNetwork, assetChainName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balance, assetBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, assetPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, assetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rise, assetRise);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): asset
        flag 1 (0x2L): null
    flag mapping end*/
}
