/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.plugin.manager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's event log: each reported event is kept, in order (the stats server is not reached). */
public final class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();

    public final List<Map<String, Object>> reported = new CopyOnWriteArrayList<>();

    public void report(Map<String, Object> event) {
        reported.add(event);
    }
}
