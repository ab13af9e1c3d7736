/*
 * Connects HomeworkFilterFragment's views to its fields and sends clicks on four of them to its
 * handler methods, using ButterKnife's lookup helpers. The constructor looks up each id under the
 * given root view, checks its type and stores it in the fragment. For the two drawer icons and the
 * reset and complete texts, it also keeps the view and installs a click listener that forwards to
 * the matching fragment method. unbind reverses all of this and may run only once.
 */
package com.fenvonia.modulemain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulemain.R;

public class HomeworkFilterFragment_ViewBinding implements Unbinder {
    /**
     * The bound target. unbind sets it to null, and a later unbind call sees that null and throws.
     */
    private HomeworkFilterFragment fragment;

    /**
     * These four views are kept only so unbind can detach the listeners installed in the
     * constructor. The other bound views get no listener and need no reference.
     */
    private View ivClassDrawerView;
    private View ivSubjectDrawerView;
    private View tvResetView;
    private View tvComplateView;

    @UiThread
    public HomeworkFilterFragment_ViewBinding(final HomeworkFilterFragment fragment, View view) {
        this.fragment = fragment;
        fragment.tvClassFilterTitle = Utils.findRequiredViewAsType(view, R.id.tv_class_filter_title, "field 'tvClassFilterTitle'", TextView.class);
        // findRequiredView keeps the raw View, which the listener needs. castView then checks the
        // type separately for the field. A missing id fails here with the quoted description.
        View ivClassDrawerView = Utils.findRequiredView(view, R.id.iv_class_drawer, "field 'ivClassDrawer' and method 'onIvClassDrawerClicked'");
        fragment.ivClassDrawer = Utils.castView(ivClassDrawerView, R.id.iv_class_drawer, "field 'ivClassDrawer'", ImageView.class);
        this.ivClassDrawerView = ivClassDrawerView;
        // The listener calls the final fragment parameter, not this.fragment, so it keeps
        // forwarding clicks until unbind removes it.
        ivClassDrawerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onIvClassDrawerClicked();
            }
        });
        fragment.rlClassFilter = Utils.findRequiredViewAsType(view, R.id.rl_class_filter, "field 'rlClassFilter'", RecyclerView.class);
        fragment.tvSubjectFilterTitle = Utils.findRequiredViewAsType(view, R.id.tv_subject_filter_title, "field 'tvSubjectFilterTitle'", TextView.class);
        View ivSubjectDrawerView = Utils.findRequiredView(view, R.id.iv_subject_drawer, "field 'ivSubjectDrawer' and method 'onIvSubjectDrawerClicked'");
        fragment.ivSubjectDrawer = Utils.castView(ivSubjectDrawerView, R.id.iv_subject_drawer, "field 'ivSubjectDrawer'", ImageView.class);
        this.ivSubjectDrawerView = ivSubjectDrawerView;
        ivSubjectDrawerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onIvSubjectDrawerClicked();
            }
        });
        fragment.rlSubjectFilter = Utils.findRequiredViewAsType(view, R.id.rl_subject_filter, "field 'rlSubjectFilter'", RecyclerView.class);
        View tvResetView = Utils.findRequiredView(view, R.id.tv_reset, "field 'tvReset' and method 'onTvResetClicked'");
        fragment.tvReset = Utils.castView(tvResetView, R.id.tv_reset, "field 'tvReset'", TextView.class);
        this.tvResetView = tvResetView;
        tvResetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onTvResetClicked();
            }
        });
        View tvComplateView = Utils.findRequiredView(view, R.id.tv_complate, "field 'tvComplate' and method 'onTvComplateClicked'");
        fragment.tvComplate = Utils.castView(tvComplateView, R.id.tv_complate, "field 'tvComplate'", TextView.class);
        this.tvComplateView = tvComplateView;
        tvComplateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onTvComplateClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local first so its fields can still be cleared after
        // this.fragment is set to null.
        HomeworkFilterFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.tvClassFilterTitle = null;
        fragment.ivClassDrawer = null;
        fragment.rlClassFilter = null;
        fragment.tvSubjectFilterTitle = null;
        fragment.ivSubjectDrawer = null;
        fragment.rlSubjectFilter = null;
        fragment.tvReset = null;
        fragment.tvComplate = null;

        // Listeners are removed before the references are dropped. Otherwise the views would keep
        // the anonymous listeners, and through them the fragment.
        ivClassDrawerView.setOnClickListener(null);
        ivClassDrawerView = null;
        ivSubjectDrawerView.setOnClickListener(null);
        ivSubjectDrawerView = null;
        tvResetView.setOnClickListener(null);
        tvResetView = null;
        tvComplateView.setOnClickListener(null);
        tvComplateView = null;
    }
}
