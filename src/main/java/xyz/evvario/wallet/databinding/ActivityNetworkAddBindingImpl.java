/*
 * Binds the network-add screen's view model to five chain EditTexts and a submit button. Two
 * LiveData values from the view model are observed: the chain entity, whose name, symbol, explore,
 * chainId and rpc strings fill the text fields, and isEdit, which sets the text colour and enabled
 * state of the id, name and symbol fields. Setters and observer callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. Clicking the button calls submit on the current view model,
 * if one is set.
 */
package xyz.evvario.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;

public class ActivityNetworkAddBindingImpl extends ActivityNetworkAddBinding implements xyz.evvario.wallet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final CommonToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Forwards clicks on the right button to _internalCallbackOnClick with source id 1.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback88;

    public ActivityNetworkAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped: 0 is the root LinearLayout, 1 to 5 the EditTexts, 6 the Button
        // and 7 the toolbar view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNetworkAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots: id 0 is used for chain and id 1 for
        // isEdit in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[6]
            );
        this.etChainExplore.setTag(null);
        this.etChainId.setTag(null);
        this.etChainName.setTag(null);
        this.etChainRpc.setTag(null);
        this.etChainSymbol.setTag(null);
        this.mboundView0 = bindings[7] != null ? CommonToolbarBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.right.setTag(null);
        setRootTag(root);
        // listeners
        mCallback88 = new xyz.evvario.wallet.generated.callback.OnClickListener(this, 1);
        // Called last so that the mapped views and the listener already exist when the first
        // executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough, because each of the masks 0xd, 0xe
                // and 0x8 in executeBindings includes it, so texts, colours, enabled states and
                // the listener are all rebound.
                mDirtyFlags = 0x8L;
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
        // Only variable id 2, the view model, is accepted; any other id is ignored and reported
        // with false.
        if (2 == variableId) {
            setViewModel((xyz.evvario.wallet.viewmodel.NetworkAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable xyz.evvario.wallet.viewmodel.NetworkAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both masks 0xd and 0xe, so a new view model re-reads chain and
            // isEdit and re-registers both observers. The listener bit 0x8 stays clear.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the ids passed to updateLiveDataRegistration; any other slot returns
        // false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChain((androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.database.common.entity.ChainEntity>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEdit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChain(androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.database.common.entity.ChainEntity> ViewModelChain, int fieldId) {
        // Only fieldId 0, a change of the LiveData's whole value, marks the chain bit. Returning
        // true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeViewModelChain, but it sets 0x2, which only the 0xe mask in
     * executeBindings reads.
     */
    private boolean onChangeViewModelIsEdit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are copied and cleared under the lock, so a change that arrives while
        // views are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelChainSymbol = null;
        java.lang.String viewModelChainExplore = null;
        int viewModelIsEditEtChainIdColor = 0;
        int viewModelIsEditEtChainNameColor = 0;
        int viewModelIsEditEtChainSymbolColor = 0;
        boolean viewModelIsEditGetValue = false;
        boolean notViewModelIsEdit = false;
        java.lang.String viewModelChainId = null;
        java.lang.String viewModelChainRpc = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEdit = null;
        xyz.evvario.wallet.viewmodel.NetworkAddViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<xyz.evvario.wallet.database.common.entity.ChainEntity> viewModelChain = null;
        java.lang.String viewModelChainName = null;
        xyz.evvario.wallet.database.common.entity.ChainEntity viewModelChainGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // Mask 0xd covers chain, view model or a full rebind. Example: a chain value
                // change alone gives dirtyFlags 0x1, which passes 0xd but not 0xe, so only the
                // five texts are reset.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.chain
                            viewModelChain = viewModel.getChain();
                        }
                        // Observes the chain LiveData in slot 0; with no view model the slot is
                        // registered with null.
                        updateLiveDataRegistration(0, viewModelChain);

                        if (viewModelChain != null) {
                            // read viewModel.chain.getValue()
                            viewModelChainGetValue = viewModelChain.getValue();
                        }

                        // If the chain has no value yet, all five strings stay null and are passed
                        // to setText as null.
                        if (viewModelChainGetValue != null) {
                            // read viewModel.chain.getValue().name
                            viewModelChainName = viewModelChainGetValue.getName();
                            // read viewModel.chain.getValue().symbol
                            viewModelChainSymbol = viewModelChainGetValue.getSymbol();
                            // read viewModel.chain.getValue().explore
                            viewModelChainExplore = viewModelChainGetValue.getExplore();
                            // read viewModel.chain.getValue().chainId
                            viewModelChainId = viewModelChainGetValue.getChainId();
                            // read viewModel.chain.getValue().rpc
                            viewModelChainRpc = viewModelChainGetValue.getRpc();
                        }
                }
                // Mask 0xe covers isEdit, view model or a full rebind.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isEdit()
                            viewModelIsEdit = viewModel.isEdit();
                        }
                        updateLiveDataRegistration(1, viewModelIsEdit);

                        // read viewModel.isEdit().getValue()
                        viewModelIsEditGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEdit != null ? viewModelIsEdit.getValue() : null);
                        if((dirtyFlags & 0xeL) != 0) {
                            if(viewModelIsEditGetValue) {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                            }
                        }

                        // fields are greyed out while editing an existing chain
                        viewModelIsEditEtChainSymbolColor = getColorFromResource(this.etChainSymbol, viewModelIsEditGetValue ? R.color.t4 : R.color.t1);
                        viewModelIsEditEtChainNameColor = getColorFromResource(this.etChainName, viewModelIsEditGetValue ? R.color.t4 : R.color.t1);
                        viewModelIsEditEtChainIdColor = getColorFromResource(this.etChainId, viewModelIsEditGetValue ? R.color.t4 : R.color.t1);
                        // read !viewModel.isEdit().getValue()
                        notViewModelIsEdit = !viewModelIsEditGetValue;
                }
        }
        // Texts are written under the same mask they were read under, so the locals hold fresh
        // values whenever this branch runs.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChainExplore, viewModelChainExplore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChainId, viewModelChainId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChainName, viewModelChainName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChainRpc, viewModelChainRpc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etChainSymbol, viewModelChainSymbol);
        }
        // Enabled is the inverse of isEdit, so isEdit true disables the id, name and symbol
        // fields. Explore and rpc are not touched here.
        if ((dirtyFlags & 0xeL) != 0) {

            this.etChainId.setTextColor(viewModelIsEditEtChainIdColor);
            this.etChainId.setEnabled(notViewModelIsEdit);
            this.etChainName.setTextColor(viewModelIsEditEtChainNameColor);
            this.etChainName.setEnabled(notViewModelIsEdit);
            this.etChainSymbol.setTextColor(viewModelIsEditEtChainSymbolColor);
            this.etChainSymbol.setEnabled(notViewModelIsEdit);
        }
        // The listener is set only on a full rebind. It reads mViewModel at click time, so a view
        // model change needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.right.setOnClickListener(mCallback88);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        xyz.evvario.wallet.viewmodel.NetworkAddViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because 1 is the only callback. With no view model set, the
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.submit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.chain
        flag 1 (0x2L): viewModel.isEdit
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flags 5, 7, 9 (0x2a0L): viewModel.isEdit() true branches
        flags 4, 6, 8 (0x150L): viewModel.isEdit() false branches
    flag mapping end*/
}
