/*
 * Shows and edits the signed-in member's profile: nickname, slogan, gender, birthday and avatar.
 * onCreate binds the views, builds the service and progress dialog, then calls loadMemberInfo,
 * whose response handleMemberInfo writes into the views and into memberId, sexIndex and
 * memberImageId. Each text, gender or date edit builds an update entity carrying memberId and
 * passes it to updateMemberInfo, and a "00" result reloads the whole profile. The avatar path runs
 * gallery or camera, then a square crop, compression, a multipart upload, and a second call that
 * stores the uploaded URL on the member record. Every RxJava subscription is added to
 * compositeSubscription, which comes from BaseActivity.
 */
package com.fenvonia.modulemine.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.ImageUtil;
import com.fenvonia.extra.util.ReLoginUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ThrowableUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.librarycommon.event.UpdatePersonImgEvent;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.librarycommon.util.NetWorkUtils;
import com.fenvonia.librarycommon.util.PreferencesUtils;
import com.fenvonia.librarycommon.util.TimeUtil;
import com.fenvonia.modulemine.R;
import com.fenvonia.modulemine.bean.SelectMemberInfoBean;
import com.fenvonia.modulemine.bean.UploadFileLocalBean;
import com.fenvonia.modulemine.constant.MineService;
import com.fenvonia.modulemine.entity.UpdateMemberInfoForPersonEntity;
import com.fenvonia.modulemine.entity.UpdateMemberInfoForPersonImgEntity;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDataActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tb_my_data)
    Toolbar tbMyData;
    @BindView(R.id.srl_my_data)
    SwipeRefreshLayout srlMyData;
    @BindView(R.id.civ_my_data_icon)
    CircleImageView civMyDataIcon;
    @BindView(R.id.tv_my_data_nickname)
    TextView tvMyDataNickname;
    @BindView(R.id.tv_my_data_id)
    TextView tvMyDataId;
    @BindView(R.id.tv_my_data_account)
    TextView tvMyDataAccount;
    @BindView(R.id.tv_my_data_slogan)
    TextView tvMyDataSlogan;
    @BindView(R.id.tv_my_data_gender)
    TextView tvMyDataGender;
    @BindView(R.id.tv_my_data_birthday)
    TextView tvMyDataBirthday;
    @BindView(R.id.rl_my_data_icon)
    RelativeLayout rlMyDataIcon;
    @BindView(R.id.rl_my_data_nickname)
    RelativeLayout rlMyDataNickname;
    @BindView(R.id.rl_my_data_gender)
    RelativeLayout rlMyDataGender;
    @BindView(R.id.rl_my_data_slogan)
    RelativeLayout rlMyDataSlogan;
    @BindView(R.id.rl_my_data_birthday)
    RelativeLayout rlMyDataBirthday;

    /**
     * Created in onCreate from HttpMethod; every network call in this activity goes through it, so
     * it must be set before loadMemberInfo first runs.
     */
    private MineService mineService;

    /**
     * Built once in onCreate and shared by all profile edits; updateMemberInfo shows it and the
     * result and error handlers dismiss it.
     */
    private MaterialDialog progressDialog;
    /**
     * Set only by a "00" profile response. Every update entity copies it, so an edit sent before
     * the first successful load carries the field's default null.
     */
    private String memberId;
    /**
     * Avatar address last confirmed by the server; onBackPressed posts its event only while this
     * is non-empty.
     */
    private String memberImageId;

    /**
     * Built by initBirthdayPicker, which onCreate calls last, and only shown by the birthday row.
     */
    private DatePickerDialog birthdayPicker;

    /**
     * Preselected entry of the gender dialog: 0 when the server sex is "0", otherwise 1. It stays
     * 0 until a profile with a sex value arrives.
     */
    private int sexIndex;


    /**
     * Offers camera or gallery in a bottom sheet. The gallery uses request code 50, and the camera
     * (through cameraTask) uses 51; onActivityResult sends both to the crop step.
     */
    @OnClick(R.id.rl_my_data_icon)
    void rlMyDataIconOnclick(){
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        View inflate = View.inflate(this, R.layout.dialog_pick_photo, null);
        bottomSheet.setContentView(inflate);
        TextView tvCamera = (TextView) inflate.findViewById(R.id.tv_camera);
        TextView tvPickPhoto = (TextView) inflate.findViewById(R.id.tv_pick_photo);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cameraTask may only ask for permissions; in that case the annotation starts the
                // camera later, after the sheet is already gone.
                cameraTask();
                bottomSheet.dismiss();
            }
        });
        tvPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images collection returns the chosen image as a
                // content Uri in the result data, which case 50 resolves to a file path.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 50);
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show();
    }

    /**
     * The dialog is prefilled with the current nickname as both hint and value, and it accepts 1
     * to 12 characters; with allowEmpty false, confirming needs text. Only the name and memberId
     * are set on the entity.
     */
    @OnClick(R.id.rl_my_data_nickname)
    void rlMyDataNicknameOnclick(){
        new MaterialDialog.Builder(MyDataActivity.this)
                .title("修改昵称")
                .inputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(1, 12)
                .negativeText("取消修改")
                .positiveText("确认修改")
                .input(tvMyDataNickname.getText().toString(),tvMyDataNickname.getText().toString(),false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        UpdateMemberInfoForPersonEntity personEntity = new UpdateMemberInfoForPersonEntity();
                        personEntity.setMemberName(input.toString());
                        personEntity.setMemberId(memberId);
                        updateMemberInfo(personEntity);
                    }
                }).show();
    }

    /**
     * Same flow as the nickname, with 1 to 25 characters. When no slogan has come from the server,
     * the prefill is whatever text the view already holds.
     */
    @OnClick(R.id.rl_my_data_slogan)
    void rlMyDataSloganOnclick(){
        new MaterialDialog.Builder(MyDataActivity.this)
                .title("修改个性签名")
                .inputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(1, 25)
                .negativeText("取消修改")
                .positiveText("确认修改")
                .input(tvMyDataSlogan.getText().toString(),tvMyDataSlogan.getText().toString(),false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        UpdateMemberInfoForPersonEntity personEntity = new UpdateMemberInfoForPersonEntity();
                        personEntity.setMemberId(memberId);
                        personEntity.setMemberSlogan(input.toString());
                        updateMemberInfo(personEntity);
                    }
                }).show();
    }

    /**
     * The picker opens on the date it was built with, today, not on the stored birthday.
     */
    @OnClick(R.id.rl_my_data_birthday)
    void rlMyDataBirthdayOnclick(){
        birthdayPicker.show();
    }


    /**
     * Single-choice list from R.array.sex, preselected by sexIndex. The chosen index becomes the
     * request value.
     */
    @OnClick(R.id.rl_my_data_gender)
    void rlMyDataGenderOnclick(){
        new MaterialDialog.Builder(MyDataActivity.this)
                .title("性别")
                .items(R.array.sex)
                .itemsCallbackSingleChoice(sexIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        UpdateMemberInfoForPersonEntity personEntity = new UpdateMemberInfoForPersonEntity();
                        // The index is sent as a string, so picking the second item sends "1";
                        // handleMemberInfo maps "0" back to the first label and any other value to
                        // the second.
                        personEntity.setSex(which + "");
                        personEntity.setMemberId(memberId);
                        updateMemberInfo(personEntity);
                        // Returning true accepts the choice; the update request is already sent by
                        // then.
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoPath is restored before anything else so that a camera result arriving after
        // recreation crops the same file cameraTask told the camera to write.
        if (savedInstanceState != null) {
            // If the key is missing, the freshly built default path is kept.
            photoPath = savedInstanceState.getString("photoPath", photoPath);
        }
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);

        // The service must exist before loadMemberInfo at the end of this method.
        mineService = HttpMethod.getInstance(LCApplication.getInstance()).create(MineService.class);

        tbMyData.setTitle("我的资料");
        setSupportActionBar(tbMyData);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        srlMyData.setColorSchemeResources(R.color.colorAccent);
        // Converts 24dp to pixels for the spinner's end offset, e.g. on a display with density 3,
        // 24 × 3 = 72 px.
        srlMyData.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24 ,getResources().getDisplayMetrics()));
        // The spinner starts on because loadMemberInfo runs below; its offline, error and response
        // paths turn it off.
        srlMyData.setRefreshing(true);
        srlMyData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posts the load to the main looper, so it runs after the refresh callback has
                // returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadMemberInfo();
                    }
                });
            }
        });

        // An indeterminate progress dialog that a tap outside does not dismiss.
        progressDialog = new MaterialDialog.Builder(this)
                .canceledOnTouchOutside(false)
                .title("正在上传")
                .content("请稍后...")
                .progress(true, 0).build();

        loadMemberInfo();

        initBirthdayPicker();
    }

    /**
     * Checks connectivity first. When offline it shows a toast and stops the spinner without
     * sending any request. Otherwise it passes a new empty Object as the request argument and lets
     * handleMemberInfo process the response on the main thread.
     */
    private void loadMemberInfo(){
        if(NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())){
            Object o = new Object();
            Subscription memberInfoSubcription = mineService.selectMemberInfo(o)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SelectMemberInfoBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            srlMyData.setRefreshing(false);
                            ThrowableUtil.showSnackBar(e,tbMyData);
                        }

                        @Override
                        public void onNext(SelectMemberInfoBean selectMemberInfoBean) {
                            handleMemberInfo(selectMemberInfoBean);
                        }
                    });
            compositeSubscription.add(memberInfoSubcription);
        }else {
            ToastUtil.showShortToast("哎呀！网络出了点问题");
            srlMyData.setRefreshing(false);
        }
    }

    /**
     * Stops the spinner whatever the result. Result codes other than "00" and "91" change nothing
     * else on screen.
     */
    private void handleMemberInfo(SelectMemberInfoBean selectMemberInfoBean){
        srlMyData.setRefreshing(false);
        if("00".equals(selectMemberInfoBean.getResultCd())){
            // Every later update entity takes its member id from here.
            memberId = selectMemberInfoBean.getMemberInfo().getMemberId();
            // An empty image id from the server keeps the previous memberImageId, which
            // onBackPressed relies on. Picasso, which refuses an empty address, gets null instead
            // and shows the placeholder.
            if(!TextUtils.isEmpty(selectMemberInfoBean.getMemberInfo().getMemberImageId())) {
                memberImageId = selectMemberInfoBean.getMemberInfo().getMemberImageId();
            }
            Picasso.with(LCApplication.getInstance())
                    .load(TextUtils.isEmpty(selectMemberInfoBean.getMemberInfo().getMemberImageId()) ? null : selectMemberInfoBean.getMemberInfo().getMemberImageId())
                    .placeholder(R.mipmap.no_img)
                    .fit().centerCrop()
                    .into(civMyDataIcon);
            tvMyDataNickname.setText(selectMemberInfoBean.getMemberInfo().getMemberName());
            if(!TextUtils.isEmpty(selectMemberInfoBean.getMemberInfo().getBirthday())){
                // The stored birthday is parsed as a millisecond value and formatted with the same
                // TimeUtil.getShortTime the picker uses.
                tvMyDataBirthday.setText(TimeUtil.getShortTime(Long.parseLong(selectMemberInfoBean.getMemberInfo().getBirthday())));
            }
            if(!TextUtils.isEmpty(selectMemberInfoBean.getMemberInfo().getSex())) {
                // "0" shows the first label, and any other non-empty value shows the second;
                // sexIndex mirrors this for the gender dialog.
                tvMyDataGender.setText(selectMemberInfoBean.getMemberInfo().getSex().equals("0") ? "男" : "女");

                sexIndex = selectMemberInfoBean.getMemberInfo().getSex().equals("0") ? 0 : 1;
            }
            tvMyDataId.setText(selectMemberInfoBean.getMemberInfo().getClanId());
            tvMyDataAccount.setText(selectMemberInfoBean.getMemberInfo().getLoginPhone());
            // The slogan view is only replaced when the server sends a non-empty slogan, so an
            // empty one leaves the previous text.
            if (!TextUtils.isEmpty(selectMemberInfoBean.getMemberInfo().getMemberSlogan()))
                tvMyDataSlogan.setText(selectMemberInfoBean.getMemberInfo().getMemberSlogan());
        }else if("91".equals(selectMemberInfoBean.getResultCd())){
            ReLoginUtil.reLogin();
        }
    }

    private void updateMemberInfo(UpdateMemberInfoForPersonEntity personEntity){
        // One progress dialog covers every field update. It is dismissed on error or on any result,
        // and "00" also reloads the profile to show the stored values.
        progressDialog.show();
        // The entity carries memberId plus only the single field its caller set.
        Subscription updateSubscription = mineService.updateMemberInfoForPerson(personEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ThrowableUtil.showSnackBar(e,tbMyData);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleUpdateResult(resultBean);
                    }
                });
        compositeSubscription.add(updateSubscription);

    }

    /**
     * A "00" result refreshes every view through loadMemberInfo, including a birthday the picker
     * already wrote locally. "91" calls ReLoginUtil.reLogin, and any other code only closes the
     * dialog.
     */
    private void handleUpdateResult(ResultBean resultBean){
        progressDialog.dismiss();
        if("00".equals(resultBean.getResultCd())){
            loadMemberInfo();
        }else if("91".equals(resultBean.getResultCd())){
            ReLoginUtil.reLogin();
        }
    }

    /**
     * Built once and kept across recreation through the saved state, so the camera launch in
     * cameraTask and the crop for request 51 use the same file name, e.g.
     * "<external storage>/1700000000000.jpg". Recomputing it between the two would point the crop
     * at a file the camera never wrote.
     */
    private String photoPath = Environment.getExternalStorageDirectory().getPath() +
                                "/" + String.valueOf(System.currentTimeMillis()) +  ".jpg";

    /**
     * Requires both camera and storage-write permission. Without them it asks under request code
     * 100, and the annotation calls this method again once both are granted.
     */
    @AfterPermissionGranted(100)
    public void cameraTask() {
        String[] perms = { Manifest.permission.CAMERA , Manifest.permission.WRITE_EXTERNAL_STORAGE };
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                imageUri = FileProvider.getUriForFile(
                        LCApplication.getInstance(),
                        "com.fenvonia.learnclanmobile.fileProvider",
                        new File(photoPath));
            } else {
                //否则继续之前的方法获取Uri
                imageUri = Uri.fromFile(
                        new File(photoPath));
            }

            // EXTRA_OUTPUT makes the camera write the full image to photoPath, so case 51 reads
            // the picture from that path, not from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 51);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请允许调用相机，写入SD卡权限",
                    100, perms);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so photoPath survives recreation while the camera
        // app is in front.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which calls the callbacks below and re-invokes the
        // @AfterPermissionGranted method for code 100.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty: after a grant, the annotation on cameraTask restarts the camera.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Left empty, so a denial simply leaves the avatar unchanged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Every crop writes to the same cache file, SampleCropImage.jpg, overwriting the previous one,
     * with a 1:1 ratio, circular dim overlay and quality 100. OK results from the picker or camera
     * start a crop, an OK crop result starts the upload, a crop error shows a toast, and cancelled
     * results do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays empty unless a lookup below yields a path, and the crop only starts for a
        // non-empty path.
        String path = "";
        Uri destinationUri = Uri.fromFile(new File(
                getCacheDir(), "SampleCropImage.jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        options.setToolbarColor(ActivityCompat.getColor(this,R.color.colorAccent));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        options.setActiveWidgetColor(ActivityCompat.getColor(this, R.color.colorAccent));
        options.setCompressionQuality(100);
        if(resultCode == RESULT_OK && requestCode != UCrop.REQUEST_CROP) {
            switch (requestCode) {
                case 50:
                    try {
                        final Uri imageUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(imageUri,
                                filePathColumn, null, null, null);

                        if (cursor != null) {
                            try {
                                cursor.moveToFirst();
                                path = "file://"+cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                            } finally {
                                cursor.close();
                            }
                        } else if (imageUri.toString().contains("file://")) {
                            path = "file://"+imageUri.toString().replace("file://", "");
                        }
                        if (!TextUtils.isEmpty(path)) {

                            UCrop.of(Uri.parse(path), destinationUri)
                                    .withAspectRatio(1, 1)
                                    .withOptions(options)
                                    .start(MyDataActivity.this);
                        }
                    } catch (Exception e) {
                        // Any exception, for example a null result intent, is only printed, and no
                        // crop starts.
                        e.printStackTrace();
                    }
                    break;
                case 51:
                    // Reads the file the camera wrote through EXTRA_OUTPUT at the path shared with
                    // cameraTask.
                    UCrop.of(Uri.parse("file://" + photoPath), destinationUri)
                            .withAspectRatio(1, 1)
                            .withOptions(options)
                            .start(MyDataActivity.this);
                    break;
                default:
                    break;
            }
        }else if(resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP){
            // UCrop returns the destination Uri; its path points at the cache file handed to
            // uploadAvatar.
            Uri resultUri = UCrop.getOutput(data);
            uploadAvatar(resultUri.getPath());
        }else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            ToastUtil.showShortToast("裁剪图片出错啦，请稍后重试！");
        }
    }

    /**
     * URL from the upload response, held until the member record update succeeds and
     * handleAvatarResult copies it into memberImageId.
     */
    private String uploadedImageUrl;
    /**
     * Compression runs on a new thread, off the main thread. The upload subscription is created on
     * that thread, but observeOn moves its callbacks to the main thread.
     */
    private void uploadAvatar(final String path){
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = ImageUtil.compressImage(path,200);
                // A null file ends the upload; the toast is posted to the UI thread first.
                if (file == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortToast("上传头像出错啦，请稍后重试！");
                        }
                    });
                    return;
                }
                // Multipart form with an objectName field of "22" and the compressed file as part
                // "upload", named personHead.jpg with type image/jpeg.
                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("objectName", "22")
                        .addFormDataPart("upload", "personHead.jpg", RequestBody.create(MediaType.parse("image/jpeg"), file))
                        .build();
                Subscription uploadSubscription =mineService.upLoadFile(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UploadFileLocalBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showShortToast("上传头像出错啦，请稍后重试！");
                            }

                            @Override
                            public void onNext(UploadFileLocalBean uploadFileLocalBean) {
                                handleUploadResult(uploadFileLocalBean);
                            }
                        });
                compositeSubscription.add(uploadSubscription);
            }
        }).start();
    }

    /**
     * Only "00" goes on to submitAvatar with the returned URL. "91" calls ReLoginUtil.reLogin, and
     * other codes end the flow without a message.
     */
    private void handleUploadResult(UploadFileLocalBean uploadFileLocalBean){
        if("00".equals(uploadFileLocalBean.getResultCd())){
            uploadedImageUrl = uploadFileLocalBean.getUrl();
            submitAvatar();
        }else if("91".equals(uploadFileLocalBean.getResultCd())){
            ReLoginUtil.reLogin();
        }
    }

    private void submitAvatar(){
        UpdateMemberInfoForPersonImgEntity personImgEntity = new UpdateMemberInfoForPersonImgEntity();
        personImgEntity.setMemberId(memberId);
        personImgEntity.setMemberImageId(uploadedImageUrl);
        // memberImageId takes the new URL only after the server confirms the record update.
        // handleAvatarResult sets, loads and stores this value on success.

        updateAvatar(personImgEntity);
    }

    /**
     * Second request of the avatar flow; it runs only after a "00" upload. Its errors go to the
     * same snackbar helper as profile edits.
     */
    private void updateAvatar(UpdateMemberInfoForPersonImgEntity personImgEntity){
        Subscription avatarSubscription = mineService.updateMemberInfoForPersonImg(personImgEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ThrowableUtil.showSnackBar(e,tbMyData);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleAvatarResult(resultBean);
                    }
                });
        compositeSubscription.add(avatarSubscription);
    }

    /**
     * On "00" the new URL becomes memberImageId, is loaded into the avatar view, and is saved
     * under the preference key USERIMG. "91" calls ReLoginUtil.reLogin.
     */
    private void handleAvatarResult(ResultBean resultBean){
        if("00".equals(resultBean.getResultCd())){
            progressDialog.dismiss();
            SnackBarUtil.show(srlMyData,"头像上传成功！", R.color.colorAccent);
            memberImageId = uploadedImageUrl;
            Picasso.with(LCApplication.getInstance())
                    .load(memberImageId)
                    .placeholder(R.mipmap.no_img)
                    .fit().centerCrop()
                    .into(civMyDataIcon);
            PreferencesUtils.putString(LCApplication.getInstance(),"USERIMG",memberImageId);
        }else if("91".equals(resultBean.getResultCd())){
            ReLoginUtil.reLogin();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(!TextUtils.isEmpty(memberImageId) && !TextUtils.isEmpty(tvMyDataNickname.getText().toString()))
        BusProvider.getInstance().post(new UpdatePersonImgEvent(memberImageId,tvMyDataNickname.getText().toString(),tvMyDataSlogan.getText().toString()));
    }

    private void initBirthdayPicker(){
        // The picker's initial date is today, taken from this Calendar.
        Calendar calendar = Calendar.getInstance();
        birthdayPicker = new DatePickerDialog(MyDataActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selectedCalendar = Calendar.getInstance();
                // DatePicker months are 0-based like Calendar's, so March arrives as 2 and is
                // passed through unchanged. The hour and minute are kept from the current time.
                selectedCalendar.set(year,month,dayOfMonth);
                // The view shows the new date before the server answers. The request carries the
                // formatted string from getShortTime, not the millisecond value.
                tvMyDataBirthday.setText(TimeUtil.getShortTime(selectedCalendar.getTimeInMillis()));
                UpdateMemberInfoForPersonEntity personEntity = new UpdateMemberInfoForPersonEntity();
                personEntity.setBirthday(TimeUtil.getShortTime(selectedCalendar.getTimeInMillis()));
                personEntity.setMemberId(memberId);
                updateMemberInfo(personEntity);
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
    }
}
