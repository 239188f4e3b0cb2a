/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api;

/** A callback the SDK's own requests answer through (success with the parsed reply, or a code and message). */
public abstract class BaseAsyncCallback<T> implements AsyncCallback<T> {
}
