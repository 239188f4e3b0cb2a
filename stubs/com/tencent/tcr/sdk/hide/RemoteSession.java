/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide;

/** The SDK's own view of a session (SessionImpl is one). */
public interface RemoteSession {
}
