/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.type;

public enum RemoteVideoState { REMOTE_VIDEO_STATE_STOPPED, REMOTE_VIDEO_STATE_STARTING, REMOTE_VIDEO_STATE_DECODING, REMOTE_VIDEO_STATE_FROZEN, REMOTE_VIDEO_STATE_FAILED }
