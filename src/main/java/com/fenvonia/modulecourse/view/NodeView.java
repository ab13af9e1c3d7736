/*
 * Draws marker icons along a horizontal track. On touch, it posts a TurnToPageEvent on the shared
 * bus with the position of the marker under the finger. addNode records a position and a type in
 * two parallel lists. onDraw turns the positions into 20 dp square rects, each centred at position
 * / totalProgress of the measured width. Touch handling tests x only against those rects, so it
 * finds nothing until a draw has built them.
 */
package com.fenvonia.modulecourse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.event.TurnToPageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点view
 */
public class NodeView extends View {


    public NodeView(Context context) {
        super(context);
        nodeWidth = SizeUtil.dp2px(20);
        nodeHeight = SizeUtil.dp2px(20);
    }

    public NodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        nodeWidth = SizeUtil.dp2px(20);
        nodeHeight = SizeUtil.dp2px(20);
    }

    public NodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nodeWidth = SizeUtil.dp2px(20);
        nodeHeight = SizeUtil.dp2px(20);
    }

    ///各项属性
    private float totalProgress = 100;
    private float viewWidth = 0;
    /**
     * The 60 defaults are replaced in every constructor by 20 dp converted to pixels.
     */
    private float nodeWidth = 60;
    private float nodeHeight = 60;

    /**
     * 矩形
     */
    private List<RectF> nodeRects = new ArrayList<>();
    private List<Integer> nodeTypes = new ArrayList<>();
    /**
     * Kept index-aligned with nodeTypes. addNode appends to both lists, so index i refers to the
     * same node in each.
     */
    private List<Integer> nodePositions = new ArrayList<>();


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rects are rebuilt only when some position has no rect yet. Later changes to
        // totalProgress or to the width leave the existing rects in place.
        if (nodeRects.size() < nodePositions.size()) {
            nodeRects.clear();
            for (int i = 0; i < nodePositions.size(); i++) {
                // Example: viewWidth 1000, totalProgress 100, position 30 gives x = 300, so the
                // rect spans 300 ± nodeWidth / 2, starting at the top of the view.
                float x = viewWidth * nodePositions.get(i) / totalProgress;
                RectF rectF = new RectF();
                rectF.left = (x - nodeWidth / 2);
                rectF.right = (x + nodeWidth / 2);
                rectF.top = 0;
                rectF.bottom = nodeHeight;
                nodeRects.add(rectF);
            }
        }

        for (int i = 0; i < nodeRects.size(); i++) {
            Bitmap bitmap;
            // Type 0 and type 1 select their own icons, and any other value falls back to a
            // placeholder image. The bitmap is decoded again for every node on every draw.
            switch (nodeTypes.get(i)) {
                case 0://笔记
                    bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.icon_note);
                    break;
                case 1://问题
                    bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.icon_question);
                    break;
                default:
                    bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.mipmap.no_img);
                    break;
            }
            canvas.drawBitmap(bitmap, null, nodeRects.get(i), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        for (int i = 0; i < nodeRects.size(); i++) {
            // Only the horizontal coordinate is tested, with strict bounds. The first matching
            // node in insertion order wins, and the loop stops there.
            if (nodeRects.get(i).left < event.getX() && event.getX() < nodeRects.get(i).right) {
                TurnToPageEvent turnEvent = new TurnToPageEvent(nodePositions.get(i));
                BusProvider.getInstance().post(turnEvent);
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Only affects rects built after this call, according to the rebuild rule in onDraw.
     */
    public void setTotalProgress(int progress) {
        this.totalProgress = progress;
    }

    /**
     * position is on the same scale as totalProgress. Adding a node neither redraws nor rebuilds rects
     * on its own.
     */
    public void addNode(int position, int type) {
        nodeTypes.add(type);
        nodePositions.add(position);
    }

}
