/*
 * Shows one ImageView's picture in a zoomable PhotoView inside a dialog sized to the screen width.
 * The constructor inflates and binds the view. The caller must call setImageView and then build,
 * which copies over the drawable and makes a tap on the photo close the dialog.
 */
package com.fenvonia.moduleresource.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.moduleresource.R;
import com.fenvonia.moduleresource.R2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 类描述：全屏显示的图片展示器
 */

public class PhotoViewDialog extends Dialog {
    /**
     * Source of the drawable; it is read only in build.
     */
    private ImageView imageView;

    @BindView(R2.id.pv)
    PhotoView pv;
    public PhotoViewDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        initView();
    }

    public PhotoViewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected PhotoViewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * Layout comes before bind, because the PhotoView must exist in the window when ButterKnife
     * looks it up.
     */
    private void initView() {
        setContentView(R.layout.dialog_photo_view);
        setProperty(0);
        ButterKnife.bind(this);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void build(){
        // Throws NullPointerException if setImageView was not called first; the PhotoView gets the
        // same Drawable object that the ImageView holds.
        pv.setImageDrawable(imageView.getDrawable());
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                PhotoViewDialog.this.dismiss();
            }

            // Taps outside the photo do nothing, so through this listener only a tap on the image
            // itself dismisses the dialog.
            public void onOutsidePhotoTap() {

            }
        });
    }

    /**
     * 设置弹窗属性
     *
     * @param paddingDp 弹窗宽度比屏幕宽度少的部分(dp)
     */
    protected void setProperty(int paddingDp) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth()
                - SizeUtil.dp2px(paddingDp);
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(null);
    }
}
