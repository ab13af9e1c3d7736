/*
 * Lists class search results with a trailing footer row that shows a loading indicator for paging.
 * Whenever a list is set, the last position is the footer, so the item count is the list size plus
 * one. setList replaces the list, and addMoreList appends a page and notifies only the new range.
 * setIsLoading controls whether the footer takes up space. Although the adapter is generic,
 * binding casts every item to SearchClassForJoinBean.ClasslistBean. Each result row also copies
 * the class's apply status, open flag, id, code and display name into public holder fields for
 * code that holds the holder.
 */
package com.fenvonia.moduleclass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.moduleclass.R;
import com.fenvonia.moduleclass.bean.SearchClassForJoinBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchClassAdapter<T> extends RecyclerView.Adapter {
    private List<T> items;
    /**
     * Starts true, so the footer shows its loading views until setIsLoading(false) is called.
     */
    private boolean loading = true;
    private Context context;

    public SearchClassAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object that setList stored, so setList must have been given a
     * modifiable list first. Example: 10 items plus 5 more gives size 15, so the range starts at
     * 10 with count 5, and the footer moves from position 10 to 15.
     */
    public void addMoreList(List<T> items) {
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public int getItemViewType(int position) {//判断最后一个item显示问题
        // The last position is the footer. With 4 items the count is 5, so position 4 gets type 1
        // and positions 0 to 3 get type 0.
        if (position + 1 == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_class, parent, false);
            return new SearchClassViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_refresh, parent, false);
            return new FootViewHolder(view);
        } else {
            // getItemViewType only ever returns 0 or 1, so this branch is not reached from
            // RecyclerView.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                SearchClassViewHolder myViewHolder = (SearchClassViewHolder) holder;
                SearchClassForJoinBean.ClasslistBean classBean = (SearchClassForJoinBean.ClasslistBean) items.get(position);
                // The display name is school and class joined by a space, with the nickname added
                // in parentheses when it is non-null. The same string is kept in searchClassName
                // so it matches what the row shows.
                if (classBean.getNickname() == null) {
                    myViewHolder.tvSearchClassName.setText(classBean.getSchoolName() + " " + classBean.getClassName());
                    myViewHolder.searchClassName = classBean.getSchoolName() + " " + classBean.getClassName();
                } else {
                    myViewHolder.tvSearchClassName.setText(classBean.getSchoolName() + " " + classBean.getClassName() + " (" + classBean.getNickname() + ")");
                    myViewHolder.searchClassName = classBean.getSchoolName() + " " + classBean.getClassName() + " (" + classBean.getNickname() + ")";
                }

                myViewHolder.tvSearchClassTeacher.setText("班主任：" + classBean.getMemberName());
                myViewHolder.tvSearchClassTime.setText("创建时间：" + classBean.getCreateTimeStr());
                // A null or empty image id shows no_img directly. Otherwise Picasso loads it with
                // the same placeholder, and fit plus centerCrop scale it to the ImageView's
                // measured size.
                if (TextUtils.isEmpty(classBean.getImageId())) {
                    myViewHolder.ivSearchClassIcon.setImageResource(R.mipmap.no_img);
                } else {
                    Picasso.with(context)
                            .load(classBean.getImageId())
                            .placeholder(R.mipmap.no_img)
                            .fit()
                            .centerCrop()
                            .into(myViewHolder.ivSearchClassIcon);
                }
                // These values are copied onto the holder at bind time. Since holders are
                // recycled, they always describe the class currently bound to this row.
                myViewHolder.applyStatus = classBean.getApplyStatus();
                myViewHolder.isOpen = classBean.getIsOpen();
                myViewHolder.classId = classBean.getClassId();
                myViewHolder.classCode = classBean.getClassCode();
                break;
            case 1:
                // The footer carries no list data. Its appearance depends only on the loading
                // field.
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
        // A null list gives 0 rows and no footer, while an empty list gives the footer alone.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * A full rebind is needed because footer visibility is applied only in onBindViewHolder.
     */
    public void setIsLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public static class SearchClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_search_class_name)
        TextView tvSearchClassName;
        @BindView(R.id.tv_search_class_teacher)
        TextView tvSearchClassTeacher;
        @BindView(R.id.tv_search_class_time)
        TextView tvSearchClassTime;
        @BindView(R.id.iv_search_class_icon)
        ImageView ivSearchClassIcon;

        public String applyStatus;
        public String isOpen;
        public String classId;
        public String classCode;
        public String searchClassName;

        public SearchClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pb_load_more)
        ProgressBar pbLoadMore;
        @BindView(R.id.tv_load_more)
        TextView tvLoadMore;

        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * GONE alone is paired with zeroing width and height so the hidden footer occupies no
         * space in the list. Showing it restores wrap-content height and match-parent width. The
         * cast holds because the footer is inflated with the RecyclerView as its parent.
         */
        public void setVisibility(boolean loading) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (loading) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            // The params object is changed in place, and reassigning it here makes the view
            // re-apply its size.
            itemView.setLayoutParams(params);
        }
    }
}
