/*
 * Gives typed access to the meme history tab layout: a ShimmerRecyclerView list, a
 * SwipeRefreshLayout and a bindable MemeHistoryViewModel. Callers either inflate the layout
 * through an inflate overload or wrap an already inflated root with bind. Both routes end in
 * ViewDataBinding with the tab_fragment_meme_history layout id, and a concrete subclass supplies
 * setViewModel.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.MemeHistoryViewModel;

public abstract class TabFragmentMemeHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerRecyclerView list;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @Bindable
    protected MemeHistoryViewModel mViewModel;

    /**
     * Subclasses pass views already found in the inflated hierarchy, so both fields are set once
     * here and never change.
     */
    protected TabFragmentMemeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShimmerRecyclerView list, SwipeRefreshLayout refresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refresh = refresh;
    }

    public abstract void setViewModel(@Nullable MemeHistoryViewModel viewModel);

    @Nullable
    public MemeHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TabFragmentMemeHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the application-wide default binding component so callers need not supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabFragmentMemeHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return ViewDataBinding.<TabFragmentMemeHistoryBinding>inflateInternal(inflater, R.layout.tab_fragment_meme_history, root, attachToRoot, component);
    }

    @NonNull
    public static TabFragmentMemeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabFragmentMemeHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and gets no parent layout
        // parameters.
        return ViewDataBinding.<TabFragmentMemeHistoryBinding>inflateInternal(inflater, R.layout.tab_fragment_meme_history, null, false, component);
    }

    public static TabFragmentMemeHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabFragmentMemeHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated tab_fragment_meme_history hierarchy; the
        // generic result is narrowed by cast.
        return (TabFragmentMemeHistoryBinding)bind(component, view, R.layout.tab_fragment_meme_history);
    }
}
