/*
 * Shows a titled confirmation dialog with a back button and a cancel button. Every constructor
 * inflates the layout and binds the views, so the setters can be called right after construction.
 * Callers handle the clicks; the shown code attaches listeners but never dismisses the dialog.
 */
package com.fenvonia.modulecourse.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulecourse.R;

public class BackHintDialog extends Dialog {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    public BackHintDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        initView();
    }

    public BackHintDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Unlike the other two constructors, this one does not pass R.style.DialogStyle, so the dialog
     * gets the default theme.
     */
    protected BackHintDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        // The content must be set before binding, because binding looks up each required id in the
        // window and throws if one is missing.
        setContentView(R.layout.dialog_back_hint);
        ButterKnife.bind(this);
    }

    public void setDialogTitle(String dialogTitle) {
        tvDialogTitle.setText(dialogTitle);
    }

    public void setOnBackListener(View.OnClickListener listener) {
        btnBack.setOnClickListener(listener);
    }

    /**
     * This overloads Dialog.setOnCancelListener with a View.OnClickListener, so it only wires the
     * cancel button. Back-key or outside-touch cancellation is unaffected.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
    }
}
