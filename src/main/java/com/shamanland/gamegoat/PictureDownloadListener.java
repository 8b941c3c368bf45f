package com.shamanland.gamegoat;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

public final class PictureDownloadListener implements DialogInterface.OnClickListener {

    public final String fileName;
    public final String url;
    public final StorePictureHandler host;

    public PictureDownloadListener(final StorePictureHandler activity,
                                   final String url,
                                   final String fileName) {
        this.host = activity;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // "download" is the value of Context.DOWNLOAD_SERVICE.
        DownloadManager downloadManager = (DownloadManager) host.context.getSystemService("download");
        try {
            String link = this.url;
            String name = this.fileName;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
            // Saves under the public Pictures directory with fileName as given.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, name);
            AdUtil util = AdServices.INSTANCE.util;
            request.allowScanningByMediaScanner();
            // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED. The notification stays after the download
            // completes.
            request.setNotificationVisibility(1);
            downloadManager.enqueue(request);
        } catch (IllegalStateException e) {
            host.showError("Could not store picture.");
        }
    }
}
