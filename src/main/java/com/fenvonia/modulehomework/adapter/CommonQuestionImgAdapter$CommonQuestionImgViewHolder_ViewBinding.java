/*
 * Connects a CommonQuestionImgViewHolder to the image view in its row. The constructor finds that
 * view by id and stores it in the holder's field, and unbind clears the field again.
 * ButterKnife.bind in the holder finds this class by the holder's binary name plus "_ViewBinding".
 */
package com.fenvonia.modulehomework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

public class CommonQuestionImgAdapter$CommonQuestionImgViewHolder_ViewBinding implements Unbinder {
    private CommonQuestionImgAdapter.CommonQuestionImgViewHolder target;

    @UiThread
    public CommonQuestionImgAdapter$CommonQuestionImgViewHolder_ViewBinding(CommonQuestionImgAdapter.CommonQuestionImgViewHolder target,
                                                                            View source) {
        this.target = target;

        // Throws, naming the field, if the row has no view with this id or the view is not an
        // ImageView.
        target.ivCommonQuestionImg = Utils.findRequiredViewAsType(source, R.id.iv_common_question_img, "field 'ivCommonQuestionImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonQuestionImgAdapter.CommonQuestionImgViewHolder target = this.target;
        // A second unbind call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommonQuestionImg = null;
    }
}
