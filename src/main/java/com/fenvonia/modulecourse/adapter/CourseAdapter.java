/*
 * Shows course cards in a RecyclerView. Items are supplied as a list, either replaced with setList
 * or extended with addMoreList. Each bound item is read as a GatherRefListBean. Binding sets the
 * text, the "new" badge and the image, and sizes the image from a screen width cached in
 * preferences. It also marks paid, unauthorised courses and copies ids and the access flag onto
 * the holder, for click handling elsewhere.
 */
package com.fenvonia.modulecourse.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;
import com.fenvonia.modulecourse.bean.ListGatherRefBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The type parameter is not checked. onBindViewHolder casts every item to GatherRefListBean, so
 * only lists of that type can be shown.
 */
public class CourseAdapter<T> extends RecyclerView.Adapter {
    private List<T> items;
    private Context context;

    public CourseAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * The adapter keeps this list itself instead of copying it, so later outside changes to the
     * list show up in the adapter.
     */
    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier setList with a non-null list that supports addAll. With 10 items and 5
     * added, the range inserted starts at position 10 with count 5.
     */
    public void addMoreList(List<T> additems) {
        items.addAll(additems);
        notifyItemRangeInserted(items.size() - additems.size(), additems.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return new CourseViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
        // Items are cast here, so a list of any other type fails on the first bind.
        ListGatherRefBean.GatherRefListBean gatherRefListBean = (ListGatherRefBean.GatherRefListBean) items.get(position);
        courseViewHolder.tvClassName.setText(gatherRefListBean.getClassName());
        courseViewHolder.tvTeachingGatherName.setText(gatherRefListBean.getTeachingGatherName());
        if (gatherRefListBean.getUpdateTime() != null) {
            // The update time must parse as a long. If it is null, the text is left unchanged, so
            // a recycled holder can still show the previous row's time.
            courseViewHolder.tvUpdateTime.setText(TimeUtil.getShortTime(Long.parseLong(gatherRefListBean.getUpdateTime())));
        }
        if ("1".equals(gatherRefListBean.getIsNew())) {
            courseViewHolder.ivIsnew.setVisibility(View.VISIBLE);
        } else {
            courseViewHolder.ivIsnew.setVisibility(View.GONE);
        }
        //先获取手机屏幕的宽度
        int mScreenWidth = 0;
        // The screen width is measured once and cached under "screenWidth". A stored 0 counts as
        // not yet measured. Measuring casts the context to BaseActivity, so the adapter must then
        // have been built with one.
        if (PreferencesUtils.getInt(context, "screenWidth", 0) == 0) {
            //获取手机的宽和高：
            WindowManager wm = ((BaseActivity) context).getWindowManager();

            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);

            mScreenWidth = outMetrics.widthPixels;
            PreferencesUtils.putInt(context, "screenWidth", mScreenWidth);
        } else {
            mScreenWidth = PreferencesUtils.getInt(context, "screenWidth", 0);
        }

        // 根据是否是平板设置CardView的宽度
        if (SizeUtil.isTabletDevice()) {
            // On a tablet, two cards share the width. With a width of 1600 and dp2px(40) returning
            // 80, the width is 720 and the image height is 360.
            mScreenWidth = mScreenWidth / 2 - SizeUtil.dp2px(40);
            //重新去设置CardView的布局
            // 重新设置margin
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(courseViewHolder.cvCourse.getLayoutParams());
            // The new params copy only the card's current size, then add equal 4dp margins on
            // every side.
            layoutParams.setMargins(SizeUtil.dp2px(4), SizeUtil.dp2px(4), SizeUtil.dp2px(4), SizeUtil.dp2px(4));
            courseViewHolder.cvCourse.setLayoutParams(layoutParams);
        } else {
            // On a phone, with a width of 1080 and dp2px(40) returning 120, the width is 960 and
            // the image height is 480.
            mScreenWidth = mScreenWidth - SizeUtil.dp2px(40);

        }
        ViewGroup.LayoutParams imageViewParams = courseViewHolder.ivTeachingGatherImg.getLayoutParams();//取控件的当前布局参数
        // The image height is half the computed card width, giving a 2:1 frame that
        // fit().centerCrop() then fills.
        imageViewParams.height = mScreenWidth / 2;
        courseViewHolder.ivTeachingGatherImg.setLayoutParams(imageViewParams);//将修改后的参数再设置到控件上

        // The image id is passed to Picasso as the load path. While loading, no_img is shown. An
        // empty id shows no_img_color instead.
        if (!TextUtils.isEmpty(gatherRefListBean.getTeachingGatherImgId())) {
            Picasso.with(context).load(gatherRefListBean.getTeachingGatherImgId()).placeholder(R.mipmap.no_img).fit().centerCrop().into(courseViewHolder.ivTeachingGatherImg);
        } else {
            courseViewHolder.ivTeachingGatherImg.setImageResource(R.mipmap.no_img_color);
        }
        // A course is shown as paid when isOpen is "2" and the access time is missing or earlier
        // than now. A later access time hides the label.
        if ("2".equals(gatherRefListBean.getIsOpen()) && (gatherRefListBean.getAuthorityTime() == null || Long.parseLong(gatherRefListBean.getAuthorityTime()) < TimeUtil.getCurrentTimeInLong())) {
            courseViewHolder.tvIsOpen.setVisibility(View.VISIBLE);
            courseViewHolder.tvIsOpen.setText("付费");
        } else {
            courseViewHolder.tvIsOpen.setVisibility(View.GONE);
        }

        // This repeats the paid test, so haveAuthority is false exactly when the "付费" label is
        // visible.
        if ("2".equals(gatherRefListBean.getIsOpen()) && (gatherRefListBean.getAuthorityTime() == null || Long.parseLong(gatherRefListBean.getAuthorityTime()) < TimeUtil.getCurrentTimeInLong())) {
            courseViewHolder.haveAuthority = false;
        } else {
            courseViewHolder.haveAuthority = true;
        }
        // The holder keeps the ids so a click handler can tell which course the card shows without
        // looking up the list.
        courseViewHolder.teachingGatherId = gatherRefListBean.getTeachingGatherId();
        courseViewHolder.classId = gatherRefListBean.getClassId();

    }


    @Override
    public int getItemCount() {
        // Before setList is called, or after it is given null, the list shows no rows.
        return items == null ? 0 : items.size();
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_teaching_gather_img)
        ImageView ivTeachingGatherImg;
        @BindView(R2.id.iv_isnew)
        ImageView ivIsnew;
        @BindView(R2.id.tv_teaching_gather_name)
        TextView tvTeachingGatherName;
        @BindView(R2.id.tv_class_name)
        TextView tvClassName;
        @BindView(R2.id.tv_update_time)
        TextView tvUpdateTime;
        @BindView(R2.id.tv_is_open)
        TextView tvIsOpen;
        @BindView(R2.id.cv_course)
        CardView cvCourse;
        public String teachingGatherId;
        public String classId;
        public boolean haveAuthority;

        CourseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
