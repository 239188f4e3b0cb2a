/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.data;

public enum VideoSourceType { VIDEO_SOURCE_TYPE_EXTERNAL, VIDEO_SOURCE_TYPE_INTERNAL, VIDEO_SOURCE_TYPE_ENCODED_WITH_AUTO_SIMULCAST, VIDEO_SOURCE_TYPE_ENCODED_WITHOUT_AUTO_SIMULCAST }
