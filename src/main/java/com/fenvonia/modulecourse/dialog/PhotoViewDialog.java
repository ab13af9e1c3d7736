/*
 * Shows an ImageView's drawable in a zoomable PhotoView that spans the window width, and closes
 * when the photo is tapped. Callers must call setImageView and then build. If build runs first, it
 * fails on the null image view. initView sizes the window and then binds the views.
 */
package com.fenvonia.modulecourse.dialog;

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
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewDialog extends Dialog
{

	@BindView(R2.id.pv)
	PhotoView pv;

	private ImageView imageView;

	public PhotoViewDialog(@NonNull Context context)
	{
		super(context, R.style.DialogStyle);
		initView();
	}

	public PhotoViewDialog(@NonNull Context context, int themeResId)
	{
		super(context, themeResId);
		initView();
	}

	protected PhotoViewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
		initView();
	}

	private void initView()
	{
		setContentView(R.layout.dialog_photo_view);
		setProperty(0);
		ButterKnife.bind(this);
	}

	public void setImageView(ImageView imageView)
	{
		this.imageView = imageView;
	}

	public void build()
	{
		// The same Drawable object is shown, so no image is loaded again.
		pv.setImageDrawable(imageView.getDrawable());
		pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener()
		{
			@Override
			public void onPhotoTap(View view, float x, float y)
			{
				dismiss();
			}

			// Taps outside the photo leave the dialog open.
			public void onOutsidePhotoTap()
			{
			}
		});
	}

	protected void setProperty(int paddingDp)
	{
		Window window = this.getWindow();
		WindowManager.LayoutParams lParams = window.getAttributes();
		// Width is the display width in pixels minus the padding converted from dp. For example, a
		// 1080 px display with padding 0 gives 1080 px. initView always passes 0.
		lParams.width = (this.getWindow().getWindowManager().getDefaultDisplay().getWidth() - SizeUtil.dp2px(paddingDp));
		window.setAttributes(lParams);
		// With the window background removed, only the layout's own drawing is visible.
		window.setBackgroundDrawable(null);
	}

}
