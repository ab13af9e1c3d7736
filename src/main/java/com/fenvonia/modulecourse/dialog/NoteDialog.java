/*
 * Shows a scrollable note text with a dismiss button, binding its views in each constructor so
 * setNotePoint can be called right away.
 */
package com.fenvonia.modulecourse.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvonia.modulecourse.R;

public class NoteDialog extends Dialog {

    @BindView(R.id.tv_note_point)
    TextView tvNotePoint;
    @BindView(R.id.btn_dismiss)
    Button btnDismiss;

    public NoteDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        initView();
    }

    public NoteDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected NoteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // Does not pass R.style.DialogStyle, so this form uses the default dialog theme.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_note);
        ButterKnife.bind(this);

        // Lets the TextView scroll its own text when the text is taller than the view, without a
        // surrounding ScrollView.
        tvNotePoint.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void setNotePoint(String notePoint) {
        tvNotePoint.setText(notePoint);
    }

    /**
     * Overloads Dialog.setOnDismissListener with a View.OnClickListener, so it only handles taps
     * on the button. It neither dismisses the dialog nor runs when the dialog is dismissed some
     * other way.
     */
    public void setOnDismissListener(View.OnClickListener listener) {
        btnDismiss.setOnClickListener(listener);
    }
}
