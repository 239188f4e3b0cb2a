/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.type;

public enum ChannelProfile { CHANNEL_PROFILE_COMMUNICATION, CHANNEL_PROFILE_GAME, CHANNEL_PROFILE_CLOUD_GAME, CHANNEL_PROFILE_LOW_LATENCY }
