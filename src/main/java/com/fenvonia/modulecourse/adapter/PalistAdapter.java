/*
 * Shows the answer options of a question: an option letter, its text and an optional image in each
 * row. The constructor fixes the correct answer and the question type; setList supplies the
 * options and setSelectOptions the letters picked so far. With an empty answer string, rows whose
 * letter is among the picked letters are highlighted; otherwise the answer string decides the
 * highlight and the card is made not clickable. Tapping an option image opens it in
 * PhotoViewDialog.
 */
package com.fenvonia.modulecourse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.bean.GetTeachingRefItemLearningInfoBean;
import com.fenvonia.modulecourse.dialog.PhotoViewDialog;

import java.util.List;

public class PalistAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;
    private Context context;

    /**
     * Letters matched with String.contains against each option number; an empty string selects
     * selection mode instead.
     */
    private String answerOptions;
    private String optionType;

    /**
     * Starts empty, so in selection mode no non-empty option number matches until setSelectOptions
     * supplies letters.
     */
    private String checkedOptions = "";

    public PalistAdapter(Context context, String answerOptions, String optionType) {
        this.context = context;
        this.answerOptions=answerOptions;
        this.optionType=optionType;
    }

    public void setList(final List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the picked letters and redraws all rows, so the highlight follows the new
     * selection.
     */
    public void setSelectOptions(String options) {
        this.checkedOptions = options;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_palist,
                        parent, false);

        return new PalistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PalistViewHolder palistViewHolder = (PalistViewHolder) holder;

        GetTeachingRefItemLearningInfoBean.LearningItemListBean.PaListBean paListBean =
                (GetTeachingRefItemLearningInfoBean.LearningItemListBean.PaListBean) items.get(position);

        // "1" shows the multiple-choice label; "0", "4" and any other value show the single-choice
        // one. Only the chosen label is made visible here; the other keeps the visibility it
        // already has.
        switch (optionType){
            case "0":
                palistViewHolder.tvSingleOptionNo.setVisibility(View.VISIBLE);
                break;
            case "1":
                palistViewHolder.tvMultipleOptionNo.setVisibility(View.VISIBLE);
                break;
            case "4":
                palistViewHolder.tvSingleOptionNo.setVisibility(View.VISIBLE);
                break;
            default:
                palistViewHolder.tvSingleOptionNo.setVisibility(View.VISIBLE);
                break;
        }

        // Both labels get the number, so whichever one is visible shows it.
        palistViewHolder.tvSingleOptionNo.setText(paListBean.getOptionNo());
        palistViewHolder.tvMultipleOptionNo.setText(paListBean.getOptionNo());

        if("".equals(answerOptions)){
            // Matching is a substring test: with checkedOptions "AC", rows numbered A and C get
            // accent backgrounds with white text, and the rest get white backgrounds with accent
            // text.
            if (checkedOptions.contains(paListBean.getOptionNo())) {
                // The background was mutated in the holder constructor, so setColor tints only
                // this label and not other views sharing the same drawable.
                palistViewHolder.singleDrawable = (GradientDrawable) palistViewHolder.tvSingleOptionNo.getBackground();
                palistViewHolder.singleDrawable.setColor(context.getResources().getColor(R.color.colorAccent));
                palistViewHolder.tvSingleOptionNo.setTextColor(Color.WHITE);

                palistViewHolder.multipleDrawable = (GradientDrawable) palistViewHolder.tvMultipleOptionNo.getBackground();
                palistViewHolder.multipleDrawable.setColor(context.getResources().getColor(R.color.colorAccent));
                palistViewHolder.tvMultipleOptionNo.setTextColor(Color.WHITE);

            } else {
                palistViewHolder.singleDrawable = (GradientDrawable) palistViewHolder.tvSingleOptionNo.getBackground();
                palistViewHolder.singleDrawable.setColor(Color.WHITE);
                palistViewHolder.tvSingleOptionNo.setTextColor(context.getResources().getColor(R.color.colorAccent));

                palistViewHolder.multipleDrawable = (GradientDrawable) palistViewHolder.tvMultipleOptionNo.getBackground();
                palistViewHolder.multipleDrawable.setColor(Color.WHITE);
                palistViewHolder.tvMultipleOptionNo.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
        }else {
            // Same colouring as in selection mode, but driven by the correct answer string.
            if(answerOptions.contains(paListBean.getOptionNo())){
                palistViewHolder.singleDrawable = (GradientDrawable) palistViewHolder.tvSingleOptionNo.getBackground();
                palistViewHolder.singleDrawable.setColor(context.getResources().getColor(R.color.colorAccent));
                palistViewHolder.tvSingleOptionNo.setTextColor(Color.WHITE);

                palistViewHolder.multipleDrawable = (GradientDrawable) palistViewHolder.tvMultipleOptionNo.getBackground();
                palistViewHolder.multipleDrawable.setColor(context.getResources().getColor(R.color.colorAccent));
                palistViewHolder.tvMultipleOptionNo.setTextColor(Color.WHITE);
            }else {
                palistViewHolder.singleDrawable = (GradientDrawable) palistViewHolder.tvSingleOptionNo.getBackground();
                palistViewHolder.singleDrawable.setColor(Color.WHITE);
                palistViewHolder.tvSingleOptionNo.setTextColor(context.getResources().getColor(R.color.colorAccent));

                palistViewHolder.multipleDrawable = (GradientDrawable) palistViewHolder.tvMultipleOptionNo.getBackground();
                palistViewHolder.multipleDrawable.setColor(Color.WHITE);
                palistViewHolder.tvMultipleOptionNo.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            // In answer mode the card stops taking clicks.
            palistViewHolder.cvItemPalist.setClickable(false);
        }


        palistViewHolder.tvOptionContent.setText(paListBean.getOptionContent());

        // A null image hides the view and cancels any Glide load, so a recycled row does not keep
        // the previous option's picture.
        if (paListBean.getOptionImage() != null) {
            palistViewHolder.ivOptionImg.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.no_img);
            // Query parameters ask the image host for a resized 480 by 240 version; the
            // placeholder shows until it loads.
            Glide.with(context)
                    .load(paListBean.getOptionImage() + "?x-oss-process=image/resize,h_" +
                            "240,w_480")
                    .apply(requestOptions)
                    .into(palistViewHolder.ivOptionImg);
        } else {
            Glide.with(context).clear(palistViewHolder.ivOptionImg);
            palistViewHolder.ivOptionImg.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, replacing the one from the row's previous item.
        palistViewHolder.ivOptionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //图片放大预览
                PhotoViewDialog photoViewDialog=new PhotoViewDialog(context);
                // The dialog receives the image view itself, and build runs before show.
                photoViewDialog.setImageView(palistViewHolder.ivOptionImg);
                photoViewDialog.build();
                photoViewDialog.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setList has been called.
        return items == null ? 0 : items.size();
    }


    public static class PalistViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_single_option_no)
        public TextView tvSingleOptionNo;

        @BindView(R.id.tv_multiple_option_no)
        public TextView tvMultipleOptionNo;

        @BindView(R.id.tv_option_content)
        TextView tvOptionContent;

        @BindView(R.id.iv_option_img)
        ImageView ivOptionImg;

        @BindView(R.id.cv_item_palist)
        CardView cvItemPalist;

        /**
         * Hold the most recently cast backgrounds; onBindViewHolder reassigns them on every bind.
         */
        public GradientDrawable singleDrawable;
        public GradientDrawable multipleDrawable;

        public PalistViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // mutate gives each label its own drawable state, which the per-row setColor calls
            // above rely on.
            tvSingleOptionNo.getBackground().mutate();
            tvMultipleOptionNo.getBackground().mutate();
        }
    }

}
