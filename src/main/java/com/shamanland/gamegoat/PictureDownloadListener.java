/*
 * Dialog click handler that queues a system download of the picture at url into the public
 * Pictures directory under fileName. Media scanning is enabled on the request.
 */
package com.shamanland.gamegoat;

import android.app.DownloadManager;
import android.content.Context;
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
        // The dialog and the button that was pressed are ignored, so any click enqueues the
        // download.
        DownloadManager downloadManager = (DownloadManager) host.context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
            request.allowScanningByMediaScanner();
            // The notification stays after the download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadManager.enqueue(request);
        } catch (IllegalStateException e) {
            host.showError("Could not store picture.");
        }
    }
}
