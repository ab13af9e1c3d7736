/*
 * Connects a ResourceFragment to its inflated layout. The constructor finds two RecyclerViews, a
 * ProgressBar, the go-back TextView, a no-data LinearLayout and a SwipeRefreshLayout in the source
 * view and stores them in the fragment's fields. It also routes clicks on the go-back view to
 * tvFragmentGoBackOnclick. unbind must run once after the view is gone; it nulls those fields and
 * detaches the click listener, so the fragment stops holding views.
 */
package com.fenvonia.moduleresource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleresource.R;

public class ResourceFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; a null value marks the binding as already released.
     */
    private ResourceFragment target;

    /**
     * Kept apart from the fragment's field so unbind can still remove the listener after that
     * field has been nulled.
     */
    private View goBackView;

    @UiThread
    public ResourceFragment_ViewBinding(final ResourceFragment target, View source) {
        this.target = target;

        View view;
        target.rvFragmentResourceClass = Utils.findRequiredViewAsType(source, R.id.rv_fragment_resource_class, "field 'rvFragmentResourceClass'", RecyclerView.class);
        target.pbFragmentResource = Utils.findRequiredViewAsType(source, R.id.pb_fragment_resource, "field 'pbFragmentResource'", ProgressBar.class);
        // Looked up as a plain View first because it backs both a field and a click handler; this
        // and every other required lookup fails if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.tv_fragment_go_back, "field 'tvFragmentGoBack' and method 'tvFragmentGoBackOnclick'");
        target.tvFragmentGoBack = Utils.castView(view, R.id.tv_fragment_go_back, "field 'tvFragmentGoBack'", TextView.class);
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tvFragmentGoBackOnclick();
            }
        });
        target.rvFragmentResourceResource = Utils.findRequiredViewAsType(source, R.id.rv_fragment_resource_resource, "field 'rvFragmentResourceResource'", RecyclerView.class);
        target.llFragmentResourceNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_resource_no_data, "field 'llFragmentResourceNoData'", LinearLayout.class);
        target.srlFragmentResource = Utils.findRequiredViewAsType(source, R.id.srl_fragment_resource, "field 'srlFragmentResource'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourceFragment target = this.target;
        // A second unbind throws here, so callers must release the binding exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFragmentResourceClass = null;
        target.pbFragmentResource = null;
        target.tvFragmentGoBack = null;
        target.rvFragmentResourceResource = null;
        target.llFragmentResourceNoData = null;
        target.srlFragmentResource = null;

        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
