/*
 * Stacks three children: a full-height background view, a horizontally centred drag handle, and a
 * panel hanging directly below the handle. The user drags the handle or the panel vertically into
 * one of three resting states. onLayout turns the state into a slide fraction and a dim level and
 * places the handle and panel from them. During a drag, the ViewDragHelper callbacks clamp the
 * position, move both views together and track dragOffset and dimAlpha; on release, dragOffset
 * picks the new state. drawChild reads dimAlpha to darken the background above the panel.
 */
package com.fenvonia.modulehomework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.modulehomework.R;

public class SlidingUpLayout extends ViewGroup {

    /**
     * EXPANDED puts the handle at the top edge, COLLAPSED near the bottom with a 30dp gap below
     * it, and ANCHORED at the anchorPointer fraction of the travel between them.
     */
    public enum State {EXPANDED, COLLAPSED, ANCHORED}


    private ViewDragHelper dragHelper;

    //视图
    private View topView, dragView, bottomView;

    //拖动状态
    private State state = State.ANCHORED;

    //锚点位置
    private float anchorPointer;

    //遮罩透明度
    private float dimAlpha;

    //视图滑动的系数
    private float slideRatio;

    //拖动的偏移量
    private int dragOffset;

    private OnStateChangedListener stateListener;

    public SlidingUpLayout(Context context) {
        this(context, null);
    }

    public SlidingUpLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // anchorPointer comes from the styleable attribute and defaults to 0.6, i.e. 60% of the
        // handle's travel from the bottom toward the top.
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpLayout);
        anchorPointer = typedArray.getFloat(R.styleable.SlidingUpLayout_anchorPointer, 0.6f);
        typedArray.recycle();
    }

    //View的构造结束后会调用onFinishInflate，可以在这里得到view的实例
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index, so the layout must declare background, handle and panel as
        // its first three children in that order; with fewer, getChildAt returns null and
        // onMeasure fails.
        topView = getChildAt(0);
        dragView = getChildAt(1);
        bottomView = getChildAt(2);

        dragHelper = ViewDragHelper.create(this, new DragCallback());

    }

    //测量子视图
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The background gets exactly the parent's height, the handle uses its layout-param width
        // and height as exact sizes, and the panel gets the parent's own specs.
        int height = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        topView.measure(widthMeasureSpec, height);

        ViewGroup.LayoutParams dragParams = dragView.getLayoutParams();
        int dragWidthMeasureSpec = MeasureSpec.makeMeasureSpec(dragParams.width, MeasureSpec.EXACTLY);
        int dragHeightMeasureSpec = MeasureSpec.makeMeasureSpec(dragParams.height, MeasureSpec.EXACTLY);
        dragView.measure(dragWidthMeasureSpec, dragHeightMeasureSpec);

        bottomView.measure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }


    //布局子视图
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every layout pass rebuilds slideRatio and dimAlpha from state, so a requestLayout snaps
        // the views back to the stored state. With background 1000px, handle 100px and anchor 0.6,
        // ANCHORED puts the handle top at 1000 - 100 - 0.6 * 900 = 360, the panel top at 460, and
        // sets dimAlpha to 0.3.
        switch (state) {
            case EXPANDED:
                dimAlpha = 0.5f;
                slideRatio = 1;
                break;
            case COLLAPSED:
                dimAlpha = 0;
                slideRatio = 0;
                break;
            case ANCHORED:
                dimAlpha = (float) (anchorPointer * 0.5);
                slideRatio = anchorPointer;
                break;
        }
        int topViewWidth = topView.getMeasuredWidth();
        int topViewHeight = topView.getMeasuredHeight();
        topView.layout(0, 0, topViewWidth, topViewHeight);

        int dragWidth = dragView.getMeasuredWidth();
        int dragHeight = dragView.getMeasuredHeight();

        if (state == State.COLLAPSED) {
            dragView.layout(topViewWidth / 2 - dragWidth / 2, topViewHeight - dragHeight - SizeUtil.dp2px(30),
                    topViewWidth / 2 + dragWidth / 2, topViewHeight - SizeUtil.dp2px(30));
        } else {
            dragView.layout(topViewWidth / 2 - dragWidth / 2, (int) (topViewHeight - dragHeight - slideRatio * (topViewHeight - dragHeight)), topViewWidth / 2 + dragWidth / 2, (int) (topViewHeight - slideRatio * (topViewHeight - dragHeight)));
        }

        int bottomWidth = bottomView.getMeasuredWidth();
        int bottomHeight = bottomView.getMeasuredHeight();

        if (state == State.COLLAPSED) {
            bottomView.layout(0, topViewHeight - SizeUtil.dp2px(30), bottomWidth, topViewHeight + bottomHeight - SizeUtil.dp2px(30));
        } else {
            bottomView.layout(0, (int) (topViewHeight - slideRatio * (topViewHeight - dragHeight)), bottomWidth, (int) (topViewHeight + bottomHeight - slideRatio * (topViewHeight - dragHeight)));
        }
    }

    /**
     * Only the background is clipped, so that it ends at the panel's current top, and then covered
     * with translucent black; save and restoreToCount keep this clip away from the other children.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final int save = canvas.save(Canvas.CLIP_SAVE_FLAG);
        boolean result;
        if (child == topView) {
            final Rect outBounds = new Rect();
            canvas.getClipBounds(outBounds);
            outBounds.bottom = bottomView.getTop();
            canvas.clipRect(outBounds);
            result = super.drawChild(canvas, child, drawingTime);

            Paint paint = new Paint();
            // Alpha goes in the top byte and the RGB bits stay zero, giving black; dimAlpha 0.3
            // yields alpha 76.
            int alpha = (int) (dimAlpha * 255);
            int color = alpha << 24;
            paint.setColor(color);
            canvas.drawRect(outBounds, paint);
        } else {
            result = super.drawChild(canvas, child, drawingTime);
        }
        canvas.restoreToCount(save);
        return result;

    }

    /**
     * Keeps a ViewDragHelper settle going: while continueSettling reports motion left, invalidate
     * schedules another frame and another computeScroll.
     */
    @Override
    public void computeScroll() {
        if (this.dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * dragHelper sees every event so it can track the gesture from ACTION_DOWN. The layout only
     * takes the gesture from its children after the vertical touch slop is passed, which leaves
     * taps to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        this.dragHelper.processTouchEvent(ev);
        if (dragHelper.checkTouchSlop(ViewDragHelper.DIRECTION_VERTICAL)) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returning true keeps the rest of a gesture this layout has taken coming here and into
     * dragHelper.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    //拖拽操作的回调
    class DragCallback extends ViewDragHelper.Callback {

        /**
         * The background is never captured; only the handle and the panel can be dragged.
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == dragView || child == bottomView;
        }

        /**
         * The handle is pinned to the background's horizontal centre; the panel gets the default
         * Callback result.
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == dragView) {
                return topView.getWidth() / 2 - dragView.getWidth() / 2;
            }
            return super.clampViewPositionHorizontal(child, left, dx);
        }

        /**
         * Serves both draggable views but always measures against the handle's height: top is
         * limited to 0..backgroundHeight - handleHeight. dragOffset records top - handleHeight for
         * onViewReleased, except at the bottom limit, where it is backgroundHeight - handleHeight.
         * Only the middle branch updates dimAlpha; with 1000px and 100px, top 450 gives (900 -
         * 450) * 0.5 / 900 = 0.25.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (top > topView.getMeasuredHeight() - dragView.getMeasuredHeight()) {
                dragOffset = topView.getMeasuredHeight() - dragView.getMeasuredHeight();
                return topView.getMeasuredHeight() - dragView.getMeasuredHeight();
            } else if (top < dragView.getMeasuredHeight()) {
                dragOffset = (top < 0 ? 0 : top) - dragView.getMeasuredHeight();
                return (top < 0 ? 0 : top);
            } else {
                dragOffset = top - dragView.getMeasuredHeight();
                dimAlpha = (float) ((topView.getMeasuredHeight() - dragView.getMeasuredHeight() - top) * 0.5 / (topView.getMeasuredHeight() - dragView.getMeasuredHeight()));
                return top;
            }
        }

        /**
         * Whichever view moved, the other is laid out again to stay attached: a moved handle pulls
         * the panel to start at its bottom edge, and a moved panel pulls the centred handle to end
         * at its top.
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

            if (changedView == dragView) {
                bottomView.layout(0, dragView.getMeasuredHeight() + top,
                        bottomView.getMeasuredWidth(), bottomView.getMeasuredHeight() + top + dragView.getMeasuredHeight());
            }
            if (changedView == bottomView) {
                bottomView.layout(0, top,
                        bottomView.getMeasuredWidth(), bottomView.getMeasuredHeight() + top);

                dragView.layout(topView.getMeasuredWidth() / 2 - dragView.getMeasuredWidth() / 2, top - dragView.getMeasuredHeight(),
                        topView.getMeasuredWidth() / 2 + dragView.getMeasuredWidth() / 2, top);
            }
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A dragOffset of 0 keeps the current state. With 1000px, 100px and anchor 0.6,
            // offsets above 1000 - 300 - 100 = 600 collapse, offsets in (0, 600] anchor, and lower
            // values expand. The views are placed with layout() directly, so the move is
            // immediate.
            if (dragOffset != 0) {
                if (dragOffset > topView.getMeasuredHeight() - anchorPointer * topView.getMeasuredHeight() / 2 - dragView.getMeasuredHeight()) {
                    dragView.layout(topView.getMeasuredWidth() / 2 - dragView.getMeasuredWidth() / 2,
                            topView.getMeasuredHeight() - dragView.getMeasuredHeight() - SizeUtil.dp2px(30),
                            topView.getMeasuredWidth() / 2 + dragView.getMeasuredWidth() / 2, topView.getMeasuredHeight() - SizeUtil.dp2px(30));

                    bottomView.layout(0, topView.getMeasuredHeight() - SizeUtil.dp2px(30),
                            bottomView.getMeasuredWidth(), topView.getMeasuredHeight() + bottomView.getMeasuredHeight() - SizeUtil.dp2px(30));
                    state = State.COLLAPSED;
                } else if (dragOffset <= topView.getMeasuredHeight() - anchorPointer * topView.getMeasuredHeight() / 2 - dragView.getMeasuredHeight()
                        && dragOffset > topView.getMeasuredHeight() - anchorPointer * topView.getMeasuredHeight() * 3 / 2 - dragView.getMeasuredHeight()) {
                    dragView.layout(topView.getMeasuredWidth() / 2 - dragView.getMeasuredWidth() / 2,
                            (int) (topView.getMeasuredHeight() - anchorPointer * (topView.getMeasuredHeight() - dragView.getMeasuredHeight()) - dragView.getMeasuredHeight()),
                            topView.getMeasuredWidth() / 2 + dragView.getMeasuredWidth() / 2,
                            (int) (topView.getMeasuredHeight() - anchorPointer * (topView.getMeasuredHeight() - dragView.getMeasuredHeight())));

                    bottomView.layout(0, (int) (topView.getMeasuredHeight() - anchorPointer * (topView.getMeasuredHeight() - dragView.getMeasuredHeight())),
                            bottomView.getMeasuredWidth(), (int) (topView.getMeasuredHeight() - anchorPointer * (topView.getMeasuredHeight() - dragView.getMeasuredHeight()) + bottomView.getMeasuredHeight()));
                    state = State.ANCHORED;
                } else {
                    dragView.layout(topView.getMeasuredWidth() / 2 - dragView.getMeasuredWidth() / 2, 0,
                            topView.getMeasuredWidth() / 2 + dragView.getMeasuredWidth() / 2, dragView.getMeasuredHeight());

                    bottomView.layout(0, dragView.getMeasuredHeight(), bottomView.getMeasuredWidth(), dragView.getMeasuredHeight() + bottomView.getMeasuredHeight());
                    state = State.EXPANDED;
                }
            }
            // Resets dimAlpha to the chosen state's resting value, overriding what the last drag
            // step left, so the overlay matches what onLayout would compute.
            switch (state) {
                case EXPANDED:
                    dimAlpha = 0.5f;
                    break;
                case COLLAPSED:
                    dimAlpha = 0;
                    break;
                case ANCHORED:
                    dimAlpha = (float) (anchorPointer * 0.5);
                    break;
            }
            super.onViewReleased(releasedChild, xvel, yvel);
        }
    }

    /**
     * Takes effect on the next layout pass for ANCHORED positions and dim; release thresholds read
     * the new value on the next drop.
     */
    public void setAnchorPointer(float anchorPointer) {
        this.anchorPointer = anchorPointer;
        requestLayout();
    }

    /**
     * Jumps to the given state on the next layout pass without animation.
     */
    public void setState(State state) {
        this.state = state;
        requestLayout();
    }

    public void setOnStateChangedListener(OnStateChangedListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface OnStateChangedListener {
        void onStateChanged(State state);
    }
}
