/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.data;

public enum AudioChannel { AUDIO_CHANNEL_AUTO, AUDIO_CHANNEL_MONO, AUDIO_CHANNEL_STEREO }
