/*
 * Adapts FileDownloader's listener to a Callback that also receives a ROM id fixed at
 * construction, so one callback can serve several downloads and still tell them apart. Each
 * overridden event calls the matching Callback method with the task, the byte counts when the
 * library supplies them, and romId as the last argument. A null callback turns every event into a
 * no-op. Both fields are public, so they can be replaced while a download is running.
 */
package cn.galtator.cloudphone.helper;

import androidx.annotation.NonNull;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class ForwardingDownloadListener extends FileDownloadListener {
    /**
     * Public and mutable; setting it to null silences later events without detaching the listener
     * from the task.
     */
    public Callback callback;
    /**
     * Passed unchanged as the last argument of every callback, to identify which ROM's download
     * fired.
     */
    public String romId;

    public ForwardingDownloadListener(@NonNull Callback callback, @NonNull String romId) {
        this.callback = callback;
        this.romId = romId;
    }

    public interface Callback {
        void onStarted(BaseDownloadTask task,String romId);

        void onConnected(BaseDownloadTask task, int soFarBytes, int totalBytes,String romId);

        void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes,String romId);

        void onError(BaseDownloadTask task, Throwable e,String romId);

        void onCompleted(BaseDownloadTask task,String romId);

        void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes,String romId);

        void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes,String romId);

        void onWarn(BaseDownloadTask task,String romId);
    }

    // ---- 转发实现（按需调用回调）----
    @Override
    public void started(BaseDownloadTask task) {
        // Every forwarder checks for null first, because the public field may be cleared after
        // construction.
        if (callback != null) callback.onStarted(task,romId);
    }

    @Override
    public void connected(BaseDownloadTask task, String etag,
                             boolean isContinue, int soFarBytes, int totalBytes) {
        // The etag and isContinue values from the library are dropped; only the byte counts reach
        // the callback.
        if (callback != null) callback.onConnected(task, soFarBytes, totalBytes,romId);
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        // The throwable is forwarded as received; the listener neither logs it nor retries.
        if (callback != null) callback.onError(task, e,romId);
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (callback != null) callback.onPending(task, soFarBytes, totalBytes,romId);
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (callback != null) callback.onProgress(task, soFarBytes, totalBytes,romId);
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (callback != null) callback.onPaused(task, soFarBytes, totalBytes,romId);
    }

    @Override
    public void completed(BaseDownloadTask task) {
        if (callback != null) callback.onCompleted(task,romId);
    }

    @Override
    public void warn(BaseDownloadTask task) {
        if (callback != null) callback.onWarn(task,romId);
    }
}
