/*
 * Binds the views of the class detail screen to the fields of a ClassDetailActivity and wires
 * seven clickable views to its click handlers. The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the activity. For each clickable view
 * it attaches a debouncing listener that calls the matching activity method, and it keeps its own
 * reference to that view. unbind() uses those references to remove the listeners after nulling the
 * activity's fields. unbind() works once; a second call throws because target is already null.
 */
package com.fenvonia.moduleclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value here is how unbind() knows the bindings
   * were already cleared.
   */
  private ClassDetailActivity target;

  /**
   * The seven views that received click listeners are kept here, apart from the activity's fields,
   * so unbind() can remove each listener through its own reference.
   */
  private View rlCd01View;
  private View rlCd02View;
  private View rlCd03View;
  private View rlCd06View;
  private View rlCd13View;
  private View tvNextView;
  private View llRenewalsView;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    // Stored before any lookup, because unbind() treats a non-null target as "still bound".
    this.target = target;

    // Reused for each clickable view: it is looked up once, then cast for the field, saved for
    // unbind() and given the listener.
    View view;
    // Each required lookup passes a description naming the field, so a missing view or a view of
    // the wrong type fails with a message that points at that field.
    target.tbClassDetail = Utils.findRequiredViewAsType(source, R.id.tb_class_detail, "field 'tbClassDetail'", Toolbar.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'tvStudentCount'", TextView.class);
    target.tvClassCode = Utils.findRequiredViewAsType(source, R.id.tv_class_code, "field 'tvClassCode'", TextView.class);
    target.llClassDetailMessage = Utils.findRequiredViewAsType(source, R.id.ll_class_detail_message, "field 'llClassDetailMessage'", LinearLayout.class);
    target.tvClassDesc = Utils.findRequiredViewAsType(source, R.id.tv_class_desc, "field 'tvClassDesc'", TextView.class);
    target.ivCd01 = Utils.findRequiredViewAsType(source, R.id.iv_cd_01, "field 'ivCd01'", ImageView.class);
    target.tvCd01 = Utils.findRequiredViewAsType(source, R.id.tv_cd_01, "field 'tvCd01'", TextView.class);
    // Clickable views are found as a plain View first and cast in a second step, so the same
    // untyped reference can be kept for unbind() and receive the listener.
    view = Utils.findRequiredView(source, R.id.rl_cd_01, "field 'rlCd01' and method 'onRlCd01Clicked'");
    target.rlCd01 = Utils.castView(view, R.id.rl_cd_01, "field 'rlCd01'", RelativeLayout.class);
    rlCd01View = view;
    // A DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // looper, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCd01Clicked();
      }
    });
    target.ivCd02 = Utils.findRequiredViewAsType(source, R.id.iv_cd_02, "field 'ivCd02'", ImageView.class);
    target.tvCd02 = Utils.findRequiredViewAsType(source, R.id.tv_cd_02, "field 'tvCd02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cd_02, "field 'rlCd02' and method 'onRlCd02Clicked'");
    target.rlCd02 = Utils.castView(view, R.id.rl_cd_02, "field 'rlCd02'", RelativeLayout.class);
    rlCd02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCd02Clicked();
      }
    });
    target.ivCd03 = Utils.findRequiredViewAsType(source, R.id.iv_cd_03, "field 'ivCd03'", ImageView.class);
    target.tvCd03 = Utils.findRequiredViewAsType(source, R.id.tv_cd_03, "field 'tvCd03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cd_03, "field 'rlCd03' and method 'onRlCd03Clicked'");
    target.rlCd03 = Utils.castView(view, R.id.rl_cd_03, "field 'rlCd03'", RelativeLayout.class);
    rlCd03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCd03Clicked();
      }
    });
    target.ivCd06 = Utils.findRequiredViewAsType(source, R.id.iv_cd_06, "field 'ivCd06'", ImageView.class);
    target.tvCd06 = Utils.findRequiredViewAsType(source, R.id.tv_cd_06, "field 'tvCd06'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cd_06, "field 'rlCd06' and method 'onRlCd06Clicked'");
    target.rlCd06 = Utils.castView(view, R.id.rl_cd_06, "field 'rlCd06'", RelativeLayout.class);
    rlCd06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCd06Clicked();
      }
    });
    target.ivCd13 = Utils.findRequiredViewAsType(source, R.id.iv_cd_13, "field 'ivCd13'", ImageView.class);
    target.tvCd13 = Utils.findRequiredViewAsType(source, R.id.tv_cd_13, "field 'tvCd13'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cd_13, "field 'rlCd13' and method 'onRlCd13Clicked'");
    target.rlCd13 = Utils.castView(view, R.id.rl_cd_13, "field 'rlCd13'", RelativeLayout.class);
    rlCd13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlCd13Clicked();
      }
    });
    // Product name and price are plain bindings with no listener; only tvNext among these
    // bottom-bar views forwards clicks.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Same pattern as the rl_cd rows: the description mentions both the field and the handler,
    // because this one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onTvNextClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNextClicked();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.glCd = Utils.findRequiredViewAsType(source, R.id.gl_cd, "field 'glCd'", GridLayout.class);
    // The renewals row is the last clickable view; its text, tvRenewals, is bound separately below
    // without a listener.
    view = Utils.findRequiredView(source, R.id.ll_renewals, "field 'llRenewals' and method 'onLlRenewalsClicked'");
    target.llRenewals = Utils.castView(view, R.id.ll_renewals, "field 'llRenewals'", LinearLayout.class);
    llRenewalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRenewalsClicked();
      }
    });
    target.tvRenewals = Utils.findRequiredViewAsType(source, R.id.tv_renewals, "field 'tvRenewals'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a repeated call fails at
    // the check instead of touching the listeners a second time.
    ClassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field drops the activity's references into the view hierarchy. The
    // set nulled here matches the set assigned in the constructor.
    target.tbClassDetail = null;
    target.ivImg = null;
    target.tvSchoolName = null;
    target.tvStudentCount = null;
    target.tvClassCode = null;
    target.llClassDetailMessage = null;
    target.tvClassDesc = null;
    target.ivCd01 = null;
    target.tvCd01 = null;
    target.rlCd01 = null;
    target.ivCd02 = null;
    target.tvCd02 = null;
    target.rlCd02 = null;
    target.ivCd03 = null;
    target.tvCd03 = null;
    target.rlCd03 = null;
    target.ivCd06 = null;
    target.tvCd06 = null;
    target.rlCd06 = null;
    target.ivCd13 = null;
    target.tvCd13 = null;
    target.rlCd13 = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvNext = null;
    target.llBottom = null;
    target.tvMessage = null;
    target.rlPay = null;
    target.glCd = null;
    target.llRenewals = null;
    target.tvRenewals = null;

    // Listeners are detached through the binding's saved references, because the activity's fields
    // were nulled above. Each reference is then nulled too.
    rlCd01View.setOnClickListener(null);
    rlCd01View = null;
    rlCd02View.setOnClickListener(null);
    rlCd02View = null;
    rlCd03View.setOnClickListener(null);
    rlCd03View = null;
    rlCd06View.setOnClickListener(null);
    rlCd06View = null;
    rlCd13View.setOnClickListener(null);
    rlCd13View = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llRenewalsView.setOnClickListener(null);
    llRenewalsView = null;
  }
}
