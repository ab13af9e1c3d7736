/*
 * Lists homework assignments in a RecyclerView, with a load-more footer as the last row. setList
 * and addMoreList filter incoming HomeworkListdataBean items by filterType against the current
 * time before storing or appending them. setList also posts a HomeworkNoDataEvent on the bus,
 * saying whether the result is empty. getItemCount adds one row for the footer, and
 * getItemViewType marks that last row as type 1. onBindViewHolder fills homework rows, or shows or
 * hides the footer according to the loading flag, which setIsLoading changes.
 */
package com.fenvonia.modulehomework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.bean.SelectHomeworkConditionBean;
import com.fenvonia.modulehomework.event.HomeworkNoDataEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeworkAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;
    /**
     * Starts true, so the footer shows its loading look until setIsLoading(false) is called.
     */
    private boolean loading = true;
    /**
     * Shared by every bind; each bind of a homework row draws a fresh subject colour from it.
     */
    private Random random = new Random();
    /**
     * Filter codes: "0" keeps items not yet past their finish time, "1" keeps those past it, "2"
     * keeps all, and any other value keeps none.
     */
    private String filterType = "0";

    public HomeworkAdapter(Context context, String filterType) {
        super();
        this.context = context;
        this.filterType = filterType;
    }

    /**
     * Requires a non-null list whose finish times parse as long; a non-numeric finish time throws
     * NumberFormatException. For filters "0" and "1" the adapter keeps a new list of its own. For
     * "2" it keeps the caller's list, and addMoreList later appends to that list.
     */
    public void setList(List<T> items) {
        List<SelectHomeworkConditionBean.HomeworkListdataBean> itemsTemp = new ArrayList<>();
        switch (filterType) {
            case "0":
                for (SelectHomeworkConditionBean.HomeworkListdataBean homeworkListdataBean : (List<SelectHomeworkConditionBean.HomeworkListdataBean>) items) {
                    // An item finishing exactly now counts as not yet due. Example: with now 1000
                    // and finish 1000, "0" keeps the item and "1" drops it.
                    if (TimeUtil.getCurrentTimeInLong() <= Long.parseLong(homeworkListdataBean.getFinishTime())) {
                        itemsTemp.add(homeworkListdataBean);
                    }
                }
                items = (List<T>) itemsTemp;
                break;
            case "1":
                for (SelectHomeworkConditionBean.HomeworkListdataBean homeworkListdataBean : (List<SelectHomeworkConditionBean.HomeworkListdataBean>) items) {
                    if (TimeUtil.getCurrentTimeInLong() > Long.parseLong(homeworkListdataBean.getFinishTime())) {
                        itemsTemp.add(homeworkListdataBean);
                    }
                }
                items = (List<T>) itemsTemp;
                break;
            case "2":
                break;
            default:
                items = (List<T>) itemsTemp;
                break;
        }
        this.items = items;

        // Checked after filtering, so a non-empty input whose items all fall outside the filter
        // still reports no data.
        if (this.items.isEmpty()) {
            BusProvider.getInstance().post(new HomeworkNoDataEvent(true));
        } else {
            BusProvider.getInstance().post(new HomeworkNoDataEvent(false));
        }
        notifyDataSetChanged();
    }

    /**
     * Must follow setList, since it appends to the list that call stored. Filters the new page the
     * same way setList does, but posts no no-data event.
     */
    public void addMoreList(List<T> items) {
        List<SelectHomeworkConditionBean.HomeworkListdataBean> itemsTemp = new ArrayList<>();
        switch (filterType) {
            case "0":
                for (SelectHomeworkConditionBean.HomeworkListdataBean homeworkListdataBean : (List<SelectHomeworkConditionBean.HomeworkListdataBean>) items) {
                    if (TimeUtil.getCurrentTimeInLong() <= Long.parseLong(homeworkListdataBean.getFinishTime())) {
                        itemsTemp.add(homeworkListdataBean);
                    }
                }
                items = (List<T>) itemsTemp;
                break;
            case "1":
                for (SelectHomeworkConditionBean.HomeworkListdataBean homeworkListdataBean : (List<SelectHomeworkConditionBean.HomeworkListdataBean>) items) {
                    if (TimeUtil.getCurrentTimeInLong() > Long.parseLong(homeworkListdataBean.getFinishTime())) {
                        itemsTemp.add(homeworkListdataBean);
                    }
                }
                items = (List<T>) itemsTemp;
                break;
            case "2":
                break;
            default:
                items = (List<T>) itemsTemp;
                break;
        }
        this.items.addAll(items);
        // The inserted range starts where the old items ended. Example: 5 stored items plus 3 kept
        // here give size 8, so rows 5 to 7 are inserted and the footer moves from 5 to 8.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. Example: 3 items give a count of 4, so position
        // 3 is type 1 and positions 0 to 2 are type 0. An empty list leaves only the footer, at
        // position 0.
        return (position + 1 == getItemCount()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework, parent, false);
            viewHolder = new HomeworkViewHolder(v);
        }
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
            viewHolder = new FootViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                HomeworkViewHolder homeworkViewHolder = (HomeworkViewHolder) holder;
                // Type 0 positions are all below items.size(), because the footer takes the last
                // position.
                SelectHomeworkConditionBean.HomeworkListdataBean homeworkBean = (SelectHomeworkConditionBean.HomeworkListdataBean) items.get(position);
                homeworkViewHolder.tvHomeworkName.setText(homeworkBean.getHomeworkName());
                homeworkViewHolder.tvSubjectName.setText(homeworkBean.getSubjectName());
                homeworkViewHolder.tvClassName.setText(homeworkBean.getClassName());
                homeworkViewHolder.tvFmsendtimeFmfinishtime.setText(homeworkBean.getFmSendTime() + "~" + homeworkBean.getFmFinishTime());
                // Status "0" shows not submitted, or expired once the current time passes the
                // finish time. "1" and "2" show submitted, "3" under review and "4" reviewed. Any
                // other code is treated as "0" but skips the expiry check. Not-submitted labels
                // use colorRed and the rest use colorAccent.
                switch (homeworkBean.getStatus()) {
                    case "0":
                        homeworkViewHolder.status = "0";
                        homeworkViewHolder.tvStatus.setText("未提交");
                        if (TimeUtil.getCurrentTimeInLong() > Long.parseLong(homeworkBean.getFinishTime()))
                            homeworkViewHolder.tvStatus.setText("已过期");
                        homeworkViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                        break;
                    case "1":
                        homeworkViewHolder.status = "1";
                        homeworkViewHolder.tvStatus.setText("已提交");
                        homeworkViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorAccent));
                        break;
                    case "2":
                        homeworkViewHolder.status = "2";
                        homeworkViewHolder.tvStatus.setText("已提交");
                        homeworkViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorAccent));
                        break;
                    case "3":
                        homeworkViewHolder.status = "3";
                        homeworkViewHolder.tvStatus.setText("批阅中");
                        homeworkViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorAccent));
                        break;
                    case "4":
                        homeworkViewHolder.status = "4";
                        homeworkViewHolder.tvStatus.setText("已批阅");
                        homeworkViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorAccent));
                        break;
                    default:
                        homeworkViewHolder.status = "0";
                        homeworkViewHolder.tvStatus.setText("未提交");
                        homeworkViewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                        break;
                }
                homeworkViewHolder.finishTime = homeworkBean.getFinishTime();
                // Gives a new opaque colour on every bind, so a row changes colour whenever it is
                // rebound. The next line calls mutate so that other views sharing the same
                // background drawable keep their colour. That background must be a
                // GradientDrawable, or the cast throws.
                homeworkViewHolder.color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                ((GradientDrawable) (homeworkViewHolder.tvSubjectName.getBackground().mutate())).setColor(homeworkViewHolder.color);
                // The ids are copied onto the holder so code holding the holder can read which
                // homework the row shows.
                homeworkViewHolder.classId = homeworkBean.getClassId();
                homeworkViewHolder.homeworkClassId = homeworkBean.getHomeworkClassId();
                homeworkViewHolder.homeworkId = homeworkBean.getHomeworkId();
                homeworkViewHolder.homeworkResultId = homeworkBean.getHomeworkResultId();
                break;
            case 1:
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                if (loading) {
                    footViewHolder.setVisibility(loading);
                } else {
                    footViewHolder.setVisibility(loading);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer; otherwise one extra row is
        // counted for the footer.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * Redraws every row, not just the footer, so homework rows are rebound and get new random
     * colours.
     */
    public void setIsLoading(boolean isLoading) {
        loading = isLoading;
        notifyDataSetChanged();
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_load_more)
        ProgressBar pbLoadMore;
        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;

        FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hiding sets GONE and zeroes the width and height, so the footer takes no space in the
         * list. Showing restores wrap-content height and full width. Calling setLayoutParams
         * applies the changed sizes.
         */
        public void setVisibility(boolean visible) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds the row's text views and, after binding, the ids, finish time and status of the
     * homework shown, as public fields for code that has the holder.
     */
    public static class HomeworkViewHolder extends RecyclerView.ViewHolder {
        public String classId;
        public String finishTime;
        public String homeworkClassId;
        public String homeworkId;
        public String homeworkResultId;
        public String status;
        @BindView(R.id.tv_subject_name)
        TextView tvSubjectName;
        @BindView(R.id.tv_homework_name)
        TextView tvHomeworkName;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_fmsendtime_fmfinishtime)
        TextView tvFmsendtimeFmfinishtime;
        @BindView(R.id.tv_red_circle)
        TextView tvRedCircle;
        private int color;

        HomeworkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
