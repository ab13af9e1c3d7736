package com.fenvonia.extra.constant;

import android.os.Environment;

/**
 * Addresses and folders the whole app uses.
 */
public class BaseConstant {
    /**
     * The server's address, ending in "/"; every service path is relative to it. A setting: the
     * system property "learnclan.baseUrl" (the start and the tests point it at the server
     * replacement).
     */
    public static final String BASE_URL = System.getProperty("learnclan.baseUrl", "http://localhost:8080/");

    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LearningClan";

    // 下载文件的存放目录
    public static final String FILE_DOWNLOAD_PATH = ROOT_PATH + "/Download/";

    // 课件音频等资源的存放目录
    public static final String SOURCE_PATH = ROOT_PATH + "/Source/";

    // 安装包的存放目录
    public static final String APK_PATH = ROOT_PATH + "/Apk";
}
