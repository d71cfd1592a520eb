/*
 * Finds the 48 id-tagged views of fragment_perpetual_trade plus the root ScrollView once, at
 * construction, and hands them to FragmentPerpetualTradeBinding. The public constructor lets
 * mapBindings fill a 49-slot array using the static id-to-slot table, and the private constructor
 * casts each slot to its view type. The layout has no variables or expressions, so the dirty flag
 * only records whether a rebind is pending. invalidateAll sets it and schedules a rebind, and
 * executeBindings just clears it. setVariable and onFieldChange accept nothing.
 */
package xyz.evvario.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

/**
 * Binding for fragment_perpetual_trade. Every view is found by id.
 */
public class FragmentPerpetualTradeBindingImpl extends FragmentPerpetualTradeBinding {

    /**
     * Null because the layout contains no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values; mapBindings uses this table to choose the array slot for each view
        // it finds in the tree.
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 48 are bindings array slots; slot 0 is the root.
        sViewsWithIds.put(R.id.accountAddress, 1);
        sViewsWithIds.put(R.id.accountDetails, 2);
        sViewsWithIds.put(R.id.accountRows, 3);
        sViewsWithIds.put(R.id.accountStatus, 4);
        sViewsWithIds.put(R.id.accountStatusContainer, 5);
        sViewsWithIds.put(R.id.actionStatus, 6);
        sViewsWithIds.put(R.id.asks, 7);
        sViewsWithIds.put(R.id.assetLogo, 8);
        sViewsWithIds.put(R.id.availableMargin, 9);
        sViewsWithIds.put(R.id.balanceRows, 10);
        sViewsWithIds.put(R.id.bids, 11);
        sViewsWithIds.put(R.id.bookPriceLabel, 12);
        sViewsWithIds.put(R.id.buyLong, 13);
        sViewsWithIds.put(R.id.change24h, 14);
        sViewsWithIds.put(R.id.chartContainer, 15);
        sViewsWithIds.put(R.id.chartToggle, 16);
        sViewsWithIds.put(R.id.fundingRate, 17);
        sViewsWithIds.put(R.id.leverageSelector, 18);
        sViewsWithIds.put(R.id.limitPriceGroup, 19);
        sViewsWithIds.put(R.id.limitPriceInput, 20);
        sViewsWithIds.put(R.id.limitPriceLabel, 21);
        sViewsWithIds.put(R.id.marginMode, 22);
        sViewsWithIds.put(R.id.markPrice, 23);
        sViewsWithIds.put(R.id.marketSource, 24);
        sViewsWithIds.put(R.id.officialAccount, 25);
        sViewsWithIds.put(R.id.orderDetails, 26);
        sViewsWithIds.put(R.id.orderSummary, 27);
        sViewsWithIds.put(R.id.orderTypeSpinner, 28);
        sViewsWithIds.put(R.id.ordersTab, 29);
        sViewsWithIds.put(R.id.pairSelector, 30);
        sViewsWithIds.put(R.id.pairSymbol, 31);
        sViewsWithIds.put(R.id.positionScope, 32);
        sViewsWithIds.put(R.id.positionsTab, 33);
        sViewsWithIds.put(R.id.previewOrder, 34);
        sViewsWithIds.put(R.id.progress, 35);
        sViewsWithIds.put(R.id.protectionEnabled, 36);
        sViewsWithIds.put(R.id.protectionFields, 37);
        sViewsWithIds.put(R.id.queryOrder, 38);
        sViewsWithIds.put(R.id.quoteUnit, 39);
        sViewsWithIds.put(R.id.receiptDetails, 40);
        sViewsWithIds.put(R.id.refreshAccount, 41);
        sViewsWithIds.put(R.id.sellShort, 42);
        sViewsWithIds.put(R.id.sizeInput, 43);
        sViewsWithIds.put(R.id.sizeLabel, 44);
        sViewsWithIds.put(R.id.sizePercent, 45);
        sViewsWithIds.put(R.id.sizeRules, 46);
        sViewsWithIds.put(R.id.stopLossInput, 47);
        sViewsWithIds.put(R.id.takeProfitInput, 48);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPerpetualTradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the array size: slot 0 for the root plus slots 1 to 48 from sViewsWithIds. It must
        // stay one more than the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's type in the layout. A slot whose id was not found stays
     * null, and casting null succeeds, so the field then holds null.
     */
    private FragmentPerpetualTradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed local field count; nothing in this layout is observable.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Spinner) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.Button) bindings[34]
            , (android.widget.ProgressBar) bindings[35]
            , (android.widget.CheckBox) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.Button) bindings[42]
            , (android.widget.EditText) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (xyz.evvario.wallet.trading.TradeAmountPercentView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.EditText) bindings[47]
            , (android.widget.EditText) bindings[48]
            );
        // Slot 0 is the root; this cast throws ClassCastException if the layout's root element
        // stops being a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain view tag once mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be recovered from that view.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings runs; here that run only resets the
        // flags.
        invalidateAll();
    }

    /**
     * mDirtyFlags is read and written only under this binding's monitor, here and in
     * hasPendingBindings and executeBindings. 0x1 is flag 0, the only flag this layout has.
     * requestRebind is called after the lock is released and schedules executeBindings instead of
     * running it inline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings. The field starts as all
     * ones, and invalidateAll then sets it to 0x1; both values are non-zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is rejected and the method always returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    /**
     * No observables are registered, so a change callback never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write to the views. Clearing the flags is what makes hasPendingBindings
     * return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
