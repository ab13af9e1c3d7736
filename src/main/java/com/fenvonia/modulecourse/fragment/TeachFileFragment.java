/*
 * Shows one page of a paged teaching reference inside TeachFileActivity. Depending on the bean in
 * the arguments, the page holds a question list, a video or an image, plus optional HTML text and
 * an optional audio track. onCreateView reads the arguments and builds whatever players the page
 * needs, while setUserVisibleHint, onResume and onPause start and stop them so that only the page
 * the user is looking at plays. The shared mediaPlayer field points at the player (video or audio)
 * that drives the seek bar, and progressRunnable polls it through progressHandler about once a
 * second. Page turns come from flings, the left and right arrows and bus events, and canTurnToNext
 * gates every forward turn.
 */
package com.fenvonia.modulecourse.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.constant.BaseConstant;
import com.fenvonia.extra.http.HttpMethod;
import com.fenvonia.extra.util.FileUtil;
import com.fenvonia.extra.util.SizeUtil;
import com.fenvonia.extra.util.SnackBarUtil;
import com.fenvonia.extra.util.ToastUtil;
import com.fenvonia.librarycommon.otto.BusProvider;
import com.fenvonia.modulecourse.R;
import com.fenvonia.modulecourse.R2;
import com.fenvonia.modulecourse.activity.TeachFileActivity;
import com.fenvonia.modulecourse.adapter.TeachingRefItemAdapter;
import com.fenvonia.modulecourse.bean.GetTeachingRefItemLearningInfoBean;
import com.fenvonia.modulecourse.bean.SelectTeachingRefForLearningBean;
import com.fenvonia.modulecourse.bean.UpdateTeachingRefLearningBean;
import com.fenvonia.modulecourse.constant.CourseService;
import com.fenvonia.modulecourse.dialog.NoteDialog;
import com.fenvonia.modulecourse.entity.GetTeachingRefItemLearningInfoEntity;
import com.fenvonia.modulecourse.entity.UpdateTeachingRefLearningEntity;
import com.fenvonia.modulecourse.event.AnswerLearningItemEvent;
import com.fenvonia.modulecourse.event.DrawerDragerEvent;
import com.fenvonia.modulecourse.event.TurnToLeftOrRightEvent;
import com.fenvonia.modulecourse.view.SimpleVideoView;
import com.squareup.otto.Subscribe;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.security.MessageDigest;
import java.util.Formatter;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the buffering callback so that both the audio player and videoView can report
 * buffering into bufferPercent, which updateProgress draws as the seek bar's secondary progress.
 */
public class TeachFileFragment extends Fragment implements MediaPlayer.OnBufferingUpdateListener {

    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R2.id.iv_teach_file)
    ImageView ivTeachFile;
    @BindView(R2.id.tv_teach_file)
    TextView tvTeachFile;
    @BindView(R2.id.ll_left)
    LinearLayout llLeft;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.videoView)
    SimpleVideoView videoView;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_time_current)
    TextView tvTimeCurrent;
    @BindView(R2.id.ll_mediacontroller)
    LinearLayout llMediacontroller;
    @BindView(R2.id.civ_note)
    CircleImageView civNote;
    @BindView(R2.id.seekbar_mediacontroller)
    SeekBar seekbarMediacontroller;
    @BindView(R2.id.rl_volume)
    RelativeLayout rlVolume;
    @BindView(R2.id.rl_bright)
    RelativeLayout rlBright;
    @BindView(R2.id.iv_volume)
    ImageView ivVolume;
    @BindView(R2.id.tv_volume_percentage)
    TextView tvVolumePercentage;
    @BindView(R2.id.tv_bright_percentage)
    TextView tvBrightPercentage;
    @BindView(R2.id.iv_bright)
    ImageView ivBright;
    @BindView(R2.id.rl_fragment_teach_file)
    RelativeLayout rlFragmentTeachFile;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_left)
    TextView tvLeft;
    /**
     * Set in onCreateView and released as the last step of onDestroyView, after which every bound
     * view field is unusable.
     */
    private Unbinder unbinder;
    /**
     * Volume gestures read and write STREAM_MUSIC through this manager.
     */
    AudioManager audioManager;
    /**
     * Read once in onCreateView and used as the divisor of the volume percentage, so it must be
     * set before any scroll gesture arrives.
     */
    private int maxVolume;
    private int currentVolume;

    /**
     * Defaults to true so that pages without questions allow forward turns. It becomes false when
     * question loading fails or an item has no answer, and it is overwritten by
     * AnswerLearningItemEvent while this page is visible.
     */
    private boolean canTurnToNext = true;
    private TeachingRefItemAdapter itemAdapter;
    private LinearLayoutManager layoutManager;
    private CourseService courseService;
    /**
     * These ids come from the arguments and are copied into the server request entities and the
     * question adapter.
     */
    private String teachingContentId;
    private String teachingRefLearningId;
    private SelectTeachingRefForLearningBean.TeachingRefDtoBean.TrcListBean trcListBean;
    private String teachingRefId;
    /**
     * 0 means no playable media, 1 a question page, 3 a video page and -10 a page with an audio
     * track. The play/pause toggles act only for 3 and -10. The audio branch runs last in
     * onCreateView, so -10 wins over 3 when a video page also has audio.
     */
    private int mediaType;
    private MediaPlayer audioPlayer;
    /**
     * The player the seek bar, the time labels and the progress ticks read. It is either
     * audioPlayer or the MediaPlayer inside videoView, and it is chosen by playVideo, onCreateView
     * and playAudio.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Starts true and mirrors the play button icon: true means the pause icon is shown. The touch
     * listener uses it to keep the controls on screen while paused.
     */
    private boolean playing;
    private GestureDetector gestureDetector;
    /**
     * 100 means no mode is chosen, 101 means a vertical drag adjusts the volume and 102 means it
     * adjusts the brightness. Every ACTION_UP on the root view resets it to 100.
     */
    private int gestureMode;
    /**
     * Filled once by the first global layout pass and zero before it. The width splits the screen
     * into the brightness half and the volume half. The height scales the brightness change per
     * scroll step.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * The page's position starting at 1: serialNo - 1 is this page's index, serialNo - 2 the
     * previous index and serialNo the next. For example, serialNo 3 is index 2, goes back to 1 and
     * forward to 3.
     */
    private int serialNo;
    /**
     * True only from the end of onCreateView until onDestroyView, so late download callbacks and
     * visibility changes can tell whether the views and trcListBean are ready.
     */
    private boolean attached=false;
    /**
     * A buffering percentage from 0 to 100, multiplied by 10 to match the seek bar maximum of
     * 1000.
     */
    private int bufferPercent;
    /**
     * True while a finger is on the seek bar. Progress updates stop then, so the thumb is not
     * pulled back to the playback position mid-drag.
     */
    private boolean seekTracking;
    private AlphaAnimation blinkAnimation;

    /**
     * The initial values mean no media, controls in the "playing" state, and no gesture mode
     * chosen.
     */
    public TeachFileFragment() {
        // Required empty public constructor
        mediaType=0;
        playing=true;
        gestureMode=100;
    }

    /**
     * Called by the pager when the page is shown or hidden, possibly before onCreateView has bound
     * the views, which is why every view and player is null-checked here.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if(videoView!=null ){
                // attached ensures onCreateView has finished and set trcListBean. A visible video
                // page then reloads its source through playVideo, and any other page with a bound
                // videoView is rewound and played as it is.
                if (attached && trcListBean!=null && trcListBean.getFileUrl()!=null && "mp4".equals(getMediaType(trcListBean.getFileUrl()))) {
                    playVideo();
                }else {
                    videoView.seekTo(0);
                    videoView.play();
                    tvRight.clearAnimation();
                }
            }
            // Audio always restarts from the beginning when the page comes back into view.
            if(audioPlayer !=null){
                audioPlayer.seekTo(0);
                audioPlayer.start();
                tvRight.clearAnimation();
            }
            // Starts the once-per-second progress polling. progressRunnable stops on its own when
            // the player is not playing.
            if(videoView!=null||audioPlayer!=null){
                progressHandler.post(progressRunnable);
            }
        }else {
            if(videoView!=null||audioPlayer!=null){
                progressHandler.removeCallbacks(progressRunnable);
            }
            if(videoView!=null){
                videoView.pause();
            }
            if(audioPlayer !=null){
                audioPlayer.pause();
            }
            if(ivPlay !=null){
                ivPlay.setVisibility(View.GONE);
                playing=true;
                ivPlay.setImageResource(R.mipmap.icon_pause);
            }
            if(llMediacontroller !=null){
                llMediacontroller.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_teach_file, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The arguments must carry "trcListBean". A missing bean makes the next line throw a
        // NullPointerException, and a serial number that is not an integer makes Integer.parseInt
        // throw NumberFormatException.
        trcListBean = getArguments().getParcelable("trcListBean");
        serialNo = Integer.parseInt(trcListBean.getSerialNo());
        teachingContentId = trcListBean.getTeachingContentId();
        teachingRefLearningId = getArguments().getString("teachingRefLearningId");
        teachingRefId = getArguments().getString("teachingRefId");
        // Builds the service that loadLearningItems and updateLearningRecord use.
        courseService = HttpMethod.getInstance(getActivity()).create(CourseService.class);

        //调节音量相关
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        //获取系统最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //初始化提示闪动使用
        blinkAnimation = new AlphaAnimation(0.4f, 1);
        // Fades between 40% and full opacity every 500 ms, reversing forever, until clearAnimation
        // is called once playback starts.
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);

        // The listener removes itself on its first call, so the size is captured only once. Later
        // size changes do not update viewWidth and viewHeight.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewWidth = rootView.getWidth();
                viewHeight = rootView.getHeight();
            }
        });
        //滑动屏幕监听
        gestureDetector = new GestureDetector(getActivity(), new GestureListener());
        // On ACTION_UP the gesture mode is reset and both overlays are hidden, so each new drag
        // picks volume or brightness afresh. All events also go to the gesture detector for
        // flings, scrolls and double taps.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    gestureMode = 100;
                    rlVolume.setVisibility(View.GONE);
                    rlBright.setVisibility(View.GONE);
                }
                return gestureDetector.onTouchEvent(event);
            }
        });

        // The branches are exclusive and checked in order: content type "1" means questions, even
        // when a file URL is present; then a video extension; then any other non-"null" URL,
        // loaded as an image; otherwise the image view is hidden.
        if (trcListBean.getContenType()!=null && "1".equals(trcListBean.getContenType())){
            //答题
            mediaType=1;

            ivTeachFile.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            rvQuestion.setVisibility(View.VISIBLE);

            // The request carries the content id and the learning record id, so the server can
            // return the items with this user's answers.
            GetTeachingRefItemLearningInfoEntity getTeachingRefItemLearningInfoEntity = new GetTeachingRefItemLearningInfoEntity();
            getTeachingRefItemLearningInfoEntity.setTeachingContentId(teachingContentId);
            getTeachingRefItemLearningInfoEntity.setTeachingRefLearningId(teachingRefLearningId);
            //加载题目
            loadLearningItems(getTeachingRefItemLearningInfoEntity);

            // The adapter is created after loadLearningItems is called. The result is delivered on
            // the main thread through AndroidSchedulers, after this method returns, so itemAdapter
            // is set by the time handleLearningInfo uses it.
            layoutManager = new LinearLayoutManager(getActivity());
            itemAdapter = new TeachingRefItemAdapter(getActivity(),teachingRefId,teachingContentId,teachingRefLearningId);

            rvQuestion.setLayoutManager(layoutManager);
            rvQuestion.setAdapter(itemAdapter);
            // Forwards the list's touches to the gesture detector, so horizontal flings over the
            // question list still turn pages.
            rvQuestion.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }else if (trcListBean.getFileUrl()!=null && "mp4".equals(getMediaType(trcListBean.getFileUrl()))) {
            // Video page: playVideo starts loading. Playback itself begins in its prepared
            // callback, and only if the page is visible.
            mediaType=3;

            videoView.setVisibility(View.VISIBLE);
            playVideo();
        }else if (trcListBean.getFileUrl()!=null && !"null".equals(trcListBean.getFileUrl())) {
            //图片还要根据宽度调整整体大小
            //图片读取

            //根据图片大小设置加载的配置
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.no_img);
            // Scales bitmaps wider than the image view down to that width, keeping the aspect
            // ratio. Narrower bitmaps are returned unchanged. For example, a 2000x1000 bitmap in a
            // 1000 px view gives scaleTemp 0.5 and a height of 500, so the result is 1000x500.
            options.transform(new BitmapTransformation() {
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    int width = 0;
                    // After the views are unbound, the screen width stands in as the target width.
                    if (ivTeachFile==null) {
                        width = SizeUtil.getScreenWidth();
                    } else {
                        width = ivTeachFile.getMeasuredWidth();
                    }
                    if (toTransform.getWidth() == 0) {
                        return toTransform;
                    }

                    if (toTransform.getWidth() < width) {
                        return toTransform;
                    }

                    //用原图 高/宽，得到和原图一样的比例
                    double scaleTemp = (double) toTransform.getHeight() / (double) toTransform.getWidth();
                    //用ImageView的宽，乘以计算出来的比例，就得到，缩放后的ImageView的高
                    int hight = (int) (width * scaleTemp);
                    // Before the view is measured its width is 0, so the height computes to 0 and
                    // the original bitmap is returned unscaled.
                    if (hight == 0 || width == 0) {
                        return toTransform;
                    }
                    //按指定的宽高缩放原图
                    return Bitmap.createScaledBitmap(toTransform, width, hight, false);
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                }

            });
            Glide.with(getActivity()).load(trcListBean.getFileUrl())
                    .apply(options)
                    .into(ivTeachFile);

        }else {
            ivTeachFile.setVisibility(View.GONE);
        }

        // The string "null" is treated like a missing text. The HTML is rendered into a scrollable
        // TextView.
        if (trcListBean.getTeachingTxt()!=null && !"null".equals(trcListBean.getTeachingTxt())) {
            //大文本
            tvTeachFile.setVisibility(View.VISIBLE);
            tvTeachFile.setText(Html.fromHtml(trcListBean.getTeachingTxt()));

            tvTeachFile.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvTeachFile.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The text view gets the event first so it can scroll, but the gesture
                    // detector's answer is what this listener returns, so flings over the text
                    // still turn pages.
                    tvTeachFile.onTouchEvent(event);
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }

        //音频文件，拖动条出现
        if (trcListBean.getAudioFileUrl()!=null && !"".equals(trcListBean.getAudioFileUrl())) {
            mediaType=-10;

            audioPlayer = new MediaPlayer();
            try {
                // The audio streams through the URL the application proxy returns. prepare() is
                // synchronous, so this call returns only after the player is ready, or it throws
                // into the catch below.
                String proxyUrl = LCApplication.getProxy(getActivity()).getProxyUrl(trcListBean.getAudioFileUrl());
                audioPlayer.setDataSource(proxyUrl);
                audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                audioPlayer.prepare();
                seekbarMediacontroller.setOnSeekBarChangeListener(seekBarListener);
                // A maximum of 1000 makes the seek bar's progress a per-mille of the duration;
                // seekBarListener and updateProgress both convert with this factor.
                seekbarMediacontroller.setMax(1000);
                setMediaPlayer(audioPlayer);
                audioPlayer.setOnBufferingUpdateListener(TeachFileFragment.this);
                // Starts playback only while the page is visible, so pages the pager builds in
                // advance stay silent.
                audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (getUserVisibleHint()) {
                            audioPlayer.start();
                            tvRight.clearAnimation();
                            progressHandler.post(progressRunnable);
                        }
                    }
                });
                //播放完闪动
                audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        llLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.VISIBLE);
                        tvRight.startAnimation(blinkAnimation);
                        //重头开始
                        mp.seekTo(0);
                        mp.pause();
                        playing=false;
                        ivPlay.setImageResource(R.mipmap.icon_play);
                    }
                });

                //处理音视频播放过程中出现的异常
                audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

                        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                            ToastUtil.showLongToast("网络服务错误");

                        } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                            if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                                ToastUtil.showLongToast("网络连接错误");
                            } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                                ToastUtil.showLongToast("网络超时");
                            }
                        }
                        Log.e("mediaError", mediaPlayer.toString() + "what:" + what + "extra:" + extra);
                        return false;
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                if (FileUtil.isSourceExist(trcListBean.getAudioFileUrl())) {
                    String fileUrl = FileUtil.getSourceFileName(trcListBean.getAudioFileUrl());
                    playAudio(fileUrl);
                } else {
                    OkHttpUtils
                            .get()
                            .url(trcListBean.getAudioFileUrl())
                            .build()
                            .execute(new FileCallBack(BaseConstant.SOURCE_PATH, trcListBean.getAudioFileUrl().substring(trcListBean.getAudioFileUrl().lastIndexOf("/") + 1, trcListBean.getAudioFileUrl().length())) {
                                @Override
                                public void onBefore(Request request, int id) {
                                    super.onBefore(request, id);

                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);

                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // The download may finish after the view was destroyed.
                                    // attached is false then, and the result is dropped instead of
                                    // touching unbound views.
                                    if (!attached) {
                                        return;
                                    }
                                    SnackBarUtil.show(ivTeachFile, "下载音频文件出错", R.color.colorError);
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    if (!attached) {
                                        return;
                                    }
                                    playDownloadedAudio(response, id);
                                }

                                public void playDownloadedAudio(File audioFile, int id) {
                                    String audioFilePath = audioFile.getAbsolutePath();
                                    playAudio(audioFilePath);
                                }
                            });
                }
            }
        }

        ((TeachFileActivity) getActivity()).registerMyTouchListener(touchListener);

        // The note button is shown only when isPoint is "1", but its click handler is attached on
        // every page.
        if (trcListBean.getIsPoint()!=null && "1".equals(trcListBean.getIsPoint())){
            //有笔记
            civNote.setVisibility(View.VISIBLE);
        }
        civNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NoteDialog dialog = new NoteDialog(getActivity());
                dialog.setNotePoint(trcListBean.getNotePoint());
                dialog.setOnDismissListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


        // Registers for the answer, page-turn and drawer events. attached is set last, so it is
        // true only once every field above is ready.
        BusProvider.getInstance().register(this);
        attached=true;
        return rootView;
    }

    /**
     * Hands the proxied URL to videoView and, unless audio drives the controls, makes its
     * MediaPlayer the one the seek bar and progress ticks drive. Playback starts in onPrepared
     * only if the page is visible, so
     * off-screen pages do not play sound.
     */
    private void playVideo() {
        String proxyUrl = LCApplication.getProxy(getActivity()).getProxyUrl(trcListBean.getFileUrl());
        videoView.start(Uri.parse(proxyUrl));
        seekbarMediacontroller.setOnSeekBarChangeListener(seekBarListener);
        seekbarMediacontroller.setMax(1000);

        // On the first call from onCreateView, audioPlayer is still null, so the video's player
        // becomes the driver. Later calls from setUserVisibleHint or onResume on a page whose
        // audio is already the driver leave it in place.
        if (audioPlayer == null || mediaPlayer != audioPlayer) {
            setMediaPlayer(videoView.getMediaPlayer());
        }
        videoView.setOnBufferingUpdateListener(TeachFileFragment.this);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                //开始渲染画面后去掉背景色
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                            return true;
                        }
                        return false;
                    }
                });

                if (getUserVisibleHint()) {
                    videoView.play();
                    tvRight.clearAnimation();
                    progressHandler.post(progressRunnable);
                }

            }
        });
        // Mirrors the audio completion: the arrows are shown with the right one blinking, the
        // video is rewound and paused, and the play icon is shown.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                llLeft.setVisibility(View.VISIBLE);
                llRight.setVisibility(View.VISIBLE);
                tvRight.startAnimation(blinkAnimation);
                //重头开始
                mp.seekTo(0);
                mp.pause();
                playing=false;
                ivPlay.setImageResource(R.mipmap.icon_play);
            }
        });
    }

    private void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * When pausing, the pending auto-hide and the progress polling are cancelled, so the controls
     * stay visible while paused. When resuming, the controls are set to hide after 2 seconds and
     * polling restarts. On a question page only the icon and the flag change.
     */
    @OnClick(R2.id.iv_play)
    public void onIvPlayClicked() {
        //切换播放/暂停键
        if (playing) {
            hideControlsHandler.removeMessages(1);
            progressHandler.removeCallbacks(progressRunnable);

            playing=false;
            ivPlay.setImageResource(R.mipmap.icon_play);
            if (mediaType==3){
                videoView.pause();
            }else if (mediaType==-10){
                audioPlayer.pause();
            }
        }else {
            hideControlsHandler.sendEmptyMessageDelayed(1, 2000);
            progressHandler.post(progressRunnable);//没有这句不走update

            playing=true;
            ivPlay.setImageResource(R.mipmap.icon_pause);
            if (mediaType==3){
                videoView.play();
                tvRight.clearAnimation();
            }else if (mediaType==-10){
                audioPlayer.start();
                tvRight.clearAnimation();
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment. The progress runnable is posted
     * and removed only through this handler.
     */
    private Handler progressHandler = new Handler();
    /**
     * Schedules the next tick at the next whole second of playback: at position 2350 ms the delay
     * is 650 ms, so the next update lands at 3000 ms. The chain ends while seeking or when the
     * player is not playing, and the callers repost it when playback resumes.
     */
    private final Runnable progressRunnable = new Runnable() {
        public void run() {
            int pos = updateProgress();
            if (!seekTracking && mediaPlayer != null && mediaPlayer.isPlaying()) {
                progressHandler.postDelayed(progressRunnable, 1000 - (pos % 1000));
            }
        }
    };
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        // Polling stops while dragging, so updateProgress does not move the thumb under the
        // finger.
        public void onStartTrackingTouch(SeekBar bar) {
            seekTracking = true;

            progressHandler.removeCallbacks(progressRunnable);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (! fromuser) {
                // We're not interested in programmatically generated changes to the progress bar's position.
                return;
            }

            // Converts the per-mille progress into milliseconds using long arithmetic: a duration
            // of 240000 ms at progress 250 seeks to 60000 ms. Seeking always resumes playback and
            // restarts the 2-second auto-hide of the controls.
            long duration = mediaPlayer.getDuration();
            long newposition = (duration * progress) / 1000L;
            mediaPlayer.seekTo((int) newposition);
            playing=true;
            ivPlay.setImageResource(R.mipmap.icon_pause);

            hideControlsHandler.removeMessages(1);
            hideControlsHandler.sendEmptyMessageDelayed(1, 2000);
            mediaPlayer.start();
            if (tvTimeCurrent != null) {
                tvTimeCurrent.setText(formatTime((int) newposition));
            }
        }

        // Refreshes the bar and the labels once with the real position, then restarts polling.
        public void onStopTrackingTouch(SeekBar bar) {
            seekTracking = false;
            updateProgress();
            progressHandler.post(progressRunnable);
        }
    };

    /**
     * Every page instance is registered on the bus, so only the visible page takes the new answer
     * state.
     */
    @Subscribe
    public void answerLearningItem(AnswerLearningItemEvent answerLearningItemEvent) {
        if (getUserVisibleHint()) {
            canTurnToNext = answerLearningItemEvent.canTurnToNext;
        }
    }

    /**
     * The event must be for this page's index (serialNo - 1) and the page must be visible. 1 goes
     * forward, subject to canTurnToNext, and -1 goes back, which is never gated.
     */
    @Subscribe
    public void turnToLeftOrRight(TurnToLeftOrRightEvent turnToLeftOrRightEvent){
        if (getUserVisibleHint() && turnToLeftOrRightEvent.currentPage == serialNo-1){
            int oritention = turnToLeftOrRightEvent.oritention;
            switch (oritention){
                case 1:
                    //左滑，后翻
                    if (canTurnToNext) {
                        goToNextPage();
                    }else {
                        ToastUtil.showShortToast("要进行完答题才可以到下一页哟！");
                    }
                    break;
                case -1:
                    //右滑，前翻
                    ((TeachFileActivity) getActivity()).setCurrentPageNo(serialNo - 2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Slides the right arrow 150 dp to the left when the drawer opens and back to 0 when it
     * closes, each over 100 ms. This runs on every registered page, visible or not.
     */
    @Subscribe
    public void changeDrawerDragerState(DrawerDragerEvent drawerDragerEvent) {
        if (drawerDragerEvent.open) {
            ObjectAnimator migrationLeftRight=ObjectAnimator.ofFloat(llRight,"translationX",-SizeUtil.dp2px(150));
            migrationLeftRight.setDuration(100);
            migrationLeftRight.start();
        } else {
            ObjectAnimator migrationLeftRight=ObjectAnimator.ofFloat(llRight,"translationX",0);
            migrationLeftRight.setDuration(100);
            migrationLeftRight.start();
        }
    }

    /**
     * Exposes the same gate that the fling, the arrow click and the page-turn event check before
     * moving forward.
     */
    public boolean getCanTurnToNext(){
        return canTurnToNext;
    }

    /**
     * Stores the latest percentage only; the seek bar shows it on the next updateProgress tick.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }
    /**
     * Going back is never gated: it asks the activity for index serialNo - 2, the page before this
     * one.
     */
    @OnClick(R2.id.ll_left)
    public void onLlLeftClicked() {
        ((TeachFileActivity)getActivity()).setCurrentPageNo(serialNo - 2);;
    }

    /**
     * Forward turns require canTurnToNext; otherwise the user gets a toast asking them to finish
     * the questions first.
     */
    @OnClick(R2.id.ll_right)
    public void onLlRightClicked() {
        if (canTurnToNext) {
            goToNextPage();
        } else {
            ToastUtil.showShortToast("要进行完答题才可以到下一页哟！");
        }
    }

    /**
     * When the activity reports serialNo as its maximum page number, the learning record is sent
     * with this page's index, the activity's learning seconds and status "0". The page then always
     * moves to index serialNo, whether or not the request succeeds.
     */
    private void goToNextPage() {
        if (((TeachFileActivity) getActivity()).isMaxPageNo(serialNo)){
            UpdateTeachingRefLearningEntity updateTeachingRefLearningEntity = new UpdateTeachingRefLearningEntity();
            updateTeachingRefLearningEntity.setCurrentPageNo(String.valueOf(serialNo - 1));
            updateTeachingRefLearningEntity.setLearningSeconds(((TeachFileActivity) getActivity()).getLearningSeconds());
            updateTeachingRefLearningEntity.setLearningStatus("0");
            updateTeachingRefLearningEntity.setTeachingRefId(teachingRefId);
            updateTeachingRefLearningEntity.setTeachingRefLearningId(teachingRefLearningId);
            updateLearningRecord(updateTeachingRefLearningEntity);
        }
        ((TeachFileActivity) getActivity()).setCurrentPageNo(serialNo);
    }

    private void updateLearningRecord(UpdateTeachingRefLearningEntity updateTeachingRefLearningEntity) {
        // Runs the request on the io scheduler and delivers the result on the main thread. Errors
        // and the response are ignored, and the subscription joins the activity's
        // compositeSubscription.
        Subscription subscription = courseService.updateTeachingRefLearning(updateTeachingRefLearningEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateTeachingRefLearningBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UpdateTeachingRefLearningBean updateTeachingRefLearningBean) {
                        handleLearningUpdate(updateTeachingRefLearningBean);
                    }

                    private void handleLearningUpdate(UpdateTeachingRefLearningBean updateTeachingRefLearningBean) {

                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    private void loadLearningItems(GetTeachingRefItemLearningInfoEntity getTeachingRefItemLearningInfoEntity) {
        // Loads the question items on the io scheduler and handles them on the main thread. The
        // subscription is added to the activity's compositeSubscription.
        Subscription subscription = courseService.getTeachingRefItemLearningInfo(getTeachingRefItemLearningInfoEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetTeachingRefItemLearningInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load blocks forward turns until an AnswerLearningItemEvent sets
                        // the flag again.
                        canTurnToNext = false;
                        ToastUtil.showShortToast("题目加载失败");
                    }

                    @Override
                    public void onNext(GetTeachingRefItemLearningInfoBean getTeachingRefItemLearningInfoBean) {
                        handleLearningInfo(getTeachingRefItemLearningInfoBean);
                    }

                    private void handleLearningInfo(GetTeachingRefItemLearningInfoBean getTeachingRefItemLearningInfoBean) {

                        itemAdapter.setList(getTeachingRefItemLearningInfoBean.getLearningItemList());

                        // An empty list leaves turning allowed. On error turning is blocked. A null
                        // or empty answer counts as unanswered, as in the adapter.
                        canTurnToNext = true;
                        // Any single unanswered item blocks the turn. For example, with three
                        // items where the second answer is "", the result is false.
                        for (GetTeachingRefItemLearningInfoBean.LearningItemListBean learningItemListBean : getTeachingRefItemLearningInfoBean.getLearningItemList()) {
                            if (learningItemListBean.getUserAnswer() == null || "".equals(learningItemListBean.getUserAnswer())) {
                                canTurnToNext = false;
                            }
                        }
                    }
                });

        ((BaseActivity) getActivity()).compositeSubscription.add(subscription);
    }

    /**
     * Splits milliseconds into h:mm:ss when there is at least one hour, and mm:ss otherwise. For
     * example, 3725000 ms gives 1:02:05 and 65000 ms gives 01:05.
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours   = minutes / 60;

        seconds = seconds % 60;
        minutes = minutes % 60;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.setLength(0);
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 根据文件地址判断是图片还是音视频
     * @param fileUrl
     */
    private String getMediaType(String fileUrl) {

        // Takes the text after the last dot and lowercases it. A URL without a dot yields the
        // whole URL, which matches nothing and is treated as an image.
        String fileUrlEx = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
        fileUrlEx = fileUrlEx.toLowerCase();

        if ("jpg".equals(fileUrlEx) || "bmp".equals(fileUrlEx) ||
                "png".equals(fileUrlEx) || "gif".equals(fileUrlEx) ||
                "jpeg".equals(fileUrlEx)) {
            return "jpg";
        } else if ("mp4".equals(fileUrlEx) || "flv".equals(fileUrlEx) ||
                "mov".equals(fileUrlEx) || "3gp".equals(fileUrlEx) ||
                "mkv".equals(fileUrlEx) || "m4a".equals(fileUrlEx)) {
            return "mp4";
        } else {
            return "jpg";
        }
    }

    /**
     * 播放离线音频
     *
     * @param audioPath
     */
    private void playAudio(String audioPath) {
        try {
            if (audioPlayer == null) {
                audioPlayer = new MediaPlayer();
            }else {
                audioPlayer.reset();
            }
            audioPlayer.setDataSource(audioPath);
            audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            audioPlayer.prepare();
            seekbarMediacontroller.setOnSeekBarChangeListener(seekBarListener);
            seekbarMediacontroller.setMax(1000);
            setMediaPlayer(audioPlayer);
            videoView.setOnBufferingUpdateListener(TeachFileFragment.this);

            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (getUserVisibleHint()) {
                        audioPlayer.start();
                        tvRight.clearAnimation();
                        progressHandler.post(progressRunnable);
                    }

                }
            });

            //播放完闪动
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    llLeft.setVisibility(View.VISIBLE);
                    llRight.setVisibility(View.VISIBLE);
                    tvRight.startAnimation(blinkAnimation);
                    //重头开始
                    mp.seekTo(0);
                    mp.pause();
                    playing=false;
                    ivPlay.setImageResource(R.mipmap.icon_play);
                }
            });

            //处理音视频播放过程中出现的异常
            audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

                    if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                        ToastUtil.showLongToast("网络服务错误");

                    } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                        if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                            ToastUtil.showLongToast("网络连接错误");
                        } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                            ToastUtil.showLongToast("网络超时");
                        }
                    }
                    Log.e("mediaError", mediaPlayer.toString() + "what:" + what + "extra:" + extra);
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongToast("音频文件播放出错");
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
            }
            mediaType = (!"1".equals(trcListBean.getContenType()) && trcListBean.getFileUrl()!=null
                    && "mp4".equals(getMediaType(trcListBean.getFileUrl()))) ? 3 : 0;
        }
    }

    /**
     * Returning true from onDown lets the detector go on to report the scrolls, flings and double
     * taps that follow.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts only if it is mostly horizontal and faster than 100 px/s. Negative
            // velocity, a finger moving left, goes forward: for example, velocityX -800 with
            // velocityY 200 turns to the next page, subject to canTurnToNext.
            if (Math.abs(velocityX) > Math.abs(velocityY) && velocityX < -100) {
                //向左滑，后翻
                if (canTurnToNext) {
                    goToNextPage();
                } else {
                    ToastUtil.showShortToast("要进行完答题才可以到下一页哟！");
                }
                return true;
            } else if (Math.abs(velocityX) > Math.abs(velocityY) && velocityX > 100) {
                //向右滑，前翻
                ((TeachFileActivity) getActivity()).setCurrentPageNo(serialNo - 2);
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Only the visible media page reacts. Because e1 is the down event of the gesture, its
            // side of the screen fixes the mode for the whole drag, and horizontal-dominant events
            // keep the current mode.
            if(getUserVisibleHint() && (mediaType==3 || mediaType==-10)){
                float mOldX = e1.getX();
                if (Math.abs(distanceY) > Math.abs(distanceX) && mOldX > viewWidth / 2) {
                    //音量滑动，音乐音量
                    rlVolume.setVisibility(View.VISIBLE);
                    rlBright.setVisibility(View.GONE);
                    gestureMode = 101;

                } else if (Math.abs(distanceY) > Math.abs(distanceX) && mOldX < viewWidth / 2) {
                    //亮度滑动
                    rlBright.setVisibility(View.VISIBLE);
                    rlVolume.setVisibility(View.GONE);
                    gestureMode = 102;
                }
                if (gestureMode == 101) {
                    //声音大小
                    currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前值
                    if (Math.abs(distanceY) > Math.abs(distanceX)) {
                        // GestureDetector reports distanceY as the previous Y minus the current Y,
                        // so dragging up is positive. Each event that moves at least 5 px
                        // vertically changes the volume by one step: with maxVolume 15, going from
                        // 7 to 8 shows 53%.
                        if (distanceY >= 5) {
                            //大于一格,增加
                            if (currentVolume < maxVolume) {
                                currentVolume += 1;
                            }
                            ivVolume.setImageResource(R.mipmap.icon_volume);
                        } else if (distanceY <= -5) {
                            //大于一格,减少
                            if (currentVolume > 0) {
                                currentVolume -= 1;
                                if (currentVolume == 0) {
                                    ivVolume.setImageResource(R.mipmap.icon_mute);
                                }
                            }
                        }
                        int percentageVolume = (currentVolume * 100) / maxVolume;
                        tvVolumePercentage.setText(percentageVolume + "%");
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                    }
                } else if (gestureMode == 102) {
                    ivBright.setImageResource(R.mipmap.icon_bright);

                    // A value of -1 means the window follows the system brightness and is treated
                    // as full brightness. Values of 0.3 or less are lifted to 0.3 first.
                    float brightness = getActivity().getWindow().getAttributes().screenBrightness;
                    if (brightness == -1) {
                        // 在一开始，亮度为系统亮度，值为-1
                        brightness = 1;
                    }else if (brightness <= 0.3f) {
                        brightness = 0.3f;
                    }
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    // Adds the drag as a fraction of the view height and clamps the result to the
                    // range 0.3 to 1.0. With a height of 1800 px, an 18 px drag adds 0.01.
                    lp.screenBrightness = brightness + distanceY / viewHeight;
                    if (lp.screenBrightness > 1.0f) {
                        lp.screenBrightness = 1.0f;
                    }else if (lp.screenBrightness < 0.3f) {
                        lp.screenBrightness = 0.3f;
                    }
                    getActivity().getWindow().setAttributes(lp);

                    // The percentage is truncated, so 0.555 shows as 55%.
                    float percentageBright = lp.screenBrightness * 100;
                    int intPercentageBright = (int) percentageBright;
                    tvBrightPercentage.setText(intPercentageBright + "%");
                }
            }
            // Returning false means scrolls are not consumed here, so the touch listeners' return
            // value depends only on the other gestures.
            return false;
        }


        /**
         * Uses the same toggle as the play button: pausing keeps the controls on screen, and
         * resuming hides them after 2 seconds and restarts polling.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            //切换播放/暂停键
            if (playing) {
                hideControlsHandler.removeMessages(1);
                progressHandler.removeCallbacks(progressRunnable);

                playing=false;
                ivPlay.setImageResource(R.mipmap.icon_play);
                if (mediaType==3){
                    videoView.pause();
                }else if (mediaType==-10){
                    audioPlayer.pause();
                }
            }else {
                hideControlsHandler.sendEmptyMessageDelayed(1, 2000);
                progressHandler.post(progressRunnable);//没有这句不走update

                playing=true;
                ivPlay.setImageResource(R.mipmap.icon_pause);
                if (mediaType==3){
                    videoView.play();
                    tvRight.clearAnimation();
                }else if (mediaType==-10){
                    audioPlayer.start();
                    tvRight.clearAnimation();
                }
            }
            return super.onDoubleTap(e);
        }
    }

    /**
     * Receives every touch the activity forwards, but pages that are not visible decline at once.
     * A touch strictly inside the note button, play button, media controller or either arrow,
     * compared in screen coordinates, returns false so that view handles it. Any other ACTION_DOWN
     * toggles the controls and the arrows, and the activity's own onTouchEvent result is returned.
     */
    TeachFileActivity.MyTouchListener touchListener = new TeachFileActivity.MyTouchListener() {
        @Override

        public boolean onTouchEvent(MotionEvent event) {
            //判断点击的控件
            if (!getUserVisibleHint()) {
                return false;
            }

            int coordinate[]=new int[2];
            civNote.getLocationOnScreen(coordinate);
            int coordinateIvPlay[]=new int[2];
            ivPlay.getLocationOnScreen(coordinateIvPlay);
            int coordinateMediacontroller[]=new int[2];
            llMediacontroller.getLocationOnScreen(coordinateMediacontroller);
            int coordinateLeft[]=new int[2];
            llLeft.getLocationOnScreen(coordinateLeft);
            int coordinateRight[]=new int[2];
            llRight.getLocationOnScreen(coordinateRight);

            if ((coordinate[0]<event.getRawX() && event.getRawX()<coordinate[0]+civNote.getWidth()
                    && coordinate[1]<event.getRawY() && event.getRawY()<coordinate[1]+civNote.getHeight())
                    || (coordinateIvPlay[0]<event.getRawX() && event.getRawX()<coordinateIvPlay[0]+ivPlay.getWidth()
                    && coordinateIvPlay[1]<event.getRawY() && event.getRawY()<coordinateIvPlay[1]+ivPlay.getHeight())
                    || (coordinateMediacontroller[0]<event.getRawX() && event.getRawX()<coordinateMediacontroller[0]+llMediacontroller.getWidth()
                    && coordinateMediacontroller[1]<event.getRawY() && event.getRawY()<coordinateMediacontroller[1]+llMediacontroller.getHeight())
                    || (coordinateLeft[0]<event.getRawX() && event.getRawX()<coordinateLeft[0]+llLeft.getWidth()
                    && coordinateLeft[1]<event.getRawY() && event.getRawY()<coordinateLeft[1]+llLeft.getHeight())
                    || (coordinateRight[0]<event.getRawX() && event.getRawX()<coordinateRight[0]+llRight.getWidth()
                    && coordinateRight[1]<event.getRawY() && event.getRawY()<coordinateRight[1]+llRight.getHeight())) {
                return false;
            }else {
                //调节视频播放条
                if (event.getAction() == MotionEvent.ACTION_DOWN && (mediaType==3 || mediaType==-10)) {
                    // While paused, a tap never hides the play button or the controller; they only
                    // hide, and schedule auto-hiding, while playing is true.
                    if (ivPlay.getVisibility() == View.VISIBLE) {
                        if (playing) {
                            //按下播放按钮的隐藏如果暂停了始终显示
                            ivPlay.setVisibility(View.GONE);
                        }
                    } else {
                        ivPlay.setVisibility(View.VISIBLE);
                        if (playing) {
                            //按下播放按钮显示如果暂停了始终显示
                            hideControlsHandler.removeMessages(1);
                            hideControlsHandler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }
                    if (llMediacontroller.getVisibility() == View.VISIBLE) {
                        if (playing) {
                            //拖动条隐藏
                            progressHandler.removeCallbacks(progressRunnable);
                            llMediacontroller.setVisibility(View.GONE);
                        }
                    } else {
                        llMediacontroller.setVisibility(View.VISIBLE);
                        if (playing) {
                            //拖动条出现
                            progressHandler.post(progressRunnable);//没有这句不走update
                            hideControlsHandler.removeMessages(1);
                            hideControlsHandler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }

                }

                //基础屏幕点击事件
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The arrows toggle on every tap outside the buttons. When shown, they hide
                    // again after 2 seconds unless another tap hides them first.
                    if (llLeft.getVisibility() == View.VISIBLE) {
                        llLeft.setVisibility(View.GONE);
                        llRight.setVisibility(View.GONE);
                    } else {
                        llLeft.setVisibility(View.VISIBLE);
                        llRight.setVisibility(View.VISIBLE);
                        hideLeftRightHandler.removeMessages(1);
                        hideLeftRightHandler.sendEmptyMessageDelayed(1, 2000);
                    }
                }
                return getActivity().onTouchEvent(event);
            }

        }
    };

    /**
     * Handles message 1, which the toggles and the seek bar post with a 2-second delay to hide the
     * play button and the controller. The null checks cover a message that arrives after the views
     * are unbound.
     */
    private HideControlsHandler hideControlsHandler=new HideControlsHandler();
    private class HideControlsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (ivPlay!=null) {
                ivPlay.setVisibility(View.GONE);
            }
            if (llMediacontroller!=null) {
                llMediacontroller.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Hides both arrows when its delayed message 1 arrives. Only the touch listener posts to it,
     * and it also checks that the views are still bound.
     */
    private HideLeftRightHandler hideLeftRightHandler=new HideLeftRightHandler();
    private class HideLeftRightHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            if (llLeft!=null && llRight!=null) {
                llLeft.setVisibility(View.GONE);
                llRight.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns the playback position in milliseconds, or 0 with nothing updated when there is no
     * player or a seek is in progress. For example, position 30000 of duration 120000 gives
     * progress 250, and bufferPercent 40 gives secondary progress 400. A duration of 0 or less
     * leaves the primary progress unchanged.
     */
    private int updateProgress() {
        if (mediaPlayer==null || seekTracking) {
            return 0;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();

        if (seekbarMediacontroller != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekbarMediacontroller.setProgress( (int) pos);
            }
            int percent = bufferPercent;
            seekbarMediacontroller.setSecondaryProgress(percent * 10);
        }

        if (tvTime != null) {
            tvTime.setText(formatTime(duration));
        }
        if (tvTimeCurrent != null) {
            tvTimeCurrent.setText(formatTime(position));
        }
        return position;
    }

    /**
     * Only the visible page resumes. A video page reloads its source through playVideo because
     * onPause released the video's player, while audio resumes from where it was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (videoView!=null){
                if (trcListBean.getFileUrl()!=null && "mp4".equals(getMediaType(trcListBean.getFileUrl()))) {
                    playVideo();
                }
            }

            if (audioPlayer!=null){
                audioPlayer.start();
                tvRight.clearAnimation();
            }
            if (videoView!=null || audioPlayer!=null){
                progressHandler.post(progressRunnable);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the visible page is paused. The video's player is stopped and released, so onResume
        // must reload it. Audio is only paused, and the controls are reset and hidden as in
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            if (videoView!=null || audioPlayer!=null){
                progressHandler.removeCallbacks(progressRunnable);
            }
            if (videoView != null && videoView.getMediaPlayer() != null) {

                videoView.getMediaPlayer().stop();
                videoView.getMediaPlayer().release();
            }

            if (audioPlayer !=null){
                audioPlayer.pause();
            }
            if (ivPlay!=null) {
                ivPlay.setVisibility(View.GONE);
                playing=true;
                ivPlay.setImageResource(R.mipmap.icon_pause);
            }
            if (llMediacontroller!=null) {
                llMediacontroller.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // attached is cleared first so that downloads finishing from now on are ignored. Both
        // players are then released and the bus and activity listeners are removed, and the views
        // are unbound last.
        attached=false;
        BusProvider.getInstance().unregister(this);

        if (audioPlayer!=null){
            audioPlayer.reset();
            audioPlayer.release();
            audioPlayer=null;
        }
        if (videoView!=null){
            videoView.release();
        }
        if (audioPlayer!=null || videoView!=null){
            progressHandler.removeCallbacks(progressRunnable);
        }
        ((TeachFileActivity) getActivity()).unRegisterMyTouchListener(touchListener);
        unbinder.unbind();
    }
}
