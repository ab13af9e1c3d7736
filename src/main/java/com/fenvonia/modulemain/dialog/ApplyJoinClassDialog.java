/*
 * Shows a dialog for confirming a request to join a class. Each constructor sets the layout,
 * widens the window and binds the views; after that, callers fill in the icon, names and code and
 * attach handlers to the two buttons. Nothing here dismisses the dialog on a click or sends a
 * request; the caller's listeners decide that.
 */
package com.fenvonia.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.modulemain.R;
import com.fenvonia.modulemain.R2;
import com.squareup.picasso.Picasso;

public class ApplyJoinClassDialog extends Dialog {
    @BindView(R2.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R2.id.iv_class_icon)
    ImageView ivClassIcon;
    @BindView(R2.id.tv_class_name)
    TextView tvClassName;
    @BindView(R2.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R2.id.tv_class_code)
    TextView tvClassCode;
    @BindView(R2.id.dialog_info_cancle)
    Button dialogInfoCancle;
    @BindView(R2.id.dialog_info_OK)
    Button dialogInfoOK;
    @BindView(R2.id.ll_btn)
    LinearLayout llBtn;

    /**
     * Kept because Picasso needs a Context to load the icon.
     */
    private Context context;

    public ApplyJoinClassDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ApplyJoinClassDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();

    }

    protected ApplyJoinClassDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    /**
     * setContentView must run before ButterKnife.bind, because binding looks up views in the
     * window's decor view. Every setter below relies on bind having filled the fields, which every
     * constructor ensures.
     */
    private void initView() {
        setContentView(R.layout.dialog_apply_join_class);

        setProperty(40);

        ButterKnife.bind(this);
    }

    public void setClassIcon(String url) {
        ivClassIcon.setVisibility(View.VISIBLE);
        // A null or empty url shows the fallback image directly and skips Picasso. Otherwise the
        // same image serves as the placeholder while loading, and fit() waits until the view has
        // been measured.
        if (TextUtils.isEmpty(url)) {
            ivClassIcon.setImageResource(R.mipmap.no_img_color);
            return;
        }
        Picasso.with(context)
                .load(url)
                .placeholder(R.mipmap.no_img_color)
                .fit()
                .centerCrop()
                .into(ivClassIcon);
    }

    public void setClassName(String className) {
        tvClassName.setText(className);
    }

    public void setSchoolName(String schoolName) {
        tvSchoolName.setText(schoolName);
    }

    public void setClassCode(String classCode) {
        tvClassCode.setText(classCode);
    }

    public void setOKListener(View.OnClickListener listener) {
        dialogInfoOK.setOnClickListener(listener);
    }

    public void setCancleListener(View.OnClickListener listener) {
        dialogInfoCancle.setOnClickListener(listener);
    }

    // Sizes the dialog to the screen width minus the given margin in dp
    protected void setProperty(int margin) {
        Window window = this.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // If dp2px(40) returns 120 on a display 1080 pixels wide, the dialog becomes 960 pixels
        // wide.
        localLayoutParams.width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth() - SizeUtil.dp2px(margin);
        window.setAttributes(localLayoutParams);
        // Clearing the window background lets the layout's own background show in place of the
        // default dialog frame.
        window.setBackgroundDrawable(null);
    }
}
