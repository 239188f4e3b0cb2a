// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss, not served): a running asynchronous call, which the app can cancel.
package com.alibaba.sdk.android.oss.internal;

import okhttp3.Call;

public class OSSAsyncTask<T> {
    private final Call call;

    public OSSAsyncTask(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }
}
