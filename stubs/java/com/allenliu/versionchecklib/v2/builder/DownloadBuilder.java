/*
 * Chained setters only store values, and all of them are read when executeMission runs, so
 * request(listener) has to be called first: both the success path and the failure path call that
 * listener on the main thread. Params are URL-encoded in insertion order. Any answer other than
 * 200 reaches onRequestVersionFailure as "HTTP " plus the status code, and a null notice from the
 * listener shows no dialog.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Replacement for the version-check library's request and download builder. executeMission GETs
 * the request URL with its params on a worker thread, hands the body to the listener on the main
 * thread, and shows the update notice it returns in a dialog whose button opens the download URL
 * (ACTION_VIEW; the system downloads it, so forcing a new download changes nothing here). With a
 * forced-update listener the dialog has no "later" button and leaving it calls the listener.
 */
public class DownloadBuilder {
    private String requestUrl;
    private HttpParams requestParams = new HttpParams();
    private RequestVersionListener requestVersionListener;
    private ForceUpdateListener forceUpdateListener;
    private boolean forceRedownload;

    public DownloadBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        this.requestVersionListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final String body = requestBody();
                main.post(() -> {
                    UIData uiData = requestVersionListener.onRequestVersionSuccess(body);
                    if (uiData != null) {
                        showDialog(context, uiData);
                    }
                });
            } catch (IOException e) {
                main.post(() -> requestVersionListener.onRequestVersionFailure(e.getMessage()));
            }
        }).start();
    }

    private String requestBody() throws IOException {
        StringBuilder url = new StringBuilder(requestUrl);
        char separator = requestUrl.contains("?") ? '&' : '?';
        for (Map.Entry<String, Object> param : requestParams.entrySet()) {
            url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            separator = '&';
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private void showDialog(final Context context, final UIData uiData) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setPositiveButton("立即更新", (d, which) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uiData.downloadUrl))));
        if (forceUpdateListener == null) {
            dialog.setNegativeButton("以后再说", null);
        } else {
            dialog.setOnCancelListener(d -> forceUpdateListener.onShouldForceUpdate());
        }
        dialog.show();
    }
}
