/*
 * Downloads a file over HTTP on a worker thread, saves it as "<title>.apk" under
 * AppConfig.downloadPath and shows its progress in a notification. The URL and title come from the
 * "download_url" and "title" extras of the start or bind intent. A bound client gets a
 * DownloadBinder, sets a callback on it and then calls startDownload. On success the file reaches
 * the callback on the main thread and the service stops itself; on any exception the notification
 * shows failure and the service also stops.
 */
package com.valrino.live.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.valrino.live.R;
import com.valrino.live.callback.ObjectCallback;
import com.valrino.live.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包，通知栏显示进度，下载完成后把文件交给回调
 */
public class DownloadService extends Service {
    /**
     * A fixed id makes every update replace the same notification instead of adding a new one.
     */
    private static final int NOTIFICATION_ID = 3;

    private String downloadUrl;
    private String title;
    private ObjectCallback callback;
    /**
     * download() runs on a background thread, so the completion callback is posted to the main
     * looper through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public class DownloadBinder extends Binder {

        public void setCallback(ObjectCallback callback) {
            DownloadService.this.callback = callback;
        }

        /**
         * Each call starts a new thread. downloadUrl and title must already be filled in, which
         * onBind does before it returns this binder.
         */
        public void startDownload() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            }).start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        readExtras(intent);
        // The system does not restart this service on its own after the process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        readExtras(intent);
        return new DownloadBinder();
    }

    /**
     * A null intent leaves the earlier URL and title in place.
     */
    private void readExtras(Intent intent) {
        if (intent != null) {
            downloadUrl = intent.getStringExtra("download_url");
            title = intent.getStringExtra("title");
        }
    }

    private void download() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(title)
                .setContentText("正在下载")
                .setProgress(100, 0, false);
        manager.notify(NOTIFICATION_ID, builder.build());
        File dir = new File(AppConfig.downloadPath);
        dir.mkdirs();
        // The title also serves as the file name, so two downloads with the same title write to
        // the same file.
        final File file = new File(dir, title + ".apk");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                // A non-2xx response is closed and turned into an exception, so the catch block
                // below shows it as a failed download.
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            try (InputStream input = response.body().byteStream();
                 FileOutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    done += read;
                    // Percent is computed only when the length is known, because contentLength()
                    // is -1 otherwise and the bar then stays at 0. For example, 3,000,000 of
                    // 12,000,000 bytes gives 25. The notification is re-sent only when the
                    // whole-number percent changes, so there are at most about 100 updates.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        builder.setProgress(100, percent, false);
                        manager.notify(NOTIFICATION_ID, builder.build());
                    }
                }
            }
            builder.setContentText("下载完成").setProgress(0, 0, false);
            manager.notify(NOTIFICATION_ID, builder.build());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onData(file);
                    }
                    // stopSelf runs on the main thread after the file has been handed to the
                    // callback.
                    stopSelf();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            builder.setContentText("下载失败").setProgress(0, 0, false);
            manager.notify(NOTIFICATION_ID, builder.build());
            stopSelf();
        }
    }
}
