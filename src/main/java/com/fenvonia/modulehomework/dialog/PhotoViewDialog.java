/*
 * Shows an image in a dialog through a zoomable PhotoView. Each constructor inflates the layout,
 * sizes the window and then binds pv. The caller passes an ImageView with setImageView and then
 * calls build, which copies that view's drawable into pv and closes the dialog on a tap on the
 * photo.
 */
package com.fenvonia.modulehomework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.R2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 自定义PhotoView的Dialog
 */

public class PhotoViewDialog extends Dialog {

    @BindView(R2.id.pv)
    PhotoView pv;
    /**
     * Source of the drawable that build copies; it must be set before build, which reads it with
     * no null check.
     */
    private ImageView imageView;

    public PhotoViewDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        init();
    }

    public PhotoViewDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    protected PhotoViewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_photo_view);
        // Runs before binding; margin 0 asks for the display width minus SizeUtil.dp2px(0).
        setProperty(0);
        ButterKnife.bind(this);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void build(){
        pv.setImageDrawable(imageView.getDrawable());
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // A tap on the image closes the dialog; taps outside the photo do nothing.
                PhotoViewDialog.this.dismiss();
            }

            public void onOutsidePhotoTap() {
            }
        });
    }

    protected void setProperty(int margin){
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width in pixels is the display width minus the margin converted from dp, e.g. a
        // 1080-pixel display and a margin worth 48 px give 1032.
        lp.width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth()- SizeUtil.dp2px(margin);
        dialogWindow.setAttributes(lp);
        // Removes the window's background drawable so only the content layout draws.
        dialogWindow.setBackgroundDrawable(null);
    }

}
