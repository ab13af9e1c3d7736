/*
 * A ViewPager whose swipe paging can be switched off. scrollEnabled starts false, so swiping stays
 * off until setScroll(true) is called. While it is off, the pager never intercepts touches, which
 * lets its children receive them. It also consumes any touch that reaches its own onTouchEvent
 * without moving the page.
 */
package com.fenvonia.modulecourse.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    //是否可以滑动
    private boolean scrollEnabled;

    /**
     * 继承父类的有参数的构造方法
     */
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 只带有一个参数的构造方法
     */
    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }   

    /**
     * 表示是否允许父控件拦截子控件的事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //如果viewpager能滚动，交给父类处理
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else
            return false;//不拦截，向下传递
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true claims the event, so it is neither turned into a page swipe nor
            // handed back to the parent.
            return true;
        }
    }

    /**
     * 配置控件是否能滚动，scrollEnabled为true可以滚动，false不能滚动
     */

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
