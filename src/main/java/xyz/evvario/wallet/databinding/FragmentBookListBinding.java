/*
 * Gives typed access to the RecyclerView and SwipeRefreshLayout in the fragment_book_list layout,
 * plus a bindable AddressBookListViewModel slot. The static inflate and bind overloads route
 * through the data binding runtime with R.layout.fragment_book_list, and the runtime creates the
 * concrete subclass. That subclass implements setViewModel and stores the value in mViewModel,
 * which getViewModel returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import xyz.evvario.wallet.R;
import xyz.evvario.wallet.viewmodel.AddressBookListViewModel;

/**
 * Binding for R.layout.fragment_book_list: the address book list, with the AddressBookListViewModel.
 */
public abstract class FragmentBookListBinding extends ViewDataBinding {
  /**
   * Both view fields are final and are set only by the constructor, from views the subclass finds
   * by id.
   */
  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  @Bindable
  protected AddressBookListViewModel mViewModel;

  /**
   * Subclasses pass 0 for _localFieldCount because no observable field is watched.
   */
  protected FragmentBookListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list,
      SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refresh = refresh;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable AddressBookListViewModel viewModel);

  @Nullable
  public AddressBookListViewModel getViewModel() {
    // Returns null before setViewModel is called, or after setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static FragmentBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params. When it is true, the new view
    // is also added under root.
    return ViewDataBinding.<FragmentBookListBinding>inflateInternal(inflater, R.layout.fragment_book_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the layout's root element are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach the returned root view itself, because root is null and attachToRoot
    // is false.
    return ViewDataBinding.<FragmentBookListBinding>inflateInternal(inflater, R.layout.fragment_book_list, null, false, component);
  }

  public static FragmentBookListBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_book_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static FragmentBookListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding class in the runtime, which is why the cast to
    // this type holds.
    return (FragmentBookListBinding)bind(component, view, R.layout.fragment_book_list);
  }
}
