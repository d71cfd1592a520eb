/*
 * Concrete binding for the funding layout. A static table maps each view id to a slot number,
 * mapBindings walks the inflated tree once to fill an Object array by those slots, and the private
 * constructor casts each slot into the matching base-class field. Slot 0 holds the ScrollView
 * root. With no variables or expressions, the dirty-flag cycle is minimal: construction sets one
 * bit and requests a rebind, and executeBindings only clears it.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for activity_perpetual_funding. Every view is found by id.
 */
public class ActivityPerpetualFundingBindingImpl extends ActivityPerpetualFundingBinding {

    /**
     * Null because no included layouts are tracked.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings; a view whose id is absent from it is not stored in any
     * slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 22 are bindings array slots; slot 0 is the root.
        sViewsWithIds.put(R.id.acceptTerms, 1);
        sViewsWithIds.put(R.id.cookieConsent, 2);
        sViewsWithIds.put(R.id.enableAccount, 3);
        sViewsWithIds.put(R.id.fundingAddress, 4);
        sViewsWithIds.put(R.id.fundingAmount, 5);
        sViewsWithIds.put(R.id.fundingAmountLabel, 6);
        sViewsWithIds.put(R.id.fundingBalance, 7);
        sViewsWithIds.put(R.id.fundingDetails, 8);
        sViewsWithIds.put(R.id.fundingDetailsToggle, 9);
        sViewsWithIds.put(R.id.fundingFeeDetails, 10);
        sViewsWithIds.put(R.id.fundingFees, 11);
        sViewsWithIds.put(R.id.fundingHashes, 12);
        sViewsWithIds.put(R.id.fundingMargin, 13);
        sViewsWithIds.put(R.id.fundingProgress, 14);
        sViewsWithIds.put(R.id.fundingSource, 15);
        sViewsWithIds.put(R.id.fundingStatus, 16);
        sViewsWithIds.put(R.id.privacyLink, 17);
        sViewsWithIds.put(R.id.refreshFunding, 18);
        sViewsWithIds.put(R.id.submitFunding, 19);
        sViewsWithIds.put(R.id.termsConsent, 20);
        sViewsWithIds.put(R.id.termsLink, 21);
        sViewsWithIds.put(R.id.termsSection, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * 23 is the array length: slot 0 for the root plus slots 1 to 22. Adding an id at slot 23
     * without raising this count would write past the end of the array.
     */
    public ActivityPerpetualFundingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPerpetualFundingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched. Each index must match the
        // table: R.id.fundingSource was put at 15 and bindings[15] is cast to Spinner; a wrong
        // index throws ClassCastException or binds a wrong view of the same type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's marker tag; setRootTag then stores this binding on the root so
        // DataBindingUtil.getBinding(root) can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding with a pending pass so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this layout uses, mapped to null in the table below.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so every id is reported as not set.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Uses the same lock as invalidateAll, so this reset and a concurrent set do not
            // interleave.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
