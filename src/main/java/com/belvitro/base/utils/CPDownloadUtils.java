/*
 * download builds an OkHttp request and enqueues it on one shared client, made on first use. The
 * response body is streamed to the file in 8 KB chunks, with a percentage reported after each
 * chunk when the length is known. The outcome goes to onDownloadSuccess with the absolute path, or
 * to onDownloadFailed with a message.
 */
package com.belvitro.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp. The listener is called on OkHttp's worker thread, not the main
 * thread.
 */
public class CPDownloadUtils {

    /**
     * Made once by getClient and then shared by every download.
     */
    private static OkHttpClient okHttpClient;

    public interface OnDownloadListener {
        /**
         * @param localUrl path of the saved file
         */
        void onDownloadSuccess(String localUrl);

        /**
         * @param progress percent done, 0 to 100
         */
        void onDownloading(int progress);

        void onDownloadFailed(String error);
    }

    /**
     * Saves url as saveDir/fileName (creating saveDir), reporting progress and the outcome to
     * listener. A failed download leaves no partial file.
     */
    public static void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            // A malformed or null url is rejected here, and that failure is reported at once on
            // the caller's thread, not OkHttp's.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onDownloadFailed("invalid url: " + url);
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and cancels end here; the message may be null.
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Example: a 404 reply reports "HTTP 404". The response is closed here because
                    // the finally block below is not reached.
                    listener.onDownloadFailed("HTTP " + response.code());
                    response.close();
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    // The result of mkdirs is not checked; if the folder cannot be made,
                    // FileOutputStream throws and the failure path below runs.
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    // contentLength is -1 when the server gives no length, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: total 1000 and sum 250 give 25. The product is taken in
                            // long, so large files do not overflow.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    out.flush();
                    out.close();
                    // Nulled after closing so the finally block does not close it again.
                    out = null;
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    // The partly written file is deleted before the failure is reported.
                    file.delete();
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    // The response is closed on every path once the body has been read.
                    response.close();
                }
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls still share one client.
     */
    private static synchronized OkHttpClient getClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * Close errors are ignored because the outcome has already been reported.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
