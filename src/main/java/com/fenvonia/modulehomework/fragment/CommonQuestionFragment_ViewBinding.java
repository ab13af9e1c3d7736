/*
 * Connects a CommonQuestionFragment to its layout. The constructor looks up every view by id and
 * stores each in the fragment's matching field. It gives three of them click listeners that call
 * the fragment's handlers: the submit text, the submit image and the take-picture image. unbind
 * undoes this by nulling those fields and detaching the three listeners, so it must follow the
 * constructor and may run only once. The three listener views are kept in this object's own fields
 * because the fragment's fields are cleared first.
 */
package com.fenvonia.modulehomework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.view.MyEditText;
import com.fenvonia.modulehomework.view.MyTextView;
import com.fenvonia.modulehomework.view.SlidingUpLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommonQuestionFragment_ViewBinding implements Unbinder {
  private CommonQuestionFragment target;

  /**
   * Held only so unbind can remove the listener set on the submit text view.
   */
  private View submitView;

  /**
   * Same role for the submit image view.
   */
  private View submitImgView;

  /**
   * Same role for the take-picture view.
   */
  private View takePictureView;

  @UiThread
  public CommonQuestionFragment_ViewBinding(final CommonQuestionFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so one lookup serves both the field and the listener.
    View view;
    // Each lookup throws with the quoted description if the id is missing from source or the view
    // has another type.
    target.tvCommonQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_common_question_type, "field 'tvCommonQuestionType'", TextView.class);
    target.tvCommonQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_common_question_count, "field 'tvCommonQuestionCount'", TextView.class);
    target.rlCommonQuestionHead = Utils.findRequiredViewAsType(source, R.id.rl_common_question_head, "field 'rlCommonQuestionHead'", RelativeLayout.class);
    target.tvCommonQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_common_question_name, "field 'tvCommonQuestionName'", TextView.class);
    target.rvCommonQuestionImg = Utils.findRequiredViewAsType(source, R.id.rv_common_question_img, "field 'rvCommonQuestionImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_question_submit, "field 'tvCommonQuestionSubmit' and method 'tvCommonQuestionSubmitOnclick'");
    target.tvCommonQuestionSubmit = Utils.castView(view, R.id.tv_common_question_submit, "field 'tvCommonQuestionSubmit'", TextView.class);
    submitView = view;
    // ButterKnife's debouncing listener passes one click and drops repeats until its re-enable
    // step, posted to the main thread, has run, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCommonQuestionSubmitOnclick();
      }
    });
    target.etCommonQuestionSubmitContent = Utils.findRequiredViewAsType(source, R.id.et_common_question_submit_content, "field 'etCommonQuestionSubmitContent'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_common_question_submit_img, "field 'ivCommonQuestionSubmitImg' and method 'ivCommonQuestionSubmitImgOnclick'");
    target.ivCommonQuestionSubmitImg = Utils.castView(view, R.id.iv_common_question_submit_img, "field 'ivCommonQuestionSubmitImg'", ImageView.class);
    submitImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivCommonQuestionSubmitImgOnclick();
      }
    });
    target.tvCommonQuestionTakePictureTip = Utils.findRequiredViewAsType(source, R.id.tv_common_question_take_picture_tip, "field 'tvCommonQuestionTakePictureTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_question_submit_take_picture, "field 'ivCommonQuestionSubmitTakePicture' and method 'ivCommonQuestionSubmitTakePictureOnclick'");
    // Cast to CircleImageView, not a plain ImageView, so the layout must use that class for this
    // id.
    target.ivCommonQuestionSubmitTakePicture = Utils.castView(view, R.id.iv_common_question_submit_take_picture, "field 'ivCommonQuestionSubmitTakePicture'", CircleImageView.class);
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivCommonQuestionSubmitTakePictureOnclick();
      }
    });
    target.tvCommonQuestionRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_common_question_right_answer, "field 'tvCommonQuestionRightAnswer'", MyTextView.class);
    target.tvCommonQuestionYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_common_question_your_answer, "field 'tvCommonQuestionYourAnswer'", MyTextView.class);
    target.tvCommonQuestionYourAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_question_your_answer_title, "field 'tvCommonQuestionYourAnswerTitle'", TextView.class);
    target.tvCommonQuestionAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_common_question_analysis, "field 'tvCommonQuestionAnalysis'", MyTextView.class);
    target.llCommonQuestionAnalysisArea = Utils.findRequiredViewAsType(source, R.id.ll_common_question_analysis_area, "field 'llCommonQuestionAnalysisArea'", LinearLayout.class);
    // SlidingUpLayout, MyEditText and MyTextView come from the module's own view package, so
    // layout changes to these ids must keep those classes.
    target.suplCommonQuestion = Utils.findRequiredViewAsType(source, R.id.supl_common_question, "field 'suplCommonQuestion'", SlidingUpLayout.class);
    target.rlAnswer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rlAnswer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonQuestionFragment target = this.target;
    // Guards against a second unbind: target is nulled just below, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its view references once unbound.
    target.tvCommonQuestionType = null;
    target.tvCommonQuestionCount = null;
    target.rlCommonQuestionHead = null;
    target.tvCommonQuestionName = null;
    target.rvCommonQuestionImg = null;
    target.tvCommonQuestionSubmit = null;
    target.etCommonQuestionSubmitContent = null;
    target.ivCommonQuestionSubmitImg = null;
    target.tvCommonQuestionTakePictureTip = null;
    target.ivCommonQuestionSubmitTakePicture = null;
    target.tvCommonQuestionRightAnswer = null;
    target.tvCommonQuestionYourAnswer = null;
    target.tvCommonQuestionYourAnswerTitle = null;
    target.tvCommonQuestionAnalysis = null;
    target.llCommonQuestionAnalysisArea = null;
    target.suplCommonQuestion = null;
    target.rlAnswer = null;

    // Listeners are removed through the saved views, since the matching fragment fields were
    // already set to null above.
    submitView.setOnClickListener(null);
    submitView = null;
    submitImgView.setOnClickListener(null);
    submitImgView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
  }
}
