/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.data;

public enum AudioFrameCallbackMethod { AUDIO_FRAME_CALLBACK_RECORD, AUDIO_FRAME_CALLBACK_PLAYBACK, AUDIO_FRAME_CALLBACK_MIXED, AUDIO_FRAME_CALLBACK_REMOTE_USER }
