/*
 * Pages a ViewPager through views the caller builds ahead of time, each containing a PhotoView
 * with id pv. instantiateItem attaches the stored view to the container and returns the view
 * itself as the page key. isViewFromObject matches pages by identity, and destroyItem detaches the
 * view again. Tapping a photo dismisses the dialog passed to setDialog. Because getItemPosition
 * reports POSITION_NONE, the pager rebuilds every page whenever setListBeans calls
 * notifyDataSetChanged.
 */
package com.fenvonia.moduleresource.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenvonia.moduleresource.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<View> listBeans;
    private Dialog dialog;
    public PhotoViewPagerAdapter(Context context) {
        this.context=context;
    }
    public void setDialog(Dialog dialog){
        this.dialog=dialog;
    }
    public void setListBeans(List<View> items) {
        this.listBeans=items;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return this.listBeans==null ? 0 : this.listBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //返回包含view的Object对象
        View view = this.listBeans.get(position);
        // The stored view is added as it is, so it must not already have another parent.
        container.addView(view);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.pv);
        // Each time a page is instantiated, the tap listener is set again on that page's
        // PhotoView.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                //单击图片关闭对话框
                if (dialog!=null){
                    dialog.dismiss();
                }
            }

            // Taps outside the photo are ignored.
            public void onOutsidePhotoTap() {

            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 移除界面
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
