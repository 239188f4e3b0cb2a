/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api;

public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String msg);
}
