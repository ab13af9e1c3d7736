/*
 * Shows a list of question images, loading each one through Picasso into the row's image view with
 * a placeholder. The caller hands the list to setList, which stores it and redraws every row;
 * until then the count is zero and nothing binds. The class is generic, but onBindViewHolder casts
 * each element to PoolImageV2Bean, so the list must hold only that type.
 */
package com.fenvonia.modulehomework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.bean.SelectItemPoolDetailByHomeworkIdBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JudgeSelectQuestionImgAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;

    public JudgeSelectQuestionImgAdapter(Context context) {
        this.context = context;
    }


    /**
     * The list is kept by reference; later changes made by the caller show only after another
     * notify call.
     */
    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judge_select_question_img, parent,false);
        return new JudgeSelectQuestionImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final JudgeSelectQuestionImgViewHolder viewHolder = (JudgeSelectQuestionImgViewHolder)holder;
        SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolImageV2Bean itemImgBean = (SelectItemPoolDetailByHomeworkIdBean.ItemPoolDetailBean.PoolImageV2Bean) items.get(position);
        // getImageId is passed to Picasso as the load source, and the no_img placeholder shows
        // until loading finishes.
        Picasso.with(context).load(itemImgBean.getImageId()).placeholder(R.mipmap.no_img).into(viewHolder.ivJudgeSelectQuestionImg);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setList has run.
        return items == null ? 0 : items.size();
    }

    public static class JudgeSelectQuestionImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_judge_select_question_img)
        public ImageView ivJudgeSelectQuestionImg;
        public JudgeSelectQuestionImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
