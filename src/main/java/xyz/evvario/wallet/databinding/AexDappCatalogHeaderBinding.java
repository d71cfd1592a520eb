/*
 * Holds typed references to nine views of a dapp catalog header layout and provides static
 * factories for it. The views are category scroll and tabs, a notice, a dapp container, empty and
 * loading states, and a featured pager with its dots. Every factory resolves to inflateInternal or
 * bind with R.layout.aex_dapp_catalog_header, and those without a component pass DataBindingUtil's
 * default one. No binding variables are declared, so the views are reached only through these
 * public fields.
 */
package xyz.evvario.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AexDappCatalogHeaderBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.HorizontalScrollView categoryScroll;
    @NonNull
    public final android.widget.LinearLayout categoryTabs;
    @NonNull
    public final android.widget.TextView dappNotice;
    @NonNull
    public final android.widget.LinearLayout dappScroll;
    @NonNull
    public final android.widget.FrameLayout emptyApps;
    @NonNull
    public final android.widget.LinearLayout featuredContainer;
    @NonNull
    public final android.widget.LinearLayout featuredDots;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 featuredPager;
    @NonNull
    public final android.widget.TextView loadingApps;

    /**
     * Parameters follow alphabetical field order, not layout order; the subclass supplies each
     * from its own bindings slot, for example categoryScroll from slot 4 and emptyApps from slot
     * 1.
     */
    protected AexDappCatalogHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.HorizontalScrollView categoryScroll, android.widget.LinearLayout categoryTabs, android.widget.TextView dappNotice, android.widget.LinearLayout dappScroll, android.widget.FrameLayout emptyApps, android.widget.LinearLayout featuredContainer, android.widget.LinearLayout featuredDots, androidx.viewpager2.widget.ViewPager2 featuredPager, android.widget.TextView loadingApps) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryScroll = categoryScroll;
        this.categoryTabs = categoryTabs;
        this.dappNotice = dappNotice;
        this.dappScroll = dappScroll;
        this.emptyApps = emptyApps;
        this.featuredContainer = featuredContainer;
        this.featuredDots = featuredDots;
        this.featuredPager = featuredPager;
        this.loadingApps = loadingApps;
    }
    @NonNull
    public static AexDappCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under root with the default component, attaching only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AexDappCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AexDappCatalogHeaderBinding>inflateInternal(inflater, xyz.evvario.wallet.R.layout.aex_dapp_catalog_header, root, attachToRoot, component);
    }
    @NonNull
    public static AexDappCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AexDappCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attaching, so the returned binding's root must be added to a
        // hierarchy by the caller.
        return ViewDataBinding.<AexDappCatalogHeaderBinding>inflateInternal(inflater, xyz.evvario.wallet.R.layout.aex_dapp_catalog_header, null, false, component);
    }
    @NonNull
    public static AexDappCatalogHeaderBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AexDappCatalogHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view having been inflated from aex_dapp_catalog_header.
        return (AexDappCatalogHeaderBinding)bind(component, view, xyz.evvario.wallet.R.layout.aex_dapp_catalog_header);
    }
}
