/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.type;

public enum MessageConfig { RELIABLE_ORDERED, UNRELIABLE_ORDERED, UNRELIABLE_UNORDERED }
