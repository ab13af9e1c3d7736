/*
 * A TextView with the same touch handoff: while scrollAtTop is clear, each handled touch asks the
 * parent not to intercept, so the text scrolls first. When a scroll lands exactly on the top or on
 * the bottom offset, onScrollChanged lets the parent intercept again and sets the flag.
 * dispatchTouchEvent then cancels the rest of that gesture, and the next ACTION_DOWN clears the
 * flag.
 */
package com.fenvonia.modulehomework.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyTextView extends AppCompatTextView {
    private int overflowHeight;
    private boolean scrollAtTop = false;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the new measured height: text laid out 800px tall with 20px padding on each side in
        // a 400px view gives 800 + 20 + 20 - 400 = 440.
        overflowHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollAtTop = false;
        }
        if (scrollAtTop) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!scrollAtTop) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // Only exact matches hand over to the parent; a scroll that stops between 0 and
        // overflowHeight keeps the parent blocked.
        if (vert == overflowHeight || vert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollAtTop = true;
        }
    }
}
