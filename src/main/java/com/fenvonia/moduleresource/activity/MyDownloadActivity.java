/*
 * Lists the files in the app's download folder in five groups (photos, documents, video, audio,
 * other). A five-column row of type tiles shows each group's count, and a list below it shows the
 * chosen group's file names. The folder is scanned once storage permission is held.
 * checkPermission runs before the tiles exist, so a first scan feeds the counts that onCreate
 * builds, while a scan after a later grant goes through refreshTypes. Tapping a tile swaps the
 * list through selectType and records its index in currentType, which then decides how a tapped
 * item is opened.
 */
package com.fenvonia.moduleresource.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvonia.extra.BaseActivity;
import com.fenvonia.extra.constant.BaseConstant;
import com.fenvonia.extra.util.FileUtil;
import com.fenvonia.librarycommon.lisenter.OnRecyclerItemClickListener;
import com.fenvonia.moduleresource.R;
import com.fenvonia.moduleresource.R2;
import com.fenvonia.moduleresource.adapter.MyDownloadAdapter;
import com.fenvonia.moduleresource.adapter.MyDownloadContentAdapter;
import com.fenvonia.moduleresource.bean.MyDownloadTypeBean;
import com.fenvonia.moduleresource.dialog.MyDownloadPhotoViewDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/resource/MyDownloadActivity")
public class MyDownloadActivity extends BaseActivity {

    @BindView(R2.id.tb_my_download)
    Toolbar tbMyDownload;
    @BindView(R2.id.rv_my_download_type)
    RecyclerView rvMyDownloadType;
    @BindView(R2.id.rv_my_download_content)
    RecyclerView rvMyDownloadContent;

    private MyDownloadAdapter typeAdapter;
    private GridLayoutManager typeLayoutManager;
    /**
     * Five tile beans in the fixed order photos, documents, video, audio, other; indexes 0–4 here
     * match currentType and the index passed to selectType.
     */
    private List<MyDownloadTypeBean> typeList = new ArrayList<>();

    private MyDownloadContentAdapter contentAdapter;
    private LinearLayoutManager contentLayoutManager;
    /**
     * These lists hold bare file names, not full paths, as scanDownloadFolder adds them from the
     * folder listing.
     */
    private List<String> photoPaths = new ArrayList<>();// 图片
    private List<String> docPaths = new ArrayList<>();// 文档
    private List<String> videoPaths = new ArrayList<>();// 视频
    private List<String> audioPaths = new ArrayList<>();// 音频
    private List<String> otherPaths = new ArrayList<>();// 其他

    /**
     * The same 0–4 index as typeList; the content click handler opens items in the photo viewer
     * only when it is 0.
     */
    private int currentType = 0;// 当前选中的类型

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_download);

        ButterKnife.bind(this);

        tbMyDownload.setTitle("我的下载");
        setSupportActionBar(tbMyDownload);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        typeAdapter = new MyDownloadAdapter(this);
        // Five columns, so each of the five type tiles takes one span and they fit on a single
        // row.
        typeLayoutManager = new GridLayoutManager(this, 5);

        rvMyDownloadType.setAdapter(typeAdapter);
        rvMyDownloadType.setLayoutManager(typeLayoutManager);

        contentAdapter = new MyDownloadContentAdapter(this);
        contentLayoutManager = new LinearLayoutManager(this);

        rvMyDownloadContent.setAdapter(contentAdapter);
        rvMyDownloadContent.setLayoutManager(contentLayoutManager);

        // 申请存储权限
        checkPermission();

        // 添加下载类型
        typeList.add(new MyDownloadTypeBean(R.mipmap.photo, "图片", String.valueOf(photoPaths.size()), true));
        // Counts are read at this point. When permission was already held, the scan has already
        // finished because scanDownloadFolder joins its thread; otherwise they stay 0 until
        // refreshTypes runs after the grant.
        typeList.add(new MyDownloadTypeBean(R.mipmap.doc, "文档", String.valueOf(docPaths.size()), false));
        typeList.add(new MyDownloadTypeBean(R.mipmap.mp4, "视频", String.valueOf(videoPaths.size()), false));
        typeList.add(new MyDownloadTypeBean(R.mipmap.mp3, "音频", String.valueOf(audioPaths.size()), false));
        typeList.add(new MyDownloadTypeBean(R.mipmap.unknown, "其他", String.valueOf(otherPaths.size()), false));

        // Only the photo tile starts selected, so the content list starts with photoPaths,
        // matching the initial currentType of 0.
        typeAdapter.setList(typeList);
        contentAdapter.setList(photoPaths);

        /**
         * 点击下载类型
         */
        rvMyDownloadType.addOnItemTouchListener(new OnRecyclerItemClickListener(rvMyDownloadType) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (vh instanceof MyDownloadAdapter.MyDownloadViewHolder) {
                    // Matches on the holder's label text, so these cases must equal the names
                    // given to the MyDownloadTypeBean entries; an unmatched label does nothing.
                    switch (((MyDownloadAdapter.MyDownloadViewHolder) vh).myDownloadType) {
                        case "图片":
                            selectType(0, photoPaths);
                            // currentType is set after the list is swapped; the content click
                            // handler reads it to decide how to open an item.
                            currentType = 0;
                            break;
                        case "文档":
                            selectType(1, docPaths);
                            currentType = 1;
                            break;
                        case "视频":
                            selectType(2, videoPaths);
                            currentType = 2;
                            break;
                        case "音频":
                            selectType(3, audioPaths);
                            currentType = 3;
                            break;
                        case "其他":
                            selectType(4, otherPaths);
                            currentType = 4;
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        /**
         * 点击下载内容
         */
        rvMyDownloadContent.addOnItemTouchListener(new OnRecyclerItemClickListener(rvMyDownloadContent) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (vh instanceof MyDownloadContentAdapter.MyDownloadContentViewHolder) {
                    MyDownloadContentAdapter.MyDownloadContentViewHolder contentViewHolder =
                            ((MyDownloadContentAdapter.MyDownloadContentViewHolder) vh);
                    // Photos open in a viewer dialog that gets the whole photo list and starts at
                    // the tapped position; every other kind opens a single file by its name
                    // through FileUtil.
                    if (currentType == 0) {
                        MyDownloadPhotoViewDialog dialog = new MyDownloadPhotoViewDialog(MyDownloadActivity.this);
                        dialog.setPathList(photoPaths);
                        dialog.setCurrentItem(contentViewHolder.position);
                        dialog.build();
                        dialog.show();
                    } else {
                        FileUtil.openFile(contentViewHolder.myDownloadContent);
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

    }

    /**
     * 扫描文件存储目录
     */
    private void scanDownloadFolder(){
        final String path = BaseConstant.FILE_DOWNLOAD_PATH;
        final File folder = new File(path);
        try {
            // Creates the folder when it is missing, so a first run lists an empty directory and
            // adds nothing.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // The listing runs on a new thread, but join blocks the caller until it ends, so the
            // lists are complete and visible to the calling thread when the method returns.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = folder.listFiles();
                    // listFiles returns null when the path is not a readable directory; in that
                    // case nothing is added.
                    if (files != null) {
                        for (File file : files) {
                            String fileType = getFileType(file.getName());
                            // The case labels match the strings getFileType returns, so each file
                            // name lands in exactly one list.
                            switch (fileType) {
                                case "photo":
                                    photoPaths.add(file.getName());
                                    break;
                                case "doc":
                                    docPaths.add(file.getName());
                                    break;
                                case "mp4":
                                    videoPaths.add(file.getName());
                                    break;
                                case "mp3":
                                    audioPaths.add(file.getName());
                                    break;
                                case "unknown":
                                    otherPaths.add(file.getName());
                                    break;
                            }
                        }
                    }
                }
            });
            thread.start();
            thread.join();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择类型
     */
    private void selectType(int index, List list) {
        // 设置类型item是否被选中
        for (int i = 0; i < typeList.size(); i++) {
            // Marks only the tile at index as selected, then hands both lists to their adapters;
            // an index outside 0–4 leaves every tile unselected.
            if (i == index) {
                typeList.get(i).setSelected(true);
            } else {
                typeList.get(i).setSelected(false);
            }
        }
        typeAdapter.setList(typeList);

        contentAdapter.setList(list);
    }


    /**
     * 扫描后刷新类型数量和当前列表
     */
    private void refreshTypes() {
        // Rebuilds all five beans with fresh counts and no selection; selectType then marks the
        // tile for currentType, so the user's choice survives the rescan.
        typeList.set(0, new MyDownloadTypeBean(R.mipmap.photo, "图片", String.valueOf(photoPaths.size()), false));
        typeList.set(1, new MyDownloadTypeBean(R.mipmap.doc, "文档", String.valueOf(docPaths.size()), false));
        typeList.set(2, new MyDownloadTypeBean(R.mipmap.mp4, "视频", String.valueOf(videoPaths.size()), false));
        typeList.set(3, new MyDownloadTypeBean(R.mipmap.mp3, "音频", String.valueOf(audioPaths.size()), false));
        typeList.set(4, new MyDownloadTypeBean(R.mipmap.unknown, "其他", String.valueOf(otherPaths.size()), false));
        // Picks the list for currentType; 0, or any value outside 1–4, yields photoPaths.
        List<String> current = currentType == 1 ? docPaths : currentType == 2 ? videoPaths
                : currentType == 3 ? audioPaths : currentType == 4 ? otherPaths : photoPaths;
        selectType(currentType, current);
    }

    /**
     * 根据文件名判断文件类型
     */
    private String getFileType(String fileName) {
        String fileType;
        // Takes the text after the last dot, lowercased, so "Cat.JPG" gives "jpg" and photo. A
        // name with no dot has lastIndexOf -1, so the whole name becomes the suffix: "readme" is
        // unknown.
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();// 后缀
        if ("jpg".equals(suffix) || "bmp".equals(suffix) || "png".equals(suffix)
                || "gif".equals(suffix) || "jpeg".equals(suffix)) {
            fileType = "photo";
        } else if ("txt".equals(suffix) || "pdf".equals(suffix) || "ppt".equals(suffix)
                || "pptx".equals(suffix) || "pps".equals(suffix) || "ppsx".equals(suffix)
                || "xls".equals(suffix) || "xlsx".equals(suffix) || "doc".equals(suffix)
                || "docx".equals(suffix)) {
            fileType = "doc";
        } else if ("mp4".equals(suffix) || "flv".equals(suffix) || "mov".equals(suffix)
                || "3gp".equals(suffix) || "mkv".equals(suffix)) {
            fileType = "mp4";
        } else if ("mp3".equals(suffix) || "aac".equals(suffix) || "ogg".equals(suffix)
                || "m4a".equals(suffix)) {
            fileType = "mp3";
        } else {
            // Any suffix not listed above is unknown, including the empty suffix of a name that
            // ends in a dot.
            fileType = "unknown";
        }
        return fileType;
    }

    /**
     * Request code 101 ties this method to the permission result: EasyPermissions calls it again
     * once that request is granted.
     */
    @AfterPermissionGranted(101)
    private void checkPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // On the first call from onCreate, typeList is still empty, so only the scan runs here.
        if (EasyPermissions.hasPermissions(this, perms)) {
            scanDownloadFolder();
            // From the grant callback the type row already exists, so its counts and lists are
            // refreshed here.
            if (!typeList.isEmpty()) {
                refreshTypes();
            }
        } else {
            // Shows the rationale and asks for the permission; nothing is scanned until the grant
            // calls this method again.
            EasyPermissions.requestPermissions(this, "请允许写入外部存储", 101, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets @AfterPermissionGranted re-run checkPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
