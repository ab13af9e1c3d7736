/*
 * ButterKnife binding for ClassFragment: the constructor looks up its three views in the inflated
 * layout and assigns them to the fragment's fields. unbind clears those fields and may run only
 * once per binding.
 */
package com.fenvonia.moduleclass.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class ClassFragment_ViewBinding implements Unbinder {
    private ClassFragment target;

    @UiThread
    public ClassFragment_ViewBinding(ClassFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type, so layout and field must stay in step.
        target.rvFragmentClass = Utils.findRequiredViewAsType(source, R.id.rv_fragment_class, "field 'rvFragmentClass'", RecyclerView.class);
        target.llFragmentClassNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_class_no_data, "field 'llFragmentClassNoData'", LinearLayout.class);
        target.srlFragmentClass = Utils.findRequiredViewAsType(source, R.id.srl_fragment_class, "field 'srlFragmentClass'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFragmentClass = null;
        target.llFragmentClassNoData = null;
        target.srlFragmentClass = null;
    }
}
