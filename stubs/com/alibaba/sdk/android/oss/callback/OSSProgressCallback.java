// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss, not served): upload progress in bytes.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
