/*
 * Builds the end-of-lesson result dialog: a clock with the completion time, a right-percentage
 * block, and a star, message, head image and finish image that depend on the level. Every
 * constructor inflates and binds the views. The caller then fills them through setTime,
 * setAngleAndColor and setCongratulation in any order, before or after show(). Each setter touches
 * only its own views, and a tap on the finish image only runs the listener given to
 * setOnFinishListener.
 */
package com.fenvonia.modulecourse.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.view.ClockView;
import com.fenvonia.modulecourse.view.GradeView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinishDialog extends Dialog {

    @BindView(R.id.clockview)
    ClockView clockview;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.iv_congratulation)
    ImageView ivCongratulation;
    @BindView(R.id.tv_congratulation)
    TextView tvCongratulation;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.gradeview)
    GradeView gradeview;
    @BindView(R.id.tv_right_percent)
    TextView tvRightPercent;
    @BindView(R.id.tv_right_percent_title)
    TextView tvRightPercentTitle;
    @BindView(R.id.ll_right_percent)
    LinearLayout llRightPercent;

    public FinishDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        initView();
    }

    public FinishDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Does not pass R.style.DialogStyle, unlike the other two constructors, so the default dialog
     * theme applies.
     */
    protected FinishDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_finish);
        ButterKnife.bind(this);
    }

    /**
     * 显示完成时间/设置时钟颜色
     *
     * @param color  对应的颜色
     * @param hour   小时
     * @param minute 分钟
     * @param time   完成时间
     */
    public void setTime(int color, int hour, int minute, String time) {
        // One color tints both the clock and the time text, so after a call the two match.
        clockview.setTime(color, hour, minute);
        tvTime.setTextColor(color);
        tvTime.setText(time);
    }

    /**
     * 设置滑动角度值与对应颜色
     *
     * @param degrees      角度值
     * @param color        对应颜色
     * @param rightPercent 正确率百分比
     */
    public void setAngleAndColor(int degrees, int color, int rightPercent) {
        // The block is made visible here, and nothing in this class hides it again.
        llRightPercent.setVisibility(View.VISIBLE);
        gradeview.setAngleAndColor(degrees, color);
        tvRightPercent.setTextColor(color);
        // The number is shown as given with a percent sign, so 85 becomes "85%". Nothing clamps it
        // to 0 to 100.
        tvRightPercent.setText(rightPercent + "%");
        tvRightPercentTitle.setTextColor(color);
    }

    /**
     * 设置祝贺，传入等级
     *
     * @param level   等级
     * @param headUrl 头像url
     */
    public void setCongratulation(int level, String headUrl) {
        // Glide shows the no_img placeholder until the image at headUrl has loaded. The load
        // starts before the level switch, so it runs for any level value.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img);
        Glide.with(getContext()).load(headUrl).apply(options).into(civHead);
        // Each level from 1 to 4 sets the star, head border, congratulation image, text and finish
        // image as a matched set, with the border and text sharing one ARGB color. Any other level
        // matches no case, so those views keep what the layout or an earlier call gave them.
        switch (level) {
            case 1:
                ivStar.setImageResource(R.mipmap.star1);
                civHead.setBorderColor(0xfff7cc56);
                ivCongratulation.setImageResource(R.mipmap.congratulation1);
                tvCongratulation.setText("太棒了!学得不错，你已经完成了本课时的学习。");
                tvCongratulation.setTextColor(0xfff7cc56);
                ivFinish.setImageResource(R.mipmap.finish1);
                break;
            case 2:
                ivStar.setImageResource(R.mipmap.star2);
                civHead.setBorderColor(0xff90e174);
                ivCongratulation.setImageResource(R.mipmap.congratulation2);
                tvCongratulation.setText("您已经完成本课时的学习，认真审题会答的更好哦！");
                tvCongratulation.setTextColor(0xff90e174);
                ivFinish.setImageResource(R.mipmap.finish2);
                break;
            case 3:
                ivStar.setImageResource(R.mipmap.star3);
                civHead.setBorderColor(0xffa8ee90);
                ivCongratulation.setImageResource(R.mipmap.congratulation3);
                tvCongratulation.setText("您已经完成本课时的学习，再努力一下，期待下次有所进步！");
                tvCongratulation.setTextColor(0xffa8ee90);
                ivFinish.setImageResource(R.mipmap.finish3);
                break;
            case 4:
                ivStar.setImageResource(R.mipmap.star4);
                civHead.setBorderColor(0xfff2ad92);
                ivCongratulation.setImageResource(R.mipmap.congratulation4);
                tvCongratulation.setText("您已经完成本课时的学习，但学习结果还有些欠缺，建议再学一次哦！");
                tvCongratulation.setTextColor(0xfff2ad92);
                ivFinish.setImageResource(R.mipmap.finish4);
                break;
        }
    }

    public void setOnFinishListener(View.OnClickListener listener) {
        // The listener goes on the finish image, not a button, and the tap does not dismiss the
        // dialog by itself.
        ivFinish.setOnClickListener(listener);
    }
}
