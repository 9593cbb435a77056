/*
 * Two independent static helpers. $hasUpdate is true only when the server's version code is
 * strictly greater than the installed one, so an equal code means no update.
 */
package com.melvaza.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import fine.device.DeviceInfo;
import fine.toast.MyToast;

/**
 * 版本比较与新版本 apk 的下载（系统 DownloadManager 下载，完成后点通知栏安装）
 */
public class UpdateManager {

    public static boolean $hasUpdate(int serverVersionCode) {
        return serverVersionCode > DeviceInfo.getVersionCode();
    }

    public static void $download(Activity context, String apkUrl) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The apk is saved as update.apk in this app's external files directory for downloads. The
        // notification stays up during the download and remains after it completes.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        MyToast.show("正在下载新版本");
    }
}
