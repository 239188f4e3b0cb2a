/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.data;

public enum VideoRotation { VIDEO_ROTATION_0, VIDEO_ROTATION_90, VIDEO_ROTATION_180, VIDEO_ROTATION_270 }
