/*
 * Downloads a package from the URL in the "update_service" extra on the IntentService worker
 * thread, which handles intents one at a time. It saves the file under a fixed name in
 * FileUtil.getAPKUpdateDir and reports progress in notification id 0. When the download finishes,
 * the file is made world-readable with chmod 644 and the package installer is launched. On failure
 * it logs, posts a failure notification and deletes the partial file. The streams and connection
 * are closed in finally.
 */
package com.fenvonia.libraryapp.updateapk;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.fenvonia.extra.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载更新安装包并启动安装
 */
public class DownloadService extends IntentService {
    /**
     * Both fields are rebuilt at the start of every onHandleIntent, and updateProgress relies on
     * them, so it works only during a download.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        //初始化
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationBuilder = new NotificationCompat.Builder(this);
        // Title and small icon come from the application's own label resource and icon.
        String appName = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        notificationBuilder.setContentTitle(appName).setSmallIcon(icon);

        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        File file = null;
        try {
            //创建url,建立http连接
            conn = (HttpURLConnection) new URL(intent.getStringExtra("update_service")).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(1000 * 10);
            conn.setReadTimeout(1000 * 10);
            conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            conn.setRequestProperty("Charset", "UTF-8");
            // Asking for identity encoding keeps the body uncompressed, so the content length
            // matches the bytes counted in the loop.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            //获取文件长度
            long currentBytes = 0;
            // getContentLength returns -1 when the server sends no length. The progress expression
            // then keeps the previous value of 0, so no progress updates are posted.
            long fileSize = conn.getContentLength();
            //提取文件,获取输入流
            inputStream = conn.getInputStream();
            //存储目录
            File parentDir = FileUtil.getAPKUpdateDir(this);
            //存储文件
            file = new File(parentDir, "学习部落_v1.0.29.apk");
            if (!file.exists()) {
                // FileOutputStream truncates an existing file, so an old package at this name is
                // overwritten from the start.
                file.createNewFile();
            }
            //字节数组,每次缓冲10kb
            outputStream = new FileOutputStream(file);
            byte[] buf = new byte[1024 * 10];
            int index = 0;
            int indexOld = 0;
            while ((index = inputStream.read(buf)) != -1) {
                currentBytes += index;
                outputStream.write(buf, 0, index);
                //更新进度
                int progress = fileSize > 0 ? (int) (currentBytes * 100 / fileSize) : indexOld;
                // Notifying only when the whole percentage changes keeps updates to at most about
                // 100, rather than one per 10 KB read.
                if (progress != indexOld) {
                    updateProgress(progress);
                }
                indexOld = progress;
            }
            notificationBuilder.setContentText("下载成功,点击安装")
                    .setProgress(0, 0, false);

            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            String[] command = { "chmod","644",file.toString()};
            Process chmod = new ProcessBuilder(command).start();
            try {
                chmod.waitFor();
            } finally {
                chmod.destroy();
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
            Notification notification = notificationBuilder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(0, notification);
            // cancelAll clears every notification of this app, including the one just posted, as
            // the installer is about to open.
            notificationManager.cancelAll();
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(getApplication().getApplicationContext(),
                        "com.fenvonia.learnclanmobile.fileProvider", file);
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(file);
            }
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(installIntent);
        } catch (Exception e) {
            // Any failure replaces notification 0 with the failure text and deletes the partly
            // written file, so the fixed file name is not left holding a truncated package.
            Log.e("DownloadService", "download apk file error", e);
            notificationBuilder.setContentText("下载失败")
                    .setProgress(0, 0, false);
            notificationManager.notify(0, notificationBuilder.build());
            if (file != null)
                file.delete();
        } finally {
            // Each close has its own try, so a failure closing one stream does not skip the other
            // close or the disconnect.
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null)
                conn.disconnect();
        }
    }

    /**
     * Replaces notification 0 with a determinate 0–100 bar. Each update swaps in a new empty
     * content intent through FLAG_CANCEL_CURRENT.
     */
    private void updateProgress(int progress) {
        //通知栏进度改变
        notificationBuilder.setContentText("正在下载:" + progress + "%")
                .setProgress(100, progress, false);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }
}
