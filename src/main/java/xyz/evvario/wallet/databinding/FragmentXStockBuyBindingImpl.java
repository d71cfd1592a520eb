/*
 * Supplies the concrete binding for the stock buy layout. A static table maps each view id to a
 * slot in the array that mapBindings fills by walking the root, and the private constructor casts
 * each slot into the matching field of the abstract parent. Slot 0 is the root ScrollView and
 * slots 1 to 30 are the views with ids, which is why 31 slots are requested. No expressions are
 * bound, so the dirty flag only records that a rebind is pending: invalidateAll sets 0x1,
 * hasPendingBindings reports any non-zero value, and executeBindings clears it without touching a
 * view.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class FragmentXStockBuyBindingImpl extends FragmentXStockBuyBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are indices into the array mapBindings returns. Adding a view
     * with an id needs a new index here, a larger slot count in the public constructor and a
     * matching cast in the private one.
     */
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
            sViewsWithIds.put(R.id.xBuySelectStock,1);
            sViewsWithIds.put(R.id.xBuyIcon,2);
            sViewsWithIds.put(R.id.xBuyAsset,3);
            sViewsWithIds.put(R.id.xBuyMint,4);
            sViewsWithIds.put(R.id.xBuyTransfer,5);
            sViewsWithIds.put(R.id.xBuyMarket,6);
            sViewsWithIds.put(R.id.xStockChart,7);
            sViewsWithIds.put(R.id.xStockPrice,8);
            sViewsWithIds.put(R.id.xStockChange,9);
            sViewsWithIds.put(R.id.xStocksStatus,10);
            sViewsWithIds.put(R.id.xStockMarketPanel,11);
            sViewsWithIds.put(R.id.xStockBuySide,12);
            sViewsWithIds.put(R.id.xStockSellSide,13);
            sViewsWithIds.put(R.id.xStockOrderType,14);
            sViewsWithIds.put(R.id.xBuyPayment,15);
            sViewsWithIds.put(R.id.xBuyAmountLabel,16);
            sViewsWithIds.put(R.id.xBuyAmount,17);
            sViewsWithIds.put(R.id.xBuyPercent,18);
            sViewsWithIds.put(R.id.xBuyAvailable,19);
            sViewsWithIds.put(R.id.xBuyConfirm,20);
            sViewsWithIds.put(R.id.xBuyReview,21);
            sViewsWithIds.put(R.id.xBuyInstructions,22);
            sViewsWithIds.put(R.id.xBuyProgress,23);
            sViewsWithIds.put(R.id.xBuyStatus,24);
            sViewsWithIds.put(R.id.xBuyOrderStatus,25);
            sViewsWithIds.put(R.id.xBuyPositions,26);
            sViewsWithIds.put(R.id.xBuyHistory,27);
            sViewsWithIds.put(R.id.xBuyHoldingStatus,28);
            sViewsWithIds.put(R.id.xBuyHoldingValue,29);
            sViewsWithIds.put(R.id.xBuyTerms,30);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentXStockBuyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the highest index in the table (30) plus one for the root at index 0, so the slot
        // count covers every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentXStockBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // the first argument, xBuyAmount, reads slot 17, which matches R.id.xBuyAmount in the
        // table. A mismatched index either fails the cast or wires up the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (xyz.evvario.wallet.widgets.CImageView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Spinner) bindings[15]
            , (xyz.evvario.wallet.trading.TradeAmountPercentView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (xyz.evvario.wallet.trading.stocks.StockMarketChartView) bindings[7]
            , (xyz.evvario.wallet.trading.stocks.StockMarketPanel) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag left on the root view now that the views are mapped; setRootTag
        // then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
        // the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as invalidateAll and executeBindings, so a flag change made
            // on another thread is seen.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since there are no bound expressions to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
