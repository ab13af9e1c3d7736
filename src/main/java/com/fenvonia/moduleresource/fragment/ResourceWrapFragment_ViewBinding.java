/*
 * Ties ResourceWrapFragment's title TextView, search ImageView and content FrameLayout to its
 * fields, and routes search-icon clicks to onTvMyDownloadClicked. unbind reverses this once by
 * nulling the fields and detaching the listener.
 */
package com.fenvonia.moduleresource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleresource.R;

public class ResourceWrapFragment_ViewBinding implements Unbinder {
    private ResourceWrapFragment target;

    /**
     * Holds the clickable view separately from the fragment's field so its listener can still be
     * removed in unbind.
     */
    private View searchResourceView;

    @UiThread
    public ResourceWrapFragment_ViewBinding(final ResourceWrapFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search_resource, "field 'ivSearchResource' and method 'onTvMyDownloadClicked'");
        target.ivSearchResource = Utils.castView(view, R.id.iv_search_resource, "field 'ivSearchResource'", ImageView.class);
        searchResourceView = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
        // rapid double tap starts the search activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTvMyDownloadClicked();
            }
        });
        target.idResourceContent = Utils.findRequiredViewAsType(source, R.id.id_resource_content, "field 'idResourceContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourceWrapFragment target = this.target;
        // Clearing target right after this check makes any second unbind throw here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivSearchResource = null;
        target.idResourceContent = null;

        searchResourceView.setOnClickListener(null);
        searchResourceView = null;
    }
}
