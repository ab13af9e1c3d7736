/*
 * Shows one open-ended homework question as a ViewPager page and lets a student answer it with
 * text and one photo. onCreateView reads the page index and question count from the arguments, and
 * the homework ids, status and finishTime from the host activity's intent, then loads the question
 * detail through HomeworkService and fills the views in showItemDetail. A photo goes from the
 * camera or the gallery picker through a UCrop step into imagePaths. Submitting uploads that file
 * first and sends its returned URL with the text, or sends the text and the stored answerImageUrl
 * directly. After a saved answer the pager moves to the next page, or on the last page the server
 * is asked which items are finished and the student is offered a full submit. Answers are also
 * sent without navigation when the page is hidden, and editing is allowed only while status is
 * "0", "1" or "2" and the current time is before finishTime.
 */
package com.fenvonia.modulehomework.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ImageUtil;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.librarycommon.constant.Api;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulehomework.R;
import com.fenvonia.modulehomework.R2;
import com.fenvonia.modulehomework.adapter.CommonQuestionImgAdapter;
import com.fenvonia.modulehomework.bean.AnswerHomeworkItemV2Bean;
import com.fenvonia.modulehomework.bean.SelectItemPoolDetailByHomeworkIdBean;
import com.fenvonia.modulehomework.bean.SelectSingleHomeworkItemBean;
import com.fenvonia.modulehomework.bean.SubmitHomeworkItemBean;
import com.fenvonia.modulehomework.bean.UploadFileLocalBean;
import com.fenvonia.modulehomework.constant.HomeworkService;
import com.fenvonia.modulehomework.dialog.PhotoViewDialog;
import com.fenvonia.modulehomework.entity.AnswerHomeworkItemV2Entity;
import com.fenvonia.modulehomework.entity.SelectItemPoolDetailByHomeworkIdEntity;
import com.fenvonia.modulehomework.entity.SelectSingleHomeworkItemEntity;
import com.fenvonia.modulehomework.entity.SubmitHomeworkItemEntity;
import com.fenvonia.modulehomework.view.MyEditText;
import com.fenvonia.modulehomework.view.MyTextView;
import com.fenvonia.modulehomework.view.SlidingUpLayout;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonQuestionFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * ButterKnife binds all of these views in onCreateView, so they can be used only between that
     * bind and onDestroyView; viewCreated tracks that window for setUserVisibleHint, which the
     * pager can call when no view exists.
     */
    @BindView(R2.id.rl_common_question_head)
    RelativeLayout rlCommonQuestionHead;
    @BindView(R2.id.tv_common_question_name)
    TextView tvCommonQuestionName;
    @BindView(R2.id.tv_common_question_type)
    TextView tvCommonQuestionType;
    @BindView(R2.id.tv_common_question_count)
    TextView tvCommonQuestionCount;
    @BindView(R2.id.rv_common_question_img)
    RecyclerView rvCommonQuestionImg;
    @BindView(R2.id.et_common_question_submit_content)
    MyEditText etCommonQuestionSubmitContent;
    @BindView(R2.id.iv_common_question_submit_img)
    ImageView ivCommonQuestionSubmitImg;
    @BindView(R2.id.iv_common_question_submit_take_picture)
    CircleImageView ivCommonQuestionSubmitTakePicture;
    @BindView(R2.id.tv_common_question_submit)
    TextView tvCommonQuestionSubmit;
    @BindView(R2.id.tv_common_question_your_answer_title)
    TextView tvCommonQuestionYourAnswerTitle;
    @BindView(R2.id.tv_common_question_your_answer)
    MyTextView tvCommonQuestionYourAnswer;
    @BindView(R2.id.tv_common_question_right_answer)
    MyTextView tvCommonQuestionRightAnswer;
    @BindView(R2.id.tv_common_question_analysis)
    MyTextView tvCommonQuestionAnalysis;
    @BindView(R2.id.supl_common_question)
    SlidingUpLayout suplCommonQuestion;
    @BindView(R2.id.ll_common_question_analysis_area)
    LinearLayout llCommonQuestionAnalysisArea;
    @BindView(R2.id.tv_common_question_take_picture_tip)
    TextView tvCommonQuestionTakePictureTip;
    @BindView(R2.id.rl_answer)
    RelativeLayout rlAnswer;

    /**
     * Zero-based pager position from the "currentPage" argument. It is shown as currentPage + 1
     * but sent unchanged as the item number, so page 0 displays as 1/N and requests item "0".
     */
    private int currentPage;
    private HomeworkService homeworkService;
    private CommonQuestionImgAdapter imgAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the "sizeAllQuestion" argument; submitAnswer compares currentPage + 1 against it
     * to decide between moving to the next page and checking for unfinished items.
     */
    private int totalQuestionCount;

    /**
     * Last successful detail response. It lets a recreated view redraw without a new request, and
     * submitAnswer resets it to null after each saved answer so the next onCreateView reloads the
     * answer the server holds.
     */
    private SelectItemPoolDetailByHomeworkIdBean itemDetail;

    private String homeworkId;
    private String homeworkClassId;
    private String classId;
    private String homeworkResultId;
    private String studentRoleId;
    /**
     * Set only when showItemDetail runs; buildAnswerEntity reads it from here for every answer
     * sent.
     */
    private String itemId;
    /**
     * URL of an answer image already held by the server, taken from the loaded detail or from the
     * last entity passed to submitAnswer; null means no stored image. A locally chosen file stays
     * in imagePaths until it is uploaded.
     */
    private String answerImageUrl;
    /**
     * status and finishTime come from the activity intent; finishTime goes through Long.parseLong
     * wherever editability is checked, so it must hold a parseable long or those checks throw
     * NumberFormatException.
     */
    private String status;
    private String finishTime;

    /**
     * True from the end of onCreateView until onDestroyView, so the auto-save in
     * setUserVisibleHint reads the edit text only while the bound views exist.
     */
    private boolean viewCreated = false;

    /**
     * Local image files waiting to be uploaded; only index 0 is ever uploaded. It holds the picker
     * result or the camera path first, and the cropped file once UCrop succeeds.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Fixed when the fragment is constructed and kept across recreation through the saved state,
     * so every camera capture in this instance overwrites the same file in external storage.
     */
    private String tempImagePath = Environment.getExternalStorageDirectory().getPath() + "/" +
            String.valueOf(System.currentTimeMillis()) + ".jpg";

    /**
     * Each path passes navigate true, so a successful save moves the pager on. A pending local
     * image takes priority over everything else; otherwise the text and the stored answerImageUrl
     * are combined in three ways, and if all three are empty only a warning is shown.
     */
    @OnClick(R2.id.tv_common_question_submit)
    void tvCommonQuestionSubmitOnclick() {
        String contentToUpload = etCommonQuestionSubmitContent.getText().toString().trim();
        if (imagePaths.isEmpty() && (answerImageUrl == null) && TextUtils.isEmpty(contentToUpload)) {
            SnackBarUtil.show(tvCommonQuestionType, "至少说点什么吧！", R.color.colorWarning);
        } else {
            if (!imagePaths.isEmpty()) {
                uploadImageAndAnswer(imagePaths.get(0), true);
                // The list is emptied as soon as the upload thread starts, not when it succeeds,
                // so a later submit goes through the answerImageUrl or text branches instead.
                imagePaths.clear();
            } else if (answerImageUrl != null && !TextUtils.isEmpty(contentToUpload)) {
                submitAnswer(buildAnswerEntity(contentToUpload, answerImageUrl), true);
            } else if (answerImageUrl != null && TextUtils.isEmpty(contentToUpload)) {
                // Image-only answer: the content is passed as null rather than as the trimmed
                // empty string.
                submitAnswer(buildAnswerEntity(null, answerImageUrl), true);
            } else if (!TextUtils.isEmpty(contentToUpload)) {
                submitAnswer(buildAnswerEntity(contentToUpload, null), true);
            }
        }
    }


    /**
     * While the answer is editable (status "0", "1" or "2" and before finishTime), a bottom sheet
     * offers to view the image large, take a photo, pick one from the gallery or delete it;
     * otherwise a tap only opens the image in PhotoViewDialog.
     */
    @OnClick(R2.id.iv_common_question_submit_img)
    void ivCommonQuestionSubmitImgOnclick() {
        if (("0".equals(status) || "1".equals(status) || "2".equals(status))
                && TimeUtil.getCurrentTimeInLong() < Long.parseLong(finishTime)) {
            final BottomSheetDialog sheet = new BottomSheetDialog(getActivity());
            final View dialog = View.inflate(getActivity(), R.layout.dialog_common_question_img, null);
            sheet.setContentView(dialog);
            TextView tvShowBigImg = (TextView) dialog.findViewById(R.id.tv_show_big_img);
            TextView tvCamera = (TextView) dialog.findViewById(R.id.tv_camera);
            TextView tvPickPhoto = (TextView) dialog.findViewById(R.id.tv_pick_photo);
            TextView tvDeleteImg = (TextView) dialog.findViewById(R.id.tv_delete_img);

            // Every sheet action dismisses the sheet itself after it starts its work, since the
            // sheet has no other close path in this code.
            tvShowBigImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoViewDialog dialog = new PhotoViewDialog(getActivity());
                    dialog.setImageView(ivCommonQuestionSubmitImg);
                    dialog.build();
                    dialog.show();
                    sheet.dismiss();
                }
            });

            tvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Permission checks happen inside cameraTask, so this tap may first show a
                    // permission prompt instead of the camera.
                    cameraTask();
                    sheet.dismiss();
                }
            });

            tvPickPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    galleryTask();
                    sheet.dismiss();
                }
            });

            tvDeleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting clears both the pending local file and the stored URL, so the next
                    // submit sends no image, and the take-picture prompt and tip come back.
                    imagePaths.clear();
                    answerImageUrl = null;
                    ivCommonQuestionSubmitImg.setVisibility(View.GONE);
                    tvCommonQuestionTakePictureTip.setVisibility(View.VISIBLE);
                    ivCommonQuestionSubmitTakePicture.setVisibility(View.VISIBLE);
                    sheet.dismiss();
                }
            });

            sheet.show();
        } else {
            PhotoViewDialog dialog = new PhotoViewDialog(getActivity());
            dialog.setImageView(ivCommonQuestionSubmitImg);
            dialog.build();
            dialog.show();
        }
    }

    @OnClick(R2.id.iv_common_question_submit_take_picture)
    void ivCommonQuestionSubmitTakePictureOnclick() {
        // Shown when no answer image exists yet; it offers only camera and gallery, each of which
        // checks permissions itself before starting.
        final BottomSheetDialog sheet = new BottomSheetDialog(getActivity());
        final View dialog = View.inflate(getActivity(), R.layout.dialog_pick_photo, null);
        sheet.setContentView(dialog);
        TextView tvCamera = (TextView) dialog.findViewById(R.id.tv_camera);
        TextView tvPickPhoto = (TextView) dialog.findViewById(R.id.tv_pick_photo);

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraTask();
                sheet.dismiss();
            }
        });

        tvPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryTask();
                sheet.dismiss();
            }
        });

        sheet.show();
    }


    /**
     * ViewPager calls this when paging. When the page becomes hidden, has a live view and is still
     * editable, the current answer is sent with navigate false so the pager is not moved. Each
     * text branch skips the request when the text equals the answer content held in itemDetail,
     * and the text-only branch also requires that stored answer to have no image.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser && viewCreated) {
            if (("0".equals(status) || "1".equals(status) || "2".equals(status))
                    && TimeUtil.getCurrentTimeInLong() < Long.parseLong(finishTime)) {
                String contentToUpload = etCommonQuestionSubmitContent.getText().toString().trim();
                // A pending local image is always uploaded here, with no comparison against the
                // stored answer.
                if (!imagePaths.isEmpty()) {
                    uploadImageAndAnswer(imagePaths.get(0), false);
                    imagePaths.clear();
                } else if (answerImageUrl != null && !TextUtils.isEmpty(contentToUpload)) {
                    // The empty block means nothing is sent. For example, with stored content
                    // "abc", field text "abc" and answerImageUrl set, no request is made; with
                    // field text "abcd" the answer is submitted.
                    if (itemDetail != null && itemDetail.getItemPoolDetail() != null
                            && itemDetail.getItemPoolDetail().getHomeworkItemResult() != null
                            && itemDetail.getItemPoolDetail().getHomeworkItemResult().getAnswerContent() != null
                            && contentToUpload.equals(itemDetail.getItemPoolDetail().getHomeworkItemResult().getAnswerContent())) {

                    } else {
                        submitAnswer(buildAnswerEntity(contentToUpload, answerImageUrl), false);
                    }
                } else if (answerImageUrl != null && TextUtils.isEmpty(contentToUpload)) {
                    // contentToUpload is empty in this branch, so the skip happens only when the
                    // stored content is the empty string; a null stored content fails the null
                    // check, and the image-only answer is sent.
                    if (itemDetail != null && itemDetail.getItemPoolDetail() != null
                            && itemDetail.getItemPoolDetail().getHomeworkItemResult() != null
                            && itemDetail.getItemPoolDetail().getHomeworkItemResult().getAnswerContent() != null
                            && contentToUpload.equals(itemDetail.getItemPoolDetail().getHomeworkItemResult().getAnswerContent())) {

                    } else {
                        submitAnswer(buildAnswerEntity(null, answerImageUrl), false);
                    }
                } else if (!TextUtils.isEmpty(contentToUpload)) {
                    // Requiring an empty stored image means that deleting the image while leaving
                    // the text unchanged still sends a text-only answer.
                    if (itemDetail != null && itemDetail.getItemPoolDetail() != null
                            && itemDetail.getItemPoolDetail().getHomeworkItemResult() != null
                            && itemDetail.getItemPoolDetail().getHomeworkItemResult().getAnswerContent() != null
                            && contentToUpload.equals(itemDetail.getItemPoolDetail().getHomeworkItemResult().getAnswerContent())
                            && TextUtils.isEmpty(itemDetail.getItemPoolDetail().getHomeworkItemResult().getAnswerImage())) {

                    } else {
                        submitAnswer(buildAnswerEntity(contentToUpload, null), false);
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_question, container, false);
        // Restores the camera target path so that a photo taken while the activity was recreated
        // is read from the same file the camera wrote to, not from a new timestamped name.
        if (savedInstanceState != null) {
            tempImagePath = savedInstanceState.getString("tempImagePath", tempImagePath);
        }

        ButterKnife.bind(this, view);

        // Lets the right-answer and analysis texts scroll inside their own bounds when they are
        // longer than the view.
        tvCommonQuestionRightAnswer.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvCommonQuestionAnalysis.setMovementMethod(ScrollingMovementMethod.getInstance());

        // A service instance is created each time a view is built; every request below goes
        // through it.
        homeworkService = HttpMethod.getInstance(LCApplication.getInstance()).create(HomeworkService.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            currentPage = bundle.getInt("currentPage");
            totalQuestionCount = bundle.getInt("sizeAllQuestion");
        }

        // The homework ids, status and finishTime come from the host activity's intent, not from
        // the fragment arguments, so every page of the pager shares them.
        homeworkId = getActivity().getIntent().getStringExtra("homeworkId");
        homeworkClassId = getActivity().getIntent().getStringExtra("homeworkClassId");
        classId = getActivity().getIntent().getStringExtra("classId");
        homeworkResultId = getActivity().getIntent().getStringExtra("homeworkResultId");
        studentRoleId = getActivity().getIntent().getStringExtra("studentRoleId");
        status = getActivity().getIntent().getStringExtra("status");
        finishTime = getActivity().getIntent().getStringExtra("finishTime");

        imgAdapter = new CommonQuestionImgAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        // Question images are laid out as a horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        rvCommonQuestionImg.setAdapter(imgAdapter);
        rvCommonQuestionImg.setLayoutManager(layoutManager);


        // A cached detail is redrawn directly; otherwise the item for currentPage is requested,
        // and showItemDetail runs once the response arrives.
        if (itemDetail == null) {
            loadItemPoolDetail(createItemPoolDetailEntity());
        } else {
            showItemDetail(itemDetail);
        }

        // Both branches anchor the sliding panel at 0.6. The read-only branch also hides the
        // submit controls and makes the edit text non-focusable so it cannot be typed into.
        if (("0".equals(status) || "1".equals(status) || "2".equals(status))
                && TimeUtil.getCurrentTimeInLong() < Long.parseLong(finishTime)) {
            suplCommonQuestion.setState(SlidingUpLayout.State.ANCHORED);
            suplCommonQuestion.setAnchorPointer(0.6f);
        } else {
            tvCommonQuestionTakePictureTip.setVisibility(View.GONE);
            tvCommonQuestionSubmit.setVisibility(View.GONE);
            ivCommonQuestionSubmitTakePicture.setVisibility(View.GONE);
            suplCommonQuestion.setState(SlidingUpLayout.State.ANCHORED);
            suplCommonQuestion.setAnchorPointer(0.6f);
            etCommonQuestionSubmitContent.setFocusable(false);
            etCommonQuestionSubmitContent.setFocusableInTouchMode(false);
        }


        // Tapping a question image opens that holder's ImageView in PhotoViewDialog; long clicks
        // are accepted and ignored.
        rvCommonQuestionImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rvCommonQuestionImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (vh instanceof CommonQuestionImgAdapter.CommonQuestionImgViewHolder) {
                    CommonQuestionImgAdapter.CommonQuestionImgViewHolder holder = (CommonQuestionImgAdapter.CommonQuestionImgViewHolder) vh;
                    PhotoViewDialog dialog = new PhotoViewDialog(getActivity());
                    dialog.setImageView(holder.ivCommonQuestionImg);
                    dialog.build();
                    dialog.show();
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });


        // Set last, after every view is bound and configured, so setUserVisibleHint never reads a
        // half-built view.
        viewCreated = true;


        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one read back in onCreateView, which keeps the camera output path
        // stable across recreation.
        outState.putString("tempImagePath", tempImagePath);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns the auto-save in setUserVisibleHint off until the next onCreateView rebinds the
        // views.
        viewCreated = false;
    }


    /**
     * 建一个题目详情所需的实体
     */
    private SelectItemPoolDetailByHomeworkIdEntity createItemPoolDetailEntity() {
        // The item number is the pager index as a string; for example, the third page sends "2".
        // The member role is taken from studentRoleId.
        SelectItemPoolDetailByHomeworkIdEntity entity = new SelectItemPoolDetailByHomeworkIdEntity();
        entity.setItemNo("" + currentPage);
        entity.setHomeworkId(homeworkId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setMemberRoleId(studentRoleId);


        return entity;
    }

    /**
     * 加载某个题目的详情
     */
    private void loadItemPoolDetail(SelectItemPoolDetailByHomeworkIdEntity entity) {
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // Code "00" caches and shows the detail, "91" calls ReLoginUtil.reLogin, other codes are
        // ignored without a message, and errors show a snackbar. The subscription is added to the
        // host's compositeSubscription, which needs the activity to be a BaseActivity.
        Subscription subscription = homeworkService.selectItemPoolDetailByHomeworkId(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvCommonQuestionImg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleDetail((SelectItemPoolDetailByHomeworkIdBean) o);
                    }

                    public void handleDetail(SelectItemPoolDetailByHomeworkIdBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            itemDetail = bean;
                            showItemDetail(itemDetail);
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * 展示题目详情
     */
    private void showItemDetail(SelectItemPoolDetailByHomeworkIdBean bean) {
        tvCommonQuestionType.setText(bean.getItemPoolDetail().getItemTypeName());
        // For example, currentPage 2 with 5 questions shows "3/5".
        tvCommonQuestionCount.setText((currentPage + 1) + "/" + totalQuestionCount);
        tvCommonQuestionName.setText(bean.getItemPoolDetail().getItemContent());

        imgAdapter.setList(bean.getItemPoolDetail().getPoolImageList());

        // Stored here so that buildAnswerEntity can attach it to answers for this question.
        itemId = bean.getItemPoolDetail().getItemId();

        // Editable questions show the submit controls; a later branch hides the take-picture
        // controls again if a stored image exists.
        if (("0".equals(status) || "1".equals(status) || "2".equals(status))
                && TimeUtil.getCurrentTimeInLong() < Long.parseLong(finishTime)) {
            tvCommonQuestionTakePictureTip.setVisibility(View.VISIBLE);
            tvCommonQuestionSubmit.setVisibility(View.VISIBLE);
            ivCommonQuestionSubmitTakePicture.setVisibility(View.VISIBLE);
        }

        if (bean.getItemPoolDetail().getHomeworkItemResult() != null) {
            if (TextUtils.isEmpty(bean.getItemPoolDetail().getHomeworkItemResult().getAnswerContent())) {
                // This check uses a strict > while the editability checks use <, so at exactly
                // finishTime the field stays visible while the submit controls are not shown.
                if (TimeUtil.getCurrentTimeInLong() > Long.parseLong(finishTime)) {
                    etCommonQuestionSubmitContent.setVisibility(View.GONE);
                } else {
                    etCommonQuestionSubmitContent.setVisibility(View.VISIBLE);

                }
            } else {
                etCommonQuestionSubmitContent.setVisibility(View.VISIBLE);
                etCommonQuestionSubmitContent.setText(bean.getItemPoolDetail().getHomeworkItemResult().getAnswerContent());

            }
            if (!TextUtils.isEmpty(bean.getItemPoolDetail().getHomeworkItemResult().getAnswerImage())) {
                ivCommonQuestionSubmitImg.setVisibility(View.VISIBLE);
                Picasso.with(LCApplication.getInstance())
                        .load(bean.getItemPoolDetail().getHomeworkItemResult().getAnswerImage())
                        .placeholder(R.mipmap.no_img)
                        .into(ivCommonQuestionSubmitImg);
                // Recording the stored URL lets a text-only change be resubmitted with the
                // existing image; the take-picture button and tip are hidden because an image is
                // already present.
                answerImageUrl = bean.getItemPoolDetail().getHomeworkItemResult().getAnswerImage();
                ivCommonQuestionSubmitTakePicture.setVisibility(View.GONE);
                tvCommonQuestionTakePictureTip.setVisibility(View.GONE);
            } else {
                ivCommonQuestionSubmitImg.setVisibility(View.GONE);
            }
        } else {
            // With no stored result the field is cleared, which matters when a cached or reused
            // view is drawn for a question that has no answer yet.
            etCommonQuestionSubmitContent.setText("");
            ivCommonQuestionSubmitImg.setVisibility(View.GONE);
        }

        // After the deadline the student's answer is shown read-only and the edit text is hidden.
        // The analysis area appears only when an analysis exists, and the right answer falls back
        // to the placeholder "无" when it is empty.
        if (TimeUtil.getCurrentTimeInLong() > Long.parseLong(finishTime)) {
            tvCommonQuestionYourAnswerTitle.setVisibility(View.VISIBLE);
            tvCommonQuestionYourAnswer.setVisibility(View.VISIBLE);

            if (bean.getItemPoolDetail().getHomeworkItemResult() != null) {
                if (!TextUtils.isEmpty(bean.getItemPoolDetail().getHomeworkItemResult().getAnswerContent())) {
                    tvCommonQuestionYourAnswer.setText(bean.getItemPoolDetail().getHomeworkItemResult().getAnswerContent());

                }
            }
            etCommonQuestionSubmitContent.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.getItemPoolDetail().getItemAnalysis())) {
                llCommonQuestionAnalysisArea.setVisibility(View.GONE);
            } else {
                llCommonQuestionAnalysisArea.setVisibility(View.VISIBLE);
                tvCommonQuestionRightAnswer.setText(TextUtils.isEmpty(bean.getItemPoolDetail().getItemAnswer()) ? "无" : bean.getItemPoolDetail().getItemAnswer());
                tvCommonQuestionAnalysis.setText(bean.getItemPoolDetail().getItemAnalysis());
            }
        } else {
            llCommonQuestionAnalysisArea.setVisibility(View.GONE);
        }
    }

    /**
     * Every result first prepares a fresh crop target in the cache directory, named by the current
     * time, and UCrop options with full quality and app colours. The picker and camera branches
     * send their image into UCrop with this fragment as the receiver, so the crop result returns
     * here with UCrop.REQUEST_CROP.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri uriCrop = Uri.fromFile(new File(LCApplication.getInstance().getCacheDir(), String.valueOf(System.currentTimeMillis()) + ".jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(false);
        options.setToolbarColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
        options.setStatusBarColor(LCApplication.getInstance().getResources().getColor(R.color.colorPrimaryDark));
        options.setActiveWidgetColor(LCApplication.getInstance().getResources().getColor(R.color.colorAccent));
        options.setCompressionQuality(100);

        // 121 is the request code that galleryTask uses for the gallery picker. The picker result
        // replaces the list, and EXTRA_SELECT_COUNT 1 means index 0 is the single chosen path.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            ivCommonQuestionSubmitImg.setVisibility(View.VISIBLE);
            imagePaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            UCrop.of(Uri.parse("file://" + imagePaths.get(0)), uriCrop)
                    .withOptions(options)
                    .start(getActivity(), this);
        } else if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
            ivCommonQuestionSubmitImg.setVisibility(View.VISIBLE);
            // Appended rather than replaced; the crop branch later clears the list, so after a
            // successful crop only the cropped file remains.
            imagePaths.add(tempImagePath);
            UCrop.of(Uri.parse("file://" + tempImagePath), uriCrop)
                    .withOptions(options)
                    .start(getActivity(), this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file replaces whatever the picker or camera step put in the list and is
            // shown in place of the take-picture controls.
            Uri output = UCrop.getOutput(data);
            imagePaths.clear();
            imagePaths.add(output.getPath());
            Picasso.with(LCApplication.getInstance())
                    .load(new File(output.getPath()))
                    .placeholder(R.mipmap.no_img)
                    .into(ivCommonQuestionSubmitImg);


            ivCommonQuestionSubmitTakePicture.setVisibility(View.GONE);
            tvCommonQuestionTakePictureTip.setVisibility(View.GONE);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The error is read but not used. The last entry is removed, since it was added by the
            // picker or camera step. For example, a camera append gives [temp]; the error empties
            // the list, and with answerImageUrl null the image view is hidden.
            UCrop.getError(data);
            SnackBarUtil.show(tvCommonQuestionType, "图片裁剪出错啦，请重试！", R.color.colorError);
            if (!imagePaths.isEmpty()) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            if (imagePaths.isEmpty() && answerImageUrl == null) {
                ivCommonQuestionSubmitImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 压缩并上传答题图片，成功后提交回答
     */

    private void uploadImageAndAnswer(final String sFile, final boolean navigate) {
        // Compression runs on a new plain thread, off the main thread. If compressImage returns
        // null, the error snackbar is posted to the UI thread through the view and nothing is
        // sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = ImageUtil.compressImage(sFile, 200);
                if (file == null) {
                    tvCommonQuestionType.post(new Runnable() {
                        @Override
                        public void run() {
                            SnackBarUtil.show(tvCommonQuestionType, "提交出错啦，请稍后重试！", R.color.colorError);
                        }
                    });
                    return;
                }
                // Multipart form whose file part is named after the last path segment; for
                // example, "/cache/123.jpg" gives "123.jpg", with the compressed file sent as the
                // body.
                MultipartBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("objectName", "12")
                        .addFormDataPart("upload", sFile.substring(sFile.lastIndexOf("/") + 1), RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();
                Subscription subscription = homeworkService
                        .upLoadFile(multipartBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                SnackBarUtil.show(tvCommonQuestionType, "提交出错啦，请稍后重试！", R.color.colorError);
                            }

                            @Override
                            public void onNext(Object o) {
                                handleUpload((UploadFileLocalBean) o);
                            }

                            public void handleUpload(UploadFileLocalBean bean) {
                                // On "00" with a non-empty URL the answer is built from the
                                // current edit text, untrimmed unlike the click path, plus the
                                // returned URL; an empty URL sends nothing, and "91" calls
                                // re-login.
                                if ("00".equals(bean.getResultCd())) {
                                    if (!TextUtils.isEmpty(bean.getUrl())) {
                                        submitAnswer(buildAnswerEntity(etCommonQuestionSubmitContent.getText().toString(), bean.getUrl()), navigate);
                                    }
                                } else if ("91".equals(bean.getResultCd())) {
                                    ReLoginUtil.reLogin();
                                }
                            }
                        });
                ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
            }
        }).start();
    }


    /**
     * 建一个题目回答实体
     */
    private AnswerHomeworkItemV2Entity buildAnswerEntity(String content, String imageUrl) {
        // Fills the ids from the intent fields and itemId from the loaded detail. optionNo is
        // always null here, and content and image may each be null for a one-sided answer.
        AnswerHomeworkItemV2Entity entity = new AnswerHomeworkItemV2Entity();
        entity.setItemId(itemId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setHomeworkId(homeworkId);
        entity.setClassId(classId);
        entity.setHomeworkResultId(homeworkResultId);
        entity.setOptionNo(null);
        entity.setAnswerContent(content);
        entity.setAnswerImage(imageUrl);

        return entity;
    }

    /**
     * 上传题目回答
     */
    private void submitAnswer(AnswerHomeworkItemV2Entity entity, final boolean navigate) {
        // Taken from the entity about to be sent, before the request runs, so a text-only answer
        // sets answerImageUrl to null and later submits carry no image.
        answerImageUrl = entity.getAnswerImage();
        Subscription subscription = homeworkService.answerHomeworkItemV2(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvCommonQuestionImg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleAnswer((AnswerHomeworkItemV2Bean) o);
                    }

                    public void handleAnswer(AnswerHomeworkItemV2Bean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            // Dropping the cache makes the next onCreateView reload the answer
                            // just saved instead of showing stale detail.
                            itemDetail = null;
                            // For example, with 5 questions, currentPage 3 gives 4 < 5 and moves
                            // to page 4 without animation if navigate is set; currentPage 4 gives
                            // 5 < 5 false and checks the remaining items.
                            if (currentPage + 1 < totalQuestionCount) {
                                if (navigate) {
                                    ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.vp_question_detail);
                                    viewPager.setCurrentItem((currentPage + 1), false);
                                }
                            } else {
                                // Requests the first page of items with Api.PAGESIZE; navigate is
                                // passed on so that an auto-save on the last page shows no dialog.
                                SelectSingleHomeworkItemEntity entity = new SelectSingleHomeworkItemEntity();
                                entity.setCurPageNo("1");
                                entity.setPageSize(Api.PAGESIZE);
                                entity.setHomeworkId(homeworkId);
                                entity.setHomeworkClassId(homeworkClassId);
                                checkUnfinishedItems(entity, navigate);
                            }
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            // Any code other than "00" or "91" shows the server's error_msg as a
                            // warning.
                            SnackBarUtil.show(tvCommonQuestionType, bean.getError_msg(), R.color.colorWarning);
                        }
                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }


    /**
     * 检查是否还有未完成的题目
     */
    private void checkUnfinishedItems(SelectSingleHomeworkItemEntity entity, final boolean showDialog) {
        // The request is made whether showDialog is true or false, but with false the result
        // produces no dialog at all.
        Subscription subscription = homeworkService.selectSingleHomeworkItem(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvCommonQuestionImg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleUnfinished((SelectSingleHomeworkItemBean) o);
                    }

                    public void handleUnfinished(SelectSingleHomeworkItemBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            if (!TextUtils.isEmpty(bean.getFinishedCount())) {
                                // finishedCount is a string and is compared with totalCount
                                // converted to text; for example, "5" equals 5 + "", so every item
                                // counts as finished and a confirm dialog offers to submit the
                                // homework.
                                if (bean.getFinishedCount().equals(bean.getTotalCount() + "")) {
                                    if (showDialog) {
                                        new AlertDialogWrapper.Builder(getActivity())
                                                .setIcon(R.mipmap.tips)
                                                .setMessage(R.string.homework_whether_submit)
                                                .setTitle("您已完成所有题目！")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        submitHomework(buildSubmitEntity());
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .show();
                                    }
                                } else {
                                    // Labels come from positions in the returned data list, and
                                    // only items whose finished flag is "0" are listed; index i
                                    // gives the label for question i + 1.
                                    List<String> items = new ArrayList<>();
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        if ("0".equals(bean.getData().get(i).getFinished())) {
                                            items.add("第" + (i + 1) + "题");
                                        }
                                    }

                                    if (showDialog) {
                                        new MaterialDialog.Builder(getActivity())
                                                .title("还有以下题目尚未完成，点击去完成！")
                                                .items(items)
                                                .itemsCallback(new MaterialDialog.ListCallback() {
                                                    @Override
                                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                                        ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.vp_question_detail);
                                                        // Parses the label built above back into a pager
                                                        // index; for example, "第3题" with the first and last
                                                        // characters removed gives "3", minus 1 gives page
                                                        // 2. This depends on the label's one-character
                                                        // prefix and suffix.
                                                        viewPager.setCurrentItem(Integer.parseInt(text.toString().substring(1, text.toString().length() - 1)) - 1, false);
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            }
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * 建一个提交作业的实体
     */
    private SubmitHomeworkItemEntity buildSubmitEntity() {
        // Carries only the homework, class and result ids; the answers themselves were already
        // saved one by one through submitAnswer.
        SubmitHomeworkItemEntity entity = new SubmitHomeworkItemEntity();
        entity.setHomeworkId(homeworkId);
        entity.setHomeworkClassId(homeworkClassId);
        entity.setClassId(classId);
        entity.setHomeworkResultId(homeworkResultId);

        return entity;
    }

    /**
     * 提交作业
     */
    private void submitHomework(SubmitHomeworkItemEntity entity) {
        // On "00" a success snackbar is shown and the activity finishes after 1000 ms through a
        // main-thread Handler. The getActivity null check covers the fragment being detached
        // during that delay; "91" calls re-login, and other codes show error_msg.
        Subscription subscription = homeworkService.submitHomeworkItem(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvCommonQuestionImg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSubmit((SubmitHomeworkItemBean) o);
                    }

                    public void handleSubmit(SubmitHomeworkItemBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            SnackBarUtil.show(tvCommonQuestionSubmit, getResources().getString(R.string.homework_submit_success), R.color.colorAccent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }, 1000);
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            SnackBarUtil.show(tvCommonQuestionSubmit, bean.getError_msg(), R.color.colorWarning);
                        }
                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * EasyPermissions calls methods annotated with request code 101 again once that request is
     * granted. cameraTask uses 100, so a grant starts only the source that asked for it.
     */
    @AfterPermissionGranted(101)
    public void galleryTask() {
        // The gallery path asks for both camera and storage permissions, and for single selection
        // of at most one image.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(LCApplication.getInstance(), perms)) {
            // Already have permission, do the thing
            Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
            // whether show camera
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
            // max select image amount
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
            // select mode (MultiImageSelectorActivity.MODE_SINGLE OR MultiImageSelectorActivity.MODE_MULTI)
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
            // default select images (support array list)
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, (ArrayList<String>) imagePaths);
            // The result arrives in onActivityResult under code 121, where index 0 of the returned
            // list is sent to UCrop.
            startActivityForResult(intent, 121);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    "请允许调用相机，写入SD卡权限",
                    101, perms);
        }
    }

    @AfterPermissionGranted(100)
    public void cameraTask() {
        // Asks for the same two permissions as galleryTask, but with request code 100 so a grant
        // re-runs only this method.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(LCApplication.getInstance(), perms)) {
            // Already have permission, do the thing
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri outputFileUri;
            if (Build.VERSION.SDK_INT >= 24) {
                outputFileUri = FileProvider.getUriForFile(LCApplication.getInstance(),
                        "com.fenvonia.learnclanmobile.fileProvider",
                        new File(tempImagePath));
            } else {
                outputFileUri = Uri.fromFile(new File(tempImagePath));
            }
            // The camera writes the full image to tempImagePath, and onActivityResult reads it
            // back from that path under code 51 instead of from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

            startActivityForResult(intent, 51);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    "请允许调用相机，写入SD卡权限",
                    100, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted methods after
        // a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * No extra handling on grant, since the annotated methods re-run by themselves.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * A denial is ignored; the photo action simply does not start.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

}
