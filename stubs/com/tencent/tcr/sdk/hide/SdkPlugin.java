/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide;

/** A plugin loaded from a path (not used: the SDK uses its built-in plugin). */
public interface SdkPlugin {
}
