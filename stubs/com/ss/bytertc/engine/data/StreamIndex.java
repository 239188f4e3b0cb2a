/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.data;

public enum StreamIndex { STREAM_INDEX_MAIN, STREAM_INDEX_SCREEN }
