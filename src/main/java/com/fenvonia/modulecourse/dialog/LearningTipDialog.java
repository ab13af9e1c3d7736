/*
 * Shows a titled prompt with restart and continue buttons. Every constructor inflates the layout
 * and binds the views, so the title and listeners can be set right after construction. The shown
 * code never dismisses the dialog, so closing it is left to the listeners.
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

public class LearningTipDialog extends Dialog {

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.btn_restart)
    Button btnRestart;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    public LearningTipDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        initView();
    }

    public LearningTipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Does not apply R.style.DialogStyle, so the theme comes from the Dialog default.
     */
    protected LearningTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        // setContentView must run before ButterKnife.bind, because bind searches the window for
        // the required ids and throws if one is missing.
        setContentView(R.layout.dialog_learning_tip);
        ButterKnife.bind(this);
    }

    public void setRestartListener(View.OnClickListener listener) {
        btnRestart.setOnClickListener(listener);
    }

    public void setContinueListener(View.OnClickListener listener) {
        btnContinue.setOnClickListener(listener);
    }

    /**
     * Works before or after show(); it only replaces the text of the bound TextView.
     */
    public void setDialogTitle(String title) {
        tvDialogTitle.setText(title);
    }
}
