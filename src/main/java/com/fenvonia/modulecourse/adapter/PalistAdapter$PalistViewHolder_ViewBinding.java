/*
 * Finds the card, both option-number labels, the option text and the option image inside a row
 * view and stores them on the holder. unbind nulls each of those fields and the stored holder, and
 * a second unbind throws. The constructor must run before unbind.
 */
package com.fenvonia.modulecourse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class PalistAdapter$PalistViewHolder_ViewBinding implements Unbinder {

    private PalistAdapter.PalistViewHolder target;

    @UiThread
    public PalistAdapter$PalistViewHolder_ViewBinding(PalistAdapter.PalistViewHolder target, View source) {

        this.target=target;

        // Each lookup throws if its id is missing from the layout or the view is of another type,
        // naming the field in the error.
        target.cvItemPalist= Utils.findRequiredViewAsType(source,
                R.id.cv_item_palist,"field 'cvItemPalist'",
                CardView.class);

        target.tvSingleOptionNo=Utils.findRequiredViewAsType(source,
                R.id.tv_single_option_no,
                "field 'tvSingleOptionNo'",
                TextView.class);

        target.tvMultipleOptionNo=Utils.findRequiredViewAsType(source,
                R.id.tv_multiple_option_no,
                "field 'tvMultipleOptionNo'",
                TextView.class);

        target.tvOptionContent=Utils.findRequiredViewAsType(source,
                R.id.tv_option_content,
                "field 'tvOptionContent'",
                TextView.class);

        target.ivOptionImg=Utils.findRequiredViewAsType(source,
                R.id.iv_option_img,
                "field 'ivOptionImg'",
                ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        PalistAdapter.PalistViewHolder target=this.target;
        if (target==null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat unbind fail the null check above.
        this.target=null;
        target.cvItemPalist=null;
        target.tvSingleOptionNo=null;
        target.tvMultipleOptionNo=null;
        target.tvOptionContent=null;
        target.ivOptionImg=null;

    }
}
