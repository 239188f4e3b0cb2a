/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.type;

public enum AudioScenarioType { AUDIO_SCENARIO_MUSIC, AUDIO_SCENARIO_HIGHQUALITY_COMMUNICATION, AUDIO_SCENARIO_COMMUNICATION, AUDIO_SCENARIO_MEDIA, AUDIO_SCENARIO_GAME_STREAMING, AUDIO_SCENARIO_HIGHQUALITY_CHAT, AUDIO_SCENARIO_CHORUS }
