/*
 * Lists the questions of a homework; each row shows the question type, a 1-based number with the
 * content, and a status. setListAndType stores the items and a list-type string together, and the
 * type decides which bean class each item is cast to and how the status is filled. With "未批阅" the
 * items are SelectSingleHomeworkItemBean rows, and the status shows only whether the question was
 * answered. With any other type the items are finished beans, and the status shows the grading
 * result in colour.
 */
package com.fenvonia.modulehomework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.bean.SelectSingleHomeworkItemBean;
import com.fenvonia.modulehomework.bean.SelectSingleHomeworkItemFinishedBean;

import java.util.List;

public class QuestionListAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;
    private String listType;

    public QuestionListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The items must match the type: passing the other bean class fails with ClassCastException
     * once a row binds.
     */
    public void setListAndType(List<T> items, String listType) {
        this.items = items;
        this.listType = listType;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_question_list, parent, false);
        return new QuestionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final QuestionListViewHolder viewHolder = (QuestionListViewHolder) holder;
        // Only this exact literal selects the first branch; a null or any other listType binds the
        // rows as finished beans.
        if ("未批阅".equals(listType)) {
            SelectSingleHomeworkItemBean.DataBean bean = (SelectSingleHomeworkItemBean.DataBean) items.get(position);
            viewHolder.tvQuestionListType.setText(bean.getItemTypeName());
            // position+1 gives 1-based numbering, so the first row reads "1: " and then the
            // content. This branch puts a space after the colon; the other branch does not.
            viewHolder.tvQuestionListName.setText((position+1)+": "+bean.getItemContent());
            String finished = bean.getFinished();
            // Only the exact string "1" shows the answered text. Any other value sets empty text,
            // which also clears text left by a recycled row.
            viewHolder.tvQuestionListStatus.setText("1".equals(finished) ? "已作答" : "");
            // Records which position this holder now shows.
            viewHolder.currentPage = position;
        } else {
            SelectSingleHomeworkItemFinishedBean.DataBean bean = (SelectSingleHomeworkItemFinishedBean.DataBean) items.get(position);
            viewHolder.tvQuestionListType.setText(bean.getItemTypeName());
            viewHolder.tvQuestionListName.setText((position+1)+":"+bean.getItemContent());

            if (!TextUtils.isEmpty(bean.getAnswerResult())) {
                // answerResult "0" shows green, "1" yellow and "2" red, each with its own fixed
                // text; any other non-empty code is shown the same way as "0".
                switch (bean.getAnswerResult()) {
                    case "0":
                        viewHolder.tvQuestionListStatus.setTextColor(Color.WHITE);
                        viewHolder.tvQuestionListStatus.setTextColor(Color.GREEN);
                        viewHolder.tvQuestionListStatus.setText("正确");
                        break;
                    case "1":
                        viewHolder.tvQuestionListStatus.setTextColor(Color.WHITE);
                        viewHolder.tvQuestionListStatus.setTextColor(Color.YELLOW);
                        viewHolder.tvQuestionListStatus.setText("部分正确");
                        break;
                    case "2":
                        viewHolder.tvQuestionListStatus.setTextColor(Color.WHITE);
                        viewHolder.tvQuestionListStatus.setTextColor(Color.RED);
                        viewHolder.tvQuestionListStatus.setText("错误");
                        break;
                    default:
                        viewHolder.tvQuestionListStatus.setTextColor(Color.WHITE);
                        viewHolder.tvQuestionListStatus.setTextColor(Color.GREEN);
                        viewHolder.tvQuestionListStatus.setText("正确");
                        break;
                }
            } else {
                // A null or empty answerResult means no grade yet, and the status reads "未批阅" in
                // red.
                viewHolder.tvQuestionListStatus.setTextColor(Color.WHITE);
                viewHolder.tvQuestionListStatus.setTextColor(Color.RED);
                viewHolder.tvQuestionListStatus.setText("未批阅");
            }
            viewHolder.currentPage = position;
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero until setListAndType supplies a non-null list.
        return items == null ? 0 : items.size();
    }


    public static class QuestionListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question_list_type)
        TextView tvQuestionListType;
        @BindView(R.id.tv_question_list_name)
        TextView tvQuestionListName;
        @BindView(R.id.tv_question_list_status)
        TextView tvQuestionListStatus;
        /**
         * The adapter position of the item last bound to this holder; both branches of
         * onBindViewHolder set it.
         */
        public int currentPage;

        public QuestionListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
