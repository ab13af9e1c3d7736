/*
 * Fills ApplyJoinClassDialog's view fields from its decor view and clears them again. Each field
 * is found by id and checked for type when bound, and unbind nulls every field, once only.
 */
package com.fenvonia.modulemain.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulemain.R;

public class ApplyJoinClassDialog_ViewBinding implements Unbinder {
    private ApplyJoinClassDialog target;

    @UiThread
    public ApplyJoinClassDialog_ViewBinding(ApplyJoinClassDialog target) {
        // This constructor reads the decor view, so the dialog's content must already be set or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyJoinClassDialog_ViewBinding(ApplyJoinClassDialog target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class throws at once,
        // naming the quoted field, instead of leaving the field null.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.ivClassIcon = Utils.findRequiredViewAsType(source, R.id.iv_class_icon, "field 'ivClassIcon'", ImageView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.tvClassCode = Utils.findRequiredViewAsType(source, R.id.tv_class_code, "field 'tvClassCode'", TextView.class);
        target.dialogInfoCancle = Utils.findRequiredViewAsType(source, R.id.dialog_info_cancle, "field 'dialogInfoCancle'", Button.class);
        target.dialogInfoOK = Utils.findRequiredViewAsType(source, R.id.dialog_info_OK, "field 'dialogInfoOK'", Button.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyJoinClassDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are cleared, any dialog setter that touches a view throws
        // NullPointerException.
        target.tvDialogTitle = null;
        target.ivClassIcon = null;
        target.tvClassName = null;
        target.tvSchoolName = null;
        target.tvClassCode = null;
        target.dialogInfoCancle = null;
        target.dialogInfoOK = null;
        target.llBtn = null;
    }
}
