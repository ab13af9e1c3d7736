/*
 * Pages a caller-supplied list of ready-made views through a ViewPager: instantiateItem adds the
 * view for a position to the container and destroyItem removes it again. Each page must contain a
 * PhotoView with id pv, and tapping that photo dismisses the dialog given to setDialog, if there
 * is one.
 */
package com.fenvonia.modulemessage.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenvonia.modulemessage.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<View> listBeans;
    private Dialog dialog;

    public PhotoViewPagerAdapter(Context context) {
        this.context = context;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setListBeans(List<View> listBeans) {
        this.listBeans = listBeans;
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop every
        // current page and rebuild it from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setListBeans runs, a null list gives an empty pager instead of a
        // NullPointerException.
        return listBeans == null ? 0 : listBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = listBeans.get(position);
        container.addView(itemView);
        PhotoView photoView = (PhotoView) itemView.findViewById(R.id.pv);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // The dialog field is read at tap time, so setDialog can be called after the pages
                // exist.
                if(dialog!=null)
                    dialog.dismiss();
            }

            public void onOutsidePhotoTap() {

            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
