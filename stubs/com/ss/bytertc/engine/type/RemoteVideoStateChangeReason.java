/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.type;

public enum RemoteVideoStateChangeReason { REMOTE_VIDEO_STATE_CHANGE_REASON_INTERNAL, REMOTE_VIDEO_STATE_CHANGE_REASON_REMOTE_UNMUTED, REMOTE_VIDEO_STATE_CHANGE_REASON_REMOTE_MUTED }
