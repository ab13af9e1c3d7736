/*
 * ButterKnife binding for ClassWrapFragment: the constructor finds the toolbar and the content
 * frame in the inflated layout and assigns them to the fragment. unbind nulls both fields and
 * drops its reference to the fragment.
 */
package com.fenvonia.moduleclass.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class ClassWrapFragment_ViewBinding implements Unbinder {
    private ClassWrapFragment target;

    @UiThread
    public ClassWrapFragment_ViewBinding(ClassWrapFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes this lookup fail, and the binding is not
        // completed.
        target.tbFragmentClass = Utils.findRequiredViewAsType(source, R.id.tb_fragment_class, "field 'tbFragmentClass'", Toolbar.class);
        target.idClassContent = Utils.findRequiredViewAsType(source, R.id.id_class_content, "field 'idClassContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassWrapFragment target = this.target;
        // A second unbind on the same binding throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbFragmentClass = null;
        target.idClassContent = null;
    }
}
