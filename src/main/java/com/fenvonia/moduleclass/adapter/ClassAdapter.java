/*
 * Shows a list of classes as cards. setList swaps in the data and redraws, onCreateViewHolder
 * inflates a card row, and onBindViewHolder fills in the name, code, school, image and a paid
 * badge. The screen width is measured once from the activity's display and cached in shared
 * preferences under screenWidth, and each bind sizes the image from it. Although the type
 * parameter is open, every item must be a ClassBean.DataBean, because binding casts to that type.
 */
package com.fenvonia.moduleclass.adapter;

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
import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.R2;
import com.fenvonia.modulelogin.bean.ClassBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * @describe 班级列表适配器
 */

public class ClassAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;

    public ClassAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list as is and redraws every row. A null list shows no rows.
     */
    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class, parent, false);
        return new ClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassViewHolder viewHolder = (ClassViewHolder) holder;
        ClassBean.DataBean temp = (ClassBean.DataBean) items.get(position);

        viewHolder.tvClassCode.setText(temp.getClassCode());
        viewHolder.tvClassName.setText(temp.getClassName());
        viewHolder.tvSchoolName.setText(temp.getSchoolName());

        int screenWidth;
        // A stored 0 means no width is cached yet, so the display is measured once, with context
        // taken as the hosting activity, and then saved. Later binds reuse the saved value.
        if (PreferencesUtils.getInt(context, "screenWidth", 0) == 0) {
            WindowManager manager = ((BaseActivity) context).getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            PreferencesUtils.putInt(context, "screenWidth", screenWidth);
        } else {
            screenWidth = PreferencesUtils.getInt(context, "screenWidth", 0);
        }

        int ivClassIconWidth;
        // On tablets the image takes half the screen minus 40dp and the card gets 4dp margins on
        // all sides. On phones it takes the full width minus 40dp.
        if(SizeUtil.isTabletDevice()){
            ivClassIconWidth = screenWidth / 2 - SizeUtil.dp2px(40);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewHolder.cvClass.getLayoutParams());
            layoutParams.setMargins(SizeUtil.dp2px(4), SizeUtil.dp2px(4), SizeUtil.dp2px(4), SizeUtil.dp2px(4));
            viewHolder.cvClass.setLayoutParams(layoutParams);
        }else{
            ivClassIconWidth = screenWidth - SizeUtil.dp2px(40);
        }
        // The height is half the computed width, giving a 2:1 image. For example, a 1080px phone
        // screen where dp2px(40) returns 120 gives a width of 960 and a height of 480.
        ViewGroup.LayoutParams layoutParams = viewHolder.ivClassIcon.getLayoutParams();
        layoutParams.height = ivClassIconWidth / 2;
        viewHolder.ivClassIcon.setLayoutParams(layoutParams);

        // Rows without an image id get a fixed fallback picture, which also replaces any image
        // left over from a recycled row.
        if (!TextUtils.isEmpty(temp.getImageId())) {
            Picasso.with(context).load(temp.getImageId())
                    .placeholder(R.mipmap.no_img)
                    .fit().centerCrop()
                    .into(viewHolder.ivClassIcon);
        } else {
            viewHolder.ivClassIcon.setImageResource(R.mipmap.no_img_color);
        }

        // The paid badge shows only when isOpen is "2" and the authority time is null or parses as
        // a long below the current time. For example, isOpen "2" with a future authority time
        // hides the badge.
        if (!"2".equals(temp.getIsOpen())
                || (temp.getAuthorityTime() != null
                && Long.parseLong(temp.getAuthorityTime()) >= TimeUtil.getCurrentTimeInLong())) {
            viewHolder.tvIsOpen.setVisibility(View.GONE);
        } else {
            viewHolder.tvIsOpen.setVisibility(View.VISIBLE);
            viewHolder.tvIsOpen.setText("付费");
        }

        // Stores the class id on the holder so code holding the row can tell which class it shows.
        viewHolder.classId = temp.getClassId();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ClassViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_class_icon)
        ImageView ivClassIcon;
        @BindView(R2.id.tv_class_name)
        TextView tvClassName;
        @BindView(R2.id.tv_is_open)
        TextView tvIsOpen;
        @BindView(R2.id.tv_school_name)
        TextView tvSchoolName;
        @BindView(R2.id.tv_class_code)
        TextView tvClassCode;
        @BindView(R2.id.cv_class)
        CardView cvClass;

        public String classId;

        ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
