/*
 * Gives typed handles to the views of the activity_send_approve layout and holds the
 * SendApproveViewModel that the layout binds to. Callers get an instance in one of two ways: an
 * inflate method builds the view tree from that layout, while bind attaches to a view tree already
 * inflated from it. Every route hands the work to ViewDataBinding with the default binding
 * component unless one is passed. The concrete subclass supplies setViewModel and the refresh
 * logic, and getViewModel reads back whatever model was last stored.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.SendApproveViewModel;
import xyz.evvario.wallet.widgets.CImageView;

public abstract class ActivitySendApproveBinding extends ViewDataBinding {

    /**
     * Views in the layout, handed in by the subclass constructor in a fixed parameter order and
     * never reassigned afterwards.
     */
    public final EditText amount;
    public final CImageView assetLogo;
    public final ImageView feeArr;
    public final ProgressBar feeProcess;
    public final Button left;
    public final CardView process;
    public final ProgressBar ps;
    public final TextView rName;
    public final TextView retry;
    public final Button right;
    public final TextView value;

    protected ActivitySendApproveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText amount, xyz.evvario.wallet.widgets.CImageView assetLogo, android.widget.ImageView feeArr
        , android.widget.ProgressBar feeProcess, android.widget.Button left, androidx.cardview.widget.CardView process
        , android.widget.ProgressBar ps, android.widget.TextView rName, android.widget.TextView retry
        , android.widget.Button right, android.widget.TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.assetLogo = assetLogo;
        this.feeArr = feeArr;
        this.feeProcess = feeProcess;
        this.left = left;
        this.process = process;
        this.ps = ps;
        this.rName = rName;
        this.retry = retry;
        this.right = right;
        this.value = value;
    }
    /**
     * Set only through setViewModel and may be null, in which case the subclass writes null text
     * to the bound views and ignores their clicks.
     */
    @Bindable
    protected xyz.evvario.wallet.viewmodel.SendApproveViewModel mViewModel;

    /**
     * Inflates the layout under root, attaching the result to it only when attachToRoot is true.
     */
    public static ActivitySendApproveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySendApproveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (ActivitySendApproveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_approve,
                root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned views are attached nowhere until the caller
     * places them.
     */
    public static ActivitySendApproveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySendApproveBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivitySendApproveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_approve,
                null, false, component);
    }

    /**
     * For a view tree already inflated from activity_send_approve; the result is cast to this
     * type.
     */
    public static ActivitySendApproveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySendApproveBinding bind(View view, Object component) {
        return (ActivitySendApproveBinding) bind(component, view, R.layout.activity_send_approve);
    }

    public SendApproveViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(SendApproveViewModel viewModel);
}
