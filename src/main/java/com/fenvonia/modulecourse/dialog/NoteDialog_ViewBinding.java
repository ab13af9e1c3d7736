/*
 * Copies the note text view and dismiss button of a NoteDialog's layout into the dialog's fields,
 * and clears them on unbind. The one-argument constructor searches the dialog window's decor view.
 */
package com.fenvonia.modulecourse.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvonia.modulecourse.R;

public class NoteDialog_ViewBinding implements Unbinder {
  private NoteDialog target;

  @UiThread
  public NoteDialog_ViewBinding(NoteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDialog_ViewBinding(NoteDialog target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in its message.
    target.tvNotePoint = Utils.findRequiredViewAsType(source, R.id.tv_note_point, "field 'tvNotePoint'", TextView.class);
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'btnDismiss'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDialog target = this.target;
    // unbind nulls the stored target before clearing fields, so a second call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotePoint = null;
    target.btnDismiss = null;
  }
}
