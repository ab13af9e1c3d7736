/*
 * Lays out three children: a content view filling the layout, and two panels anchored to its right
 * edge. A State field switches the panels between two positions. onFinishInflate takes the
 * children in XML order, so the layout must declare the content first, then the left panel, then
 * the right panel. setState and changeState only update the field and request a new layout.
 */
package com.fenvonia.modulecourse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DrawerLayout extends ViewGroup {

  private View contentView;
  private View leftDrawer;
  private View rightDrawer;
  private State state = State.COLLAPSED;
  public enum State{
    EXPANDED,//展开
    COLLAPSED//消失
  }
  public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public DrawerLayout(Context context) {
    this(context, null);
  }

  public DrawerLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Children are read by index, so there must be at least three of them and in this order.
    contentView = getChildAt(0);
    leftDrawer = getChildAt(1);
    rightDrawer = getChildAt(2);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    contentView.measure(widthMeasureSpec, heightMeasureSpec);
    ViewGroup.LayoutParams leftDrawerParams = leftDrawer.getLayoutParams();
    // The left panel's layout width and height are used as exact pixel sizes, so that panel needs
    // fixed dimensions in its layout params.
    int leftDrawerWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(leftDrawerParams.width, View.MeasureSpec.EXACTLY);
    int leftDrawerHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(leftDrawerParams.height, View.MeasureSpec.EXACTLY);
    leftDrawer.measure(leftDrawerWidthMeasureSpec,leftDrawerHeightMeasureSpec);

    ViewGroup.LayoutParams rightDrawerParams = rightDrawer.getLayoutParams();
    int rightDrawerWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(rightDrawerParams.width, View.MeasureSpec.EXACTLY);

    // The right panel gets an exact width but keeps the parent's height spec unchanged.
    rightDrawer.measure(rightDrawerWidthMeasureSpec,heightMeasureSpec);
    setMeasuredDimension(widthMeasureSpec,heightMeasureSpec);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int width = contentView.getMeasuredWidth();
    int height = contentView.getMeasuredHeight();
    contentView.layout(0,0,width,height);

    int leftDrawerWidth = leftDrawer.getMeasuredWidth();
    int leftDrawerHeight = leftDrawer.getMeasuredHeight();

    int rightDrawerWidth = rightDrawer.getMeasuredWidth();
    int rightDrawerHeight= rightDrawer.getMeasuredHeight();

    switch (state) {
      case EXPANDED: {
        // Example: width 1080, right panel 300, left panel 100. Expanded puts the left panel at x
        // 680..780 and the right panel at 780..1080. Collapsed puts the left panel at 980..1080
        // and the right panel at 1080..1380, which is past the right edge. The left panel is
        // centred vertically in both states.
        leftDrawer.layout(width - rightDrawerWidth - leftDrawerWidth, height / 2 - leftDrawerHeight / 2, width - rightDrawerWidth, height / 2 + leftDrawerHeight / 2);
        rightDrawer.layout(width - rightDrawerWidth, 0, width, rightDrawerHeight);
        break;
      }
      case COLLAPSED: {
        leftDrawer.layout(width - leftDrawerWidth, height / 2 - leftDrawerHeight / 2, width, height / 2 + leftDrawerHeight / 2);
        rightDrawer.layout(width, 0, width + rightDrawerWidth, rightDrawerHeight);
        break;
      }
    }

  }


  public void setState(State state) {
    this.state = state;
    requestLayout();
  }

  /**
   * Flips between the two states and lays the panels out again in their new positions.
   */
  public void changeState() {
    switch (state) {
      case EXPANDED: {
        state = State.COLLAPSED;
        break;
      }
      case COLLAPSED: {
        state = State.EXPANDED;
        break;
      }
    }
    requestLayout();
  }

  public State getState() {
    return state;
  }

}
