/*
 * Connects a HomeworkDetailImgViewHolder to the image view of its row. The constructor finds it by
 * id and stores it in the holder, and unbind clears it. ButterKnife.bind in the holder finds this
 * class by the holder's binary name.
 */
package com.fenvonia.modulehomework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

public class HomeworkDetailImgAdapter$HomeworkDetailImgViewHolder_ViewBinding implements Unbinder {
    private HomeworkDetailImgAdapter.HomeworkDetailImgViewHolder target;

    @UiThread
    public HomeworkDetailImgAdapter$HomeworkDetailImgViewHolder_ViewBinding(HomeworkDetailImgAdapter.HomeworkDetailImgViewHolder target,
                                                                            View source) {
        this.target = target;

        // Throws, naming the field, if the row lacks the id or the view is not an ImageView.
        target.ivHomeworkDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_homework_detail_img, "field 'ivHomeworkDetailImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkDetailImgAdapter.HomeworkDetailImgViewHolder target = this.target;
        // A second unbind call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHomeworkDetailImg = null;
    }
}
