/*
 * Puts header views in front of another adapter's rows by offsetting positions: positions below
 * the header count are headers, and the rest map to the wrapped adapter at position minus that
 * count. Headers get view types counted up from Integer.MIN_VALUE, and every change in the wrapped
 * adapter is passed on as a full refresh.
 */
package com.fenvonia.librarycommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows the added header views above its rows.
 */
public class WrapAdapter extends RecyclerView.Adapter {

    /**
     * A wrapped adapter must not use view types from this value up to this value plus the header
     * count, or its rows would be taken for headers.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;

    private RecyclerView.Adapter adapter;
    private List<View> headerViews = new ArrayList<>();

    public WrapAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Changes of the wrapped rows are redrawn with the headers.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full refresh, because finer notifications would need the wrapped positions
                // shifted by the header count.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 headers, position 1 is type MIN_VALUE + 1 and position 3 is row 1 of the
        // wrapped adapter.
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        return adapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            View header = headerViews.get(viewType - TYPE_HEADER_BASE);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers aren't bound: each holder wraps the header view itself, which already holds its
        // content.
        if (position >= headerViews.size()) {
            adapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + adapter.getItemCount();
    }
}
