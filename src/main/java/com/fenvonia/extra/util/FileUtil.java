package com.fenvonia.extra.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.fenvonia.extra.LCApplication;
import com.fenvonia.extra.constant.BaseConstant;

import java.io.File;

/**
 * Downloaded files are kept under BaseConstant's folders, named after the last "/" segment of
 * their address.
 */
public class FileUtil {

    /**
     * The folder the update's installation package is downloaded into, made if missing.
     */
    public static File getAPKUpdateDir(Context context) {
        File dir = new File(BaseConstant.APK_PATH);
        dir.mkdirs();
        return dir;
    }

    /**
     * The downloaded file for an address or a bare file name.
     */
    public static File getFileName(String url) {
        return new File(BaseConstant.FILE_DOWNLOAD_PATH, url.substring(url.lastIndexOf("/") + 1));
    }

    public static boolean isSourceExist(String url) {
        return new File(getSourceFileName(url)).exists();
    }

    public static String getSourceFileName(String url) {
        return BaseConstant.SOURCE_PATH + url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Opens the downloaded file with an app that shows its type.
     */
    public static void openFile(String url) {
        Context context = LCApplication.getInstance();
        File file = getFileName(url);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(intent, "打开文件").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            ToastUtil.showShortToast("没有可以打开该文件的应用");
        }
    }
}
