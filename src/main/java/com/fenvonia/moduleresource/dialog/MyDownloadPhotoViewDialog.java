/*
 * Displays a list of images as swipeable pages inside a dialog. Construction inflates the layout,
 * sizes the window and binds the ViewPager. The caller then supplies the paths with setPathList
 * and, optionally, a starting index with setCurrentItem. build must come last: it creates one page
 * per path, loads each image with Picasso, and hands the pages and this dialog to
 * PhotoViewPagerAdapter.
 */
package com.fenvonia.moduleresource.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.util.FileUtil;
import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.moduleresource.R;
import com.fenvonia.moduleresource.R2;
import com.fenvonia.moduleresource.adapter.PhotoViewPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MyDownloadPhotoViewDialog extends Dialog {

    @BindView(R2.id.vp_my_download_photo_view)
    ViewPager vpMyDownloadPhotoView;
    /**
     * Kept from the constructor for the adapter and the inflater that build uses.
     */
    private Context context;
    private List<View> photoViews;
    /**
     * The page shown first; it stays 0 unless setCurrentItem runs before build.
     */
    private int currentItem;
    private List<String> pathList;

    public MyDownloadPhotoViewDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        initView();
    }

    public MyDownloadPhotoViewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    protected MyDownloadPhotoViewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    /**
     * setContentView must come before ButterKnife.bind, because binding looks up the ViewPager in
     * the decor view and fails if it is not there yet.
     */
    private void initView() {
        setContentView(R.layout.dialog_my_download_photo_view);
        setProperty(0);
        ButterKnife.bind(this);
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public void build() {
        PhotoViewPagerAdapter viewPagerAdapter = new PhotoViewPagerAdapter(context);
        vpMyDownloadPhotoView.setAdapter(viewPagerAdapter);
        viewPagerAdapter.setDialog(this);
        photoViews = new ArrayList<>();
        // Throws NullPointerException if setPathList was not called; an empty list gives an
        // adapter with no pages.
        for (int i = 0; i < pathList.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_view, null, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.pv);
            // The Picasso request uses the application instance as its context and loads whatever
            // FileUtil.getFileName returns for the path.
            Picasso.with(LCApplication.getInstance()).load(FileUtil.getFileName(pathList.get(i))).into(photoView);
            photoViews.add(view);
        }
        viewPagerAdapter.setListBeans(photoViews);
        // The page is selected only after the pages reach the adapter, so the index refers to a
        // filled pager.
        vpMyDownloadPhotoView.setCurrentItem(currentItem);
    }

    /**
     * 设置弹窗属性
     *
     * @param paddingDp 弹窗宽度比屏幕宽度少的部分(dp)
     */
    protected void setProperty(int paddingDp) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - SizeUtil.dp2px(paddingDp);
        dialogWindow.setAttributes(lp);
        // Removing the window background leaves only the inflated layout drawn; initView passes 0
        // as the padding.
        dialogWindow.setBackgroundDrawable(null);
    }
}
