/*
 * Feeds a RecyclerView of teaching-material page thumbnails. setList supplies the entries. Each
 * bind picks what to show from the entry's content type, prints its serial number, masks positions
 * past maxPageNo and highlights the row at currentPageNo. setList and the two page setters each
 * force a full rebind. Page values are compared directly with adapter positions, so a page number
 * must equal its zero-based row index.
 */
package com.fenvonia.modulecourse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.bean.SelectTeachingRefForLearningBean;

import java.util.List;

/**
 * Title:  TeachFileScanAdapter
 * Description: 教学材料列表adapter
 */


public class TeachFileScanAdapter<T> extends RecyclerView.Adapter {

    private Context context;

    /**
     * Entries for the rows; null until setList is called, and counted as zero rows while null.
     * Although the list is typed T, binding casts every entry to TrcListBean, so the list must
     * hold only that type.
     */
    private List<T> items;

    public TeachFileScanAdapter(Context context) {
        this.context = context;
    }


    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teach_file_scan, parent, false);
        return new TeachFileScanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int postion) {

        SelectTeachingRefForLearningBean.TeachingRefDtoBean.TrcListBean trcListBean = (SelectTeachingRefForLearningBean.TeachingRefDtoBean.TrcListBean) items.get(postion);
        TeachFileScanViewHolder teachFileScanViewHolder = (TeachFileScanViewHolder) holder;
        String contentType = trcListBean.getContenType();
        // Each known type sets both image views explicitly, because holders are recycled and may
        // still show a previous row's state.
        switch (contentType) {
            //图片
            case "0":
                teachFileScanViewHolder.ivFileUrl.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.mipmap.no_img);
                // The query string appended to the file URL asks the image host for a resized copy
                // 180 high and 360 wide; the no_img placeholder shows while it loads.
                Glide.with(context).load(trcListBean.getFileUrl() + "?x-oss-process=image/resize,h_180,w_360").apply(requestOptions).into(teachFileScanViewHolder.ivFileUrl);
                teachFileScanViewHolder.ivContentType.setVisibility(View.INVISIBLE);
                break;
            //已挂题目
            case "1":
                teachFileScanViewHolder.ivFileUrl.setVisibility(View.INVISIBLE);
                teachFileScanViewHolder.ivContentType.setVisibility(View.VISIBLE);
                teachFileScanViewHolder.ivContentType.setImageResource(R.mipmap.icon_question_scan);
                break;
            //其他
            case "2":
                teachFileScanViewHolder.ivFileUrl.setVisibility(View.INVISIBLE);
                teachFileScanViewHolder.ivContentType.setVisibility(View.INVISIBLE);

                break;
            //音视频
            case "3":
                teachFileScanViewHolder.ivFileUrl.setVisibility(View.INVISIBLE);
                teachFileScanViewHolder.ivContentType.setVisibility(View.VISIBLE);
                teachFileScanViewHolder.ivContentType.setImageResource(R.mipmap.icon_play_scan);
                break;

            default:
                break;

        }

        teachFileScanViewHolder.tvSerialNo.setText(trcListBean.getSerialNo());

        // Masks rows beyond the highest reached page. If setMaxPageNo is never called, maxPageNo
        // stays 0, so only position 0 is unmasked; after setMaxPageNo(2), positions 0 to 2 are
        // clear and 3 onward are masked.
        if (postion <= maxPageNo) {
            teachFileScanViewHolder.vMask.setVisibility(View.INVISIBLE);
        } else {
            teachFileScanViewHolder.vMask.setVisibility(View.VISIBLE);
        }

        // Only the row whose position equals currentPageNo gets the blue background; every other
        // row gets translucent white.
        if (postion == currentPageNo) {
            teachFileScanViewHolder.rlItemTeachFileScan.setBackgroundColor(context.getResources().getColor(R.color.colorBlue));
        } else {
            teachFileScanViewHolder.rlItemTeachFileScan.setBackgroundColor(context.getResources().getColor(R.color.colorTranslucentWhite));
        }

        // Stores the bound position on the holder for code that reads it later.
        teachFileScanViewHolder.postion = postion;

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Page state that onBindViewHolder compares with positions; both values start at 0.
     */
    private int maxPageNo;
    private int currentPageNo;

    public void setMaxPageNo(int maxPageNo) {
        this.maxPageNo = maxPageNo;
        notifyDataSetChanged();
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
        notifyDataSetChanged();
    }

    public static class TeachFileScanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_file_url)
        ImageView ivFileUrl;
        @BindView(R.id.v_mask)
        View vMask;
        @BindView(R.id.iv_content_type)
        ImageView ivContentType;
        @BindView(R.id.tv_serialNo)
        TextView tvSerialNo;
        @BindView(R.id.rl_item_teach_file_scan)
        RelativeLayout rlItemTeachFileScan;
        public int postion;

        public TeachFileScanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
