/*
 * Binds the search activity's views in the way ButterKnife does: the constructor finds each
 * required view by id, assigns it to the activity's package-private fields, and wires the go-back
 * view to tvResourceSearchGoBackOnclick. unbind reverses this by nulling those fields and removing
 * the click listener, and it may run only once per binding.
 */
package com.fenvonia.moduleresource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleresource.R;

public class SearchResourceActivity_ViewBinding implements Unbinder {

    private SearchResourceActivity target;
    /**
     * Held only so unbind can remove the click listener set on the go-back view.
     */
    private View viewTvReSug;

    @UiThread
    public SearchResourceActivity_ViewBinding(SearchResourceActivity target) {
        // Uses the window's decor view, so each id is looked up across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResourceActivity_ViewBinding(final SearchResourceActivity target, View source) {
        this.target = target;

        target.tbSearchResource = Utils
                .findRequiredViewAsType(source, R.id.tb_search_resource, "field 'tbSearchResource'", Toolbar.class);
        target.pbSearchResource = Utils
                .findRequiredViewAsType(source, R.id.pb_search_resource, "field 'pbSearchResource'", ProgressBar.class);
        target.etSearchResource = Utils
                .findRequiredViewAsType(source, R.id.et_search_resource, "field 'etSearchResource'", EditText.class);
        target.ivSearchResourceSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_resource_search,
                "field 'ivSearchResourceSearch'", ImageView.class);
        // findRequiredView throws if the id is missing, and this description names both the field
        // and the click method for that message.
        View view = Utils.findRequiredView(source, R.id.tv_resource_search_go_back, "field 'tvResourceSearchGoBack'" +
                " " +
                "and method 'tvResourceSearchGoBackOnclick'");
        target.tvResourceSearchGoBack = Utils
                .castView(view, R.id.tv_resource_search_go_back, "field 'tvResourceSearchGoBack'", TextView.class);
        viewTvReSug = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap pops folderPath only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvResourceSearchGoBackOnclick();
            }
        });
        target.rvSearchResource = Utils
                .findRequiredViewAsType(source, R.id.rv_search_resource, "field 'rvSearchResource'", RecyclerView
                        .class);
        target.llSearchResourceNoData = Utils
                .findRequiredViewAsType(source, R.id.ll_search_resource_no_data, "field 'llSearchResourceNoData'",
                        LinearLayout.class);
        target.srlSearchResource = Utils
                .findRequiredViewAsType(source, R.id.srl_search_resource, "field 'srlSearchResource'",
                        SwipeRefreshLayout.class);
    }

    /**
     * A second call throws because target was already cleared, and the check runs before any field
     * is touched.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchResourceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tbSearchResource = null;
        target.pbSearchResource = null;
        target.etSearchResource = null;
        target.ivSearchResourceSearch = null;
        target.tvResourceSearchGoBack = null;
        target.rvSearchResource = null;
        target.llSearchResourceNoData = null;
        target.srlSearchResource = null;

        // Clearing the listener stops the view from holding a callback into the activity after
        // unbinding.
        viewTvReSug.setOnClickListener(null);
        viewTvReSug = null;
    }
}
