/*
 * Connects a HomeworkDetailFileViewHolder to the file-name and label text views of its row. The
 * constructor finds both by id and stores them in the holder, and unbind sets them back to null.
 * ButterKnife.bind in the holder finds this class by the holder's binary name.
 */
package com.fenvonia.modulehomework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;

public class HomeworkDetailFileAdapter$HomeworkDetailFileViewHolder_ViewBinding implements Unbinder {
    private HomeworkDetailFileAdapter.HomeworkDetailFileViewHolder target;

    @UiThread
    public HomeworkDetailFileAdapter$HomeworkDetailFileViewHolder_ViewBinding(HomeworkDetailFileAdapter.HomeworkDetailFileViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, if the row has no such id or the view is not a TextView.
        target.tvHomeworkDetailFile = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_file, "field 'tvHomeworkDetailFile'", TextView.class);
        target.tvHomeworkDetailFileLabel = Utils.findRequiredViewAsType(source, R.id.tv_homework_detail_file_label, "field 'tvHomeworkDetailFileLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkDetailFileAdapter.HomeworkDetailFileViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.tvHomeworkDetailFile = null;
        target.tvHomeworkDetailFileLabel = null;
    }
}
