/*
 * Fills ProtocolActivity's toolbar and text fields from the layout. Because no click handlers are
 * involved, unbind only guards against a second call and nulls the two fields.
 */
package com.fenvonia.moduleclass.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.moduleclass.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // The decor view is the window's root, so both ids in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    this.target = target;

    // Throws, naming the field in its message, if the id is missing or the view has a different
    // type.
    target.tbProtocol = Utils.findRequiredViewAsType(source, R.id.tb_protocol, "field 'tbProtocol'", Toolbar.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    // Throws on a second call, so each binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbProtocol = null;
    target.tvProtocol = null;
  }
}
