/*
 * Lists plain text entries in a RecyclerView, using item_my_download_content rows. setList swaps
 * in the caller's list and redraws everything. Each bind casts the item at that position to String
 * and shows it. It also records the text and the position on the holder, so code that has the
 * holder can tell which entry it shows.
 */
package com.fenvonia.moduleresource.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.moduleresource.R;

import java.util.List;

public class MyDownloadContentAdapter<T> extends RecyclerView.Adapter {
    private Context context;
    private List<T> items;
    public MyDownloadContentAdapter(Context context) {
        this.context=context;
    }
    public void setList(List<T> items){
        this.items=items;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_my_download_content,parent,false);
        return new MyDownloadContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyDownloadContentViewHolder viewHolder= (MyDownloadContentViewHolder) holder;
        // Items must be Strings whatever T is declared as; any other type fails this cast.
        String context= (String) this.items.get(position);
        viewHolder.myDownloadContent=context;
        viewHolder.tvMyDownloadContent.setText(context);
        // Holds the position from the most recent bind and is only refreshed when the row is bound
        // again.
        viewHolder.position=position;
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows.
        return this.items==null ? 0 :this.items.size();
    }
    public static class MyDownloadContentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_my_download_content)
        TextView tvMyDownloadContent;
        public String myDownloadContent;
        public int position;
        public MyDownloadContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
