/*
 * Full-width dialog that shows a swipeable gallery of images from a list of paths. Every
 * constructor inflates the layout, sizes the window and binds the pager before any setter can run.
 * The caller sets the path list and the start index, then calls build. build inflates one
 * PhotoView page per path, starts a Picasso load for each, passes the pages to
 * PhotoViewPagerAdapter and jumps to the index. Tapping a photo dismisses the dialog through the
 * adapter.
 */
package com.fenvonia.modulemessage.dialog;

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
import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.modulemessage.R;
import com.fenvonia.modulemessage.adapter.PhotoViewPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class NoticeDetailImgDialog extends Dialog {
    @BindView(R.id.vp_notice_detail_img)
    ViewPager vpNoticeDetailImg;
    private Context context;
    private List<View> photoViews;
    private int currentItem;
    private List<String> pathList;

    public NoticeDetailImgDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        init();
    }

    public NoticeDetailImgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected NoticeDetailImgDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_notice_detail_img);
        // A margin of 0 makes the window as wide as the display.
        setProperty(0);
        // Binding has to come after setContentView, because the pager is looked up in the window's
        // decor view.
        ButterKnife.bind(this);
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    /**
     * setPathList must be called first, since a null list throws in the loop; an empty list gives
     * an empty pager.
     */
    public void build() {
        PhotoViewPagerAdapter pagerAdapter = new PhotoViewPagerAdapter(context);
        vpNoticeDetailImg.setAdapter(pagerAdapter);
        pagerAdapter.setDialog(this);
        photoViews = new ArrayList<>();

        for (int index = 0; index < pathList.size(); index++) {
            // Each page is inflated without a parent because the adapter adds it to the pager
            // later.
            View photoView = LayoutInflater.from(context).inflate(R.layout.item_photo_view, null, false);
            PhotoView pv = (PhotoView) photoView.findViewById(R.id.pv);
            // Picasso loads asynchronously, so each image appears only after its fetch completes.
            Picasso.with(LCApplication.getInstance())
                    .load(pathList.get(index))
                    .into(pv);
            photoViews.add(photoView);
        }
        pagerAdapter.setListBeans(photoViews);
        // ViewPager clamps an out-of-range index into 0 to count minus 1.
        vpNoticeDetailImg.setCurrentItem(currentItem);
    }

    protected void setProperty(int margin) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the display width minus the margin converted by SizeUtil.dp2px; with margin 0
        // nothing is subtracted.
        params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - SizeUtil.dp2px(margin);
        window.setAttributes(params);
        window.setBackgroundDrawable(null);
    }

}
