/*
 * Feeds the RecyclerView's touch events into a gesture detector and maps taps and long presses to
 * the item under the finger, passing its ViewHolder to abstract callbacks. Before reporting a
 * single tap, it walks the item's view tree in screen coordinates. A tap on a clickable leaf view
 * is swallowed so only that view reacts. Long presses skip this check.
 */
package com.fenvonia.librarycommon.lisenter;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 高级活动在recyclerView中的点击事件。根据坐标追踪recyclerview子Item。即使子Item中有按钮或其他可点击View也可以正常相应。
 */
public abstract class  OnAdvanceRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;

    public OnAdvanceRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector is built from the RecyclerView's context, and its inner listener reads
        // recyclerView, so the constructor must receive the list this listener is attached to.
        gestureDetector  = new GestureDetectorCompat(recyclerView.getContext(), new AdvanceGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so the event still reaches the list and its
        // children while the detector only observes it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private  class AdvanceGestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View view=recyclerView.findChildViewUnder(e.getX(),e.getY());
            // Item lookup uses coordinates relative to the list, but the clickable-child test uses
            // raw screen coordinates because it compares them against getLocationOnScreen.
            if(isPointOnClickableChild(view,e.getRawX(),e.getRawY())){
                // A tap on a clickable inner view is consumed without calling onItemClick, so that
                // view handles it alone.
                return true;
            }
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                OnAdvanceRecyclerItemClickListener.this.onItemClick(holder);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                OnAdvanceRecyclerItemClickListener.this.onItemLongClick(holder);
            }
        }

        /**
         * Recurses through nested ViewGroups, and only clickable non-group views count as hits; a
         * null or non-group itemView gives false. Bounds are exclusive: a child at screen
         * (100,200) sized 50x40 matches raw (120,210) but not (100,210).
         */
        public boolean isPointOnClickableChild(View itemView,float raw_x,float raw_y){
            if(itemView instanceof  ViewGroup){
                int childCount=((ViewGroup)itemView).getChildCount();
                for(int i=0;i<childCount;i++){
                    View child=((ViewGroup)itemView).getChildAt(i);
                    if((!(child instanceof ViewGroup)) && child!=null && (child.isClickable())){
                        int[] local=new int[2];
                        child.getLocationOnScreen(local);
                        if(local[0]<raw_x && raw_x<local[0]+child.getWidth() &&
                                local[1]<raw_y && raw_y<local[1]+child.getHeight() ){
                            return true;
                        }
                    }else if(child instanceof  ViewGroup && isPointOnClickableChild(child,raw_x,raw_y)){
                        return  true;
                    }
                }
            }
            return false;
        }

    }


    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);
}
