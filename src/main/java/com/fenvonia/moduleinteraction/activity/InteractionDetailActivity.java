/*
 * Shows one interaction question fetched by its id and, when the caller allows it, lets the user
 * pick an answer and submit it. onCreate reads the intent extras, sets up a horizontal image strip
 * and an option list, starts the detail request and attaches tap handlers chosen by itemType. The
 * detail response fills the views, may start a countdown, and stores the option list that
 * single-choice taps redraw from. Option taps and the true/false buttons write into
 * selectedOptions, which the submit menu item joins, sorts by character and sends. A successful
 * submit and an expired countdown both set result code 1 with extra refreshData "1" and finish one
 * second later.
 */
package com.fenvonia.moduleinteraction.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.moduleinteraction.R;
import com.fenvonia.moduleinteraction.R2;
import com.fenvonia.moduleinteraction.adapter.InteractionDetailImgAdapter;
import com.fenvonia.moduleinteraction.adapter.InteractionDetailQuestionAdapter;
import com.fenvonia.moduleinteraction.bean.SelectItemPoolDetailByInteractionIdBean;
import com.fenvonia.moduleinteraction.constant.InteractionService;
import com.fenvonia.moduleinteraction.entity.AddInteractionAnswerBean;
import com.fenvonia.moduleinteraction.entity.AddInteractionAnswerEntity;
import com.fenvonia.moduleinteraction.entity.SelectItemPoolDetailByInteractionIdEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InteractionDetailActivity extends BaseActivity {
    @BindView(R2.id.tb_interaction_detail)
    Toolbar tbInteractionDetail;
    @BindView(R2.id.ll_interaction_detail)
    LinearLayout llInteractionDetail;
    @BindView(R2.id.tv_interaction_detail_name)
    TextView tvInteractionDetailName;
    @BindView(R2.id.tv_interaction_detail_type)
    TextView tvInteractionDetailType;
    @BindView(R2.id.tv_interaction_detail_remain_time)
    TextView tvInteractionDetailRemainTime;
    @BindView(R2.id.tv_interaction_detail_my_answer)
    TextView tvInteractionDetailMyAnswer;
    @BindView(R2.id.rv_interaction_detail_img)
    RecyclerView rvInteractionDetailImg;

    @BindView(R2.id.ll_interaction_detail_question_judge_area)
    LinearLayout llInteractionDetailQuestionJudgeArea;
    @BindView(R2.id.tv_interaction_detail_question_judge_false)
    TextView tvInteractionDetailQuestionJudgeFalse;
    @BindView(R2.id.tv_interaction_detail_question_judge_true)
    TextView tvInteractionDetailQuestionJudgeTrue;
    @BindView(R2.id.rv_interaction_detail_question)
    RecyclerView rvInteractionDetailQuestion;
    @BindView(R2.id.v_interaction_detail)
    View vInteractionDetail;
    @BindView(R2.id.tv_interaction_detail_right_answer)
    TextView tvInteractionDetailRightAnswer;

    /**
     * Sent as the only key in both the detail request and the answer submission; null if the extra
     * is absent.
     */
    private String interactionId;
    private String itemType; // 0、2：单选，1、3：多选，4：判断
    private boolean ableAnswer; // 是否可以答题
    private boolean showRightAnswer; // 是否显示正确答案

    private InteractionDetailImgAdapter imgAdapter;
    private LinearLayoutManager imgLayoutManager;

    private InteractionDetailQuestionAdapter questionAdapter;
    private LinearLayoutManager questionLayoutManager;

    private InteractionService interactionService;

    private GradientDrawable judgeFalseBackground;
    private GradientDrawable judgeTrueBackground;

    /**
     * Total degrees the full-size image has been turned in the open dialog. It is reset to 0 when
     * a dialog opens and when it is closed, so each new dialog starts upright.
     */
    private float imageRotation = 0;

    private RotateAnimation rotateAnimation;

    /**
     * Kept so onDestroy can cancel it; a timer left running would still reach onFinish and call
     * setResult and finish.
     */
    private CountDownTimer countDownTimer;

    /**
     * Options from the last loaded detail. The single-choice handler passes this list back to the
     * adapter to redraw with a new selection. It stays empty until the detail arrives and for
     * true/false questions.
     */
    private List<SelectItemPoolDetailByInteractionIdBean.ItemPoolDetailBean.PoolAnswerListBean> poolAnswerList = new ArrayList<>();
    /**
     * The user's current choices: option strings for choice questions, or a single "T" or "F" for
     * true/false. On submit they are concatenated and sorted by character, so the order of taps
     * does not affect the answer sent.
     */
    private List<String> selectedOptions = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_detail);
        ButterKnife.bind(this);
        tbInteractionDetail.setTitle("互动详情");
        setSupportActionBar(tbInteractionDetail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        interactionId = getIntent().getStringExtra("interactionId");
        itemType = getIntent().getStringExtra("itemType");
        // Both flags default to false. Without the extra the screen is read-only: there is no
        // submit menu, no option tap handler, and the true/false buttons ignore clicks.
        ableAnswer = getIntent().getBooleanExtra("interactionAbleAnswer", false);
        showRightAnswer = getIntent().getBooleanExtra("showRightAnswer", false);

        // mutate() gives each button its own drawable state, so later setColor calls recolour only
        // these two backgrounds and not other views built from the same resource.
        judgeFalseBackground = (GradientDrawable) tvInteractionDetailQuestionJudgeFalse.getBackground().mutate();
        judgeTrueBackground = (GradientDrawable) tvInteractionDetailQuestionJudgeTrue.getBackground().mutate();

        // Both the detail request and the answer submission go through this service instance.
        interactionService = HttpMethod.getInstance(LCApplication.getInstance()).create(InteractionService.class);

        imgAdapter = new InteractionDetailImgAdapter(this);
        imgLayoutManager = new LinearLayoutManager(this);
        imgLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvInteractionDetailImg.setAdapter(imgAdapter);
        rvInteractionDetailImg.setLayoutManager(imgLayoutManager);

        questionAdapter = new InteractionDetailQuestionAdapter(this);
        questionLayoutManager = new LinearLayoutManager(this);
        rvInteractionDetailQuestion.setAdapter(questionAdapter);
        rvInteractionDetailQuestion.setLayoutManager(questionLayoutManager);

        // The result is delivered on the main thread through observeOn, so handleDetail runs only
        // after onCreate has returned. The tap handlers below are therefore always in place before
        // any options are shown.
        loadDetail(buildDetailEntity(interactionId));

        // Tapping a thumbnail opens a dialog showing the same drawable at full size, with a close
        // button and a rotate button.
        rvInteractionDetailImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rvInteractionDetailImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (vh instanceof InteractionDetailImgAdapter.InteractionDetailImgViewHolder) {
                    final InteractionDetailImgAdapter.InteractionDetailImgViewHolder ivh = (InteractionDetailImgAdapter.InteractionDetailImgViewHolder) vh;
                    imageRotation = 0;
                    AlertDialog.Builder builder = new AlertDialog.Builder(InteractionDetailActivity.this);
                    LayoutInflater inflater = (LayoutInflater) InteractionDetailActivity.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    final View layout = inflater.inflate(R.layout.dialog_fullimage,
                            (ViewGroup) InteractionDetailActivity.this.findViewById(R.id.ll_fullimage));
                    final ImageView imageView = (ImageView) layout.findViewById(R.id.photo_view);
                    // The drawable is shared with the thumbnail rather than reloaded, so the
                    // dialog shows exactly what the strip shows.
                    imageView.setImageDrawable(ivh.ivInteractionDetailImg.getDrawable());
                    builder.setView(layout);
                    builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            imageRotation = 0;
                            dialog.dismiss();
                        }
                    });
                    // A null listener here, with the real listener set on the button after show(),
                    // stops the dialog from closing when rotate is pressed. getButton returns null
                    // until the dialog has been shown, so the order of these calls matters.
                    builder.setNegativeButton("旋转照片", null);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each press animates from the stored angle to 90 degrees further on
                            // and then advances the stored angle. For example, the first press
                            // turns 0 to 90 and the second 90 to 180. setFillAfter keeps the image
                            // at the end angle instead of snapping back.
                            rotateAnimation = new RotateAnimation(imageRotation, imageRotation + 90,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            imageRotation = imageRotation + 90;
                            rotateAnimation.setDuration(500);
                            rotateAnimation.setFillAfter(true);
                            imageView.startAnimation(rotateAnimation);
                        }
                    });
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        if (ableAnswer) {
            // A switch on a String throws on null, so itemType must be set whenever ableAnswer is
            // true. Only "0" to "3" get tap listeners here. The true/false buttons have their own
            // click handlers.
            switch (itemType) {
                // Single choice: a tap replaces the whole selection. The adapter is refilled with
                // the tapped option as the highlighted one, and selectedOptions ends up holding
                // just that option.
                case "0": //单选
                case "2":
                    rvInteractionDetailQuestion.addOnItemTouchListener(new OnRecyclerItemClickListener(rvInteractionDetailQuestion) {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder vh) {
                            if (vh instanceof InteractionDetailQuestionAdapter.InteractionDetailQuestionViewHolder) {
                                final InteractionDetailQuestionAdapter.InteractionDetailQuestionViewHolder qvh = (InteractionDetailQuestionAdapter.InteractionDetailQuestionViewHolder) vh;
                                questionAdapter.setList(poolAnswerList, qvh.option);
                                selectedOptions.clear();
                                selectedOptions.add(qvh.option);
                            }
                        }

                        @Override
                        public void onItemLongClick(RecyclerView.ViewHolder vh) {
                        }
                    });
                    break;
                // Multiple choice: each tap toggles the tapped card, tracked by the view holder's
                // isClicked flag. Green marks a selected card. For example, tapping A, then B,
                // then A again leaves selectedOptions as [B].
                case "1": //多选
                case "3":
                    rvInteractionDetailQuestion.addOnItemTouchListener(new OnRecyclerItemClickListener(rvInteractionDetailQuestion) {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder vh) {
                            if (vh instanceof InteractionDetailQuestionAdapter.InteractionDetailQuestionViewHolder) {
                                final InteractionDetailQuestionAdapter.InteractionDetailQuestionViewHolder qvh = (InteractionDetailQuestionAdapter.InteractionDetailQuestionViewHolder) vh;
                                if (!qvh.isClicked) {
                                    qvh.cvInteractionQuestion.setCardBackgroundColor(Color.parseColor("#68c04a"));
                                    qvh.isClicked = true;
                                    selectedOptions.add(qvh.option);
                                } else {
                                    qvh.cvInteractionQuestion.setCardBackgroundColor(Color.WHITE);
                                    qvh.isClicked = false;
                                    // remove(Object) drops the first equal string, undoing the add
                                    // made when this card was selected.
                                    selectedOptions.remove(qvh.option);
                                }
                            }
                        }

                        @Override
                        public void onItemLongClick(RecyclerView.ViewHolder vh) {
                        }
                    });
                    break;
            }
        }
    }

    /**
     * The selected state is read back from the text colour: white text means this button is
     * already chosen, so a second tap changes nothing. Choosing true paints it with the accent
     * colour, resets false to white, and makes "T" the only selection.
     */
    @OnClick(R2.id.tv_interaction_detail_question_judge_true)
    public void onTvInteractionDetailQuestionJudgeTrueClicked() {
        if (ableAnswer && Color.WHITE != tvInteractionDetailQuestionJudgeTrue.getCurrentTextColor()) {
            judgeTrueBackground.setColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
            tvInteractionDetailQuestionJudgeTrue.setTextColor(Color.WHITE);

            judgeFalseBackground.setColor(Color.WHITE);
            tvInteractionDetailQuestionJudgeFalse.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
            selectedOptions.clear();
            selectedOptions.add("T");
        }
    }

    /**
     * Mirror of the true button. It highlights false, clears true, and makes "F" the only
     * selection.
     */
    @OnClick(R2.id.tv_interaction_detail_question_judge_false)
    public void onTvInteractionDetailQuestionJudgeFalseClicked() {
        if (ableAnswer && Color.WHITE != tvInteractionDetailQuestionJudgeFalse.getCurrentTextColor()) {
            judgeFalseBackground.setColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
            tvInteractionDetailQuestionJudgeFalse.setTextColor(Color.WHITE);

            judgeTrueBackground.setColor(Color.WHITE);
            tvInteractionDetailQuestionJudgeTrue.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
            selectedOptions.clear();
            selectedOptions.add("F");
        }
    }

    /**
     * The detail request body carries only the interaction id.
     */
    private SelectItemPoolDetailByInteractionIdEntity buildDetailEntity(String interactionId) {
        SelectItemPoolDetailByInteractionIdEntity entity = new SelectItemPoolDetailByInteractionIdEntity();
        entity.setInteractionId(interactionId);
        return entity;
    }

    /**
     * Runs the request on the io scheduler and handles the reply on the main thread. Errors appear
     * as a snackbar anchored on the toolbar. The Subscriber is raw, so onNext receives Object and
     * casts it to the detail bean.
     */
    private void loadDetail(SelectItemPoolDetailByInteractionIdEntity entity) {
        Subscription subscription = interactionService.selectItemPoolDetailByInteractionId(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ThrowableUtil.showSnackBar(throwable, tbInteractionDetail);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleDetail((SelectItemPoolDetailByInteractionIdBean) o);
                    }

                    public void handleDetail(SelectItemPoolDetailByInteractionIdBean entity) {
                        // "00" fills the screen and "91" triggers re-login. Any other result code
                        // leaves the views unchanged.
                        if ("00".equals(entity.getResultCd())) {
                            tvInteractionDetailName.setText(entity.getItemPoolDetail().getItemContent());

                            // The label comes from the server's itemType, not from the intent
                            // extra. Types 0 and 2 are single choice, 1 and 3 multiple choice, 4
                            // true/false, and anything else falls into the default label. A null
                            // itemType would throw here, because a switch on a String dereferences
                            // it.
                            switch (entity.getItemPoolDetail().getItemType()) {
                                case "0":
                                    tvInteractionDetailType.setText("单选题");
                                    break;
                                case "1":
                                    tvInteractionDetailType.setText("多选题");
                                    break;
                                case "2":
                                    tvInteractionDetailType.setText("单选题");
                                    break;
                                case "3":
                                    tvInteractionDetailType.setText("多选题");
                                    break;
                                case "4":
                                    tvInteractionDetailType.setText("判断题");
                                    break;
                                default:
                                    tvInteractionDetailType.setText("其他题型");
                                    break;
                            }

                            // The user's previous answer, or "none" when the server returns null.
                            tvInteractionDetailMyAnswer.setText(entity.getItemPoolDetail().getAnswerResult() == null ? "所选答案：无" : "所选答案：" + entity.getItemPoolDetail().getAnswerResult());
                            // When the correct answer is shown, the countdown never starts, even
                            // if answering is allowed.
                            if (showRightAnswer) {
                                tvInteractionDetailRightAnswer.setVisibility(View.VISIBLE);
                                tvInteractionDetailRightAnswer.setText(entity.getItemPoolDetail().getItemAnswer() == null ? "正确答案：无" : "正确答案：" + entity.getItemPoolDetail().getItemAnswer());
                            } else {
                                tvInteractionDetailRightAnswer.setVisibility(View.GONE);
                                if (ableAnswer && !TextUtils.isEmpty(entity.getItemPoolDetail().getTimeStatus())) {
                                    // timeStatus is "mm:ss"
                                    String timeStr = entity.getItemPoolDetail().getTimeStatus().replace(":", "");
                                    // Worked example: "01:30" becomes "0130", which gives 1 * 60 +
                                    // 30 = 90 seconds. At least four characters must remain after
                                    // removing the colon, or substring throws.
                                    int seconds = Integer.parseInt(timeStr.substring(0, 2)) * 60 + Integer.parseInt(timeStr.substring(2, 4));
                                    reverseTimer(seconds, tvInteractionDetailRemainTime);
                                }
                            }

                            // The image strip is filled from the pool image list in the response.
                            imgAdapter.setList(entity.getItemPoolDetail().getPoolImageList());

                            // True/false questions show the two-button area and hide the option
                            // list. A stored answer of "T" or "F" repaints the matching button as
                            // chosen. Any other non-empty value shows both buttons unselected.
                            if ("4".equals(entity.getItemPoolDetail().getItemType())) {
                                llInteractionDetailQuestionJudgeArea.setVisibility(View.VISIBLE);
                                // An empty or null answer skips the repaint, so the buttons keep
                                // their layout colours.
                                if (!TextUtils.isEmpty(entity.getItemPoolDetail().getAnswerResult())) {
                                    switch (entity.getItemPoolDetail().getAnswerResult()) {
                                        case "T":
                                            judgeTrueBackground.setColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                                            tvInteractionDetailQuestionJudgeTrue.setTextColor(Color.WHITE);

                                            judgeFalseBackground.setColor(Color.WHITE);
                                            tvInteractionDetailQuestionJudgeFalse.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                                            break;
                                        case "F":
                                            judgeFalseBackground.setColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                                            tvInteractionDetailQuestionJudgeFalse.setTextColor(Color.WHITE);

                                            judgeTrueBackground.setColor(Color.WHITE);
                                            tvInteractionDetailQuestionJudgeTrue.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                                            break;
                                        default:
                                            judgeTrueBackground.setColor(Color.WHITE);
                                            tvInteractionDetailQuestionJudgeTrue.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));

                                            judgeFalseBackground.setColor(Color.WHITE);
                                            tvInteractionDetailQuestionJudgeFalse.setTextColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
                                            break;
                                    }
                                }
                            } else {
                                llInteractionDetailQuestionJudgeArea.setVisibility(View.GONE);
                                // The field now points at the server's list, which the
                                // single-choice handler later hands back to the adapter.
                                poolAnswerList = entity.getItemPoolDetail().getPoolAnswerList();
                                if (!TextUtils.isEmpty(entity.getItemPoolDetail().getAnswerResult())) {
                                    // The previous answer is passed as the highlighted option. An
                                    // empty string means nothing is highlighted.
                                    questionAdapter.setList(entity.getItemPoolDetail().getPoolAnswerList(), entity.getItemPoolDetail().getAnswerResult());
                                } else {
                                    questionAdapter.setList(entity.getItemPoolDetail().getPoolAnswerList(), "");
                                }
                            }
                        } else if ("91".equals(entity.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // Added to the activity's compositeSubscription, as the submit request is too.
        compositeSubscription.add(subscription);
    }

    /**
     * The extra 1000 ms makes the first tick show the full time despite integer flooring. For
     * example, with 90 seconds the timer runs 91000 ms. The first tick comes with a little under
     * 91000 ms left, which floors to 90 and displays 01:30.
     */
    public void reverseTimer(int seconds, final TextView tv) {
        countDownTimer = new CountDownTimer(seconds * 1000 + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Division floors, so any part of a second that has not ended counts as the lower
                // whole second.
                int time = (int) (millisUntilFinished / 1000);
                int minute = time / 60;
                int second = time % 60;
                tv.setText("剩余答题时间: " + String.format("%02d", minute) + ":" + String.format("%02d", second));
            }

            @Override
            public void onFinish() {
                // Time running out does not submit anything. It shows a notice and, one second
                // later, returns the same result as a successful submit and closes the screen.
                SnackBarUtil.show(tvInteractionDetailRemainTime, "答题时间到！", R.color.colorAccent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("refreshData", "1");
                        // Result code 1 with refreshData "1" is the result this screen returns on
                        // both finishing paths.
                        setResult(1, intent);
                        finish();
                    }
                }, 1000);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops any countdown before the activity is torn down, so onFinish cannot fire on a
        // destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The submit item exists only when answering is allowed. The method returns true in both
        // cases, so the toolbar menu is always shown, even when it is empty.
        if (ableAnswer) {
            getMenuInflater().inflate(R.menu.menu_submit_answer, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.submit_answer) {
            // An empty selection shows a warning and sends nothing.
            if (!selectedOptions.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (String s : selectedOptions) {
                    builder.append(s);
                }
                // The joined choices are sorted by character. For example, selections ["C", "A"]
                // join to "CA" and are sent as "AC". A lone "T" or "F" is unchanged.
                char[] chars = String.valueOf(builder).toCharArray();
                Arrays.sort(chars);
                final String sortedAnswer = new String(chars);
                // Submission waits for confirmation. Only the positive button sends the sorted
                // answer; cancel just closes the dialog.
                new AlertDialogWrapper.Builder(this).setIcon(R.mipmap.tips)
                        .setCancelable(true).setTitle("提示").setMessage("确定提交当前所有答案?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitAnswer(buildAnswerEntity(interactionId, sortedAnswer));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            } else {
                SnackBarUtil.show(tvInteractionDetailName, "请选择答案！", R.color.colorWarning);
            }
        }
        // Every item, including the submit item after it is handled and the toolbar's up arrow, is
        // also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The answer body carries the interaction id and the sorted option string.
     */
    private AddInteractionAnswerEntity buildAnswerEntity(String interactionId, String option) {
        AddInteractionAnswerEntity entity = new AddInteractionAnswerEntity();
        entity.setInteractionId(interactionId);
        entity.setOption(option);
        return entity;
    }

    /**
     * Same threading and error handling as loadDetail, with the reply cast to the submit result
     * bean.
     */
    private void submitAnswer(AddInteractionAnswerEntity entity) {
        Subscription subscription = interactionService.addInteractionAnswer(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ThrowableUtil.showSnackBar(throwable, tbInteractionDetail);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((AddInteractionAnswerBean) o);
                    }

                    public void handleSubmitResult(AddInteractionAnswerBean entity) {
                        // On success the confirmation stays visible for one second. The screen
                        // then returns result code 1 with refreshData "1" and finishes, the same
                        // as the timeout path.
                        if ("00".equals(entity.getResultCd())) {
                            SnackBarUtil.show(tvInteractionDetailName, "答案已提交！", R.color.colorAccent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("refreshData", "1");
                                    setResult(1, intent);
                                    finish();
                                }
                            }, 1000);
                        } else if ("91".equals(entity.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            // Any other result code shows the server's own message and keeps the
                            // screen open, so the user can submit again.
                            SnackBarUtil.show(tvInteractionDetailName, entity.getResultMsg(), R.color.colorAccent);
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }
}
